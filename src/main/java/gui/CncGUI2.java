/*
 * Builds the Swing main frame of a tool that turns a DXF drawing into CNC G-code, and holds the
 * steps the menu and button handlers call. Open... runs extractEntities, which copies the
 * drawing's extents header and ENTITIES section into entities.txt. Generate fills the static
 * speed, feed, depth and diaOfTool fields, then runs generateCode. That method reads entities.txt,
 * chains line ends, polyline vertices and arc ends into one closed contour, and writes a numbered
 * program to cnc.txt. So generateCode needs an earlier extractEntities run, and the two pass data
 * through files in the working directory. Printable lets the text panel be printed.
 */
package gui;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.image.ImageProducer;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * The GUI class for CNC program written in JAVA....
 **/

public class CncGUI2 extends JFrame implements Printable  {
    /*****************************************************************************
     * Constants Section                                                         *
     ****************************************************************************/
    
    public static int WIDTH	= 441, HEIGHT = 550;
    /**
     * Title of the main frame; the low-resolution notice uses its own title.
     */
    public static String TITLE	= "CNC CODE GENERATOR";
    /*****************************************************************************
     * Variables Section                                                         *
     ****************************************************************************/
    
    // Look & Feel
    MotifLookAndFeel motifLF = new MotifLookAndFeel();
    
    // For splash window
    public Window splash1;
    
    // Frame specific
    Container frameContainer;
    
    // Panel specific
    //Panels for CORE
    JPanel contentPane;
    /**
     * panels[0] is set to the text-area panel in buildPanels, and it is what print paints onto the
     * page.
     */
    JPanel[] panels = new JPanel[2];
    /**
     * Index 0 is a 1-pixel-wide divider, indexes 1 to 5 and 7 form the left column of buttons and
     * input boxes, and index 6 holds the text area.
     */
    JPanel[] paramPanels = new JPanel[8];
    
    // Menu specific
    // Main menu bar
    JMenuBar menuBar = new JMenuBar();
    
    // File menu
    JMenu fileMenu = new JMenu("File");
    /**
     * Each item's label is also its action command, which MenuItemHandler compares against, so a
     * changed label needs the matching string changed there too.
     */
    JMenuItem fileSave = new JMenuItem("Save As...");
    JMenuItem fileOpen = new JMenuItem("Open...");
    JMenuItem filePrint = new JMenuItem("Print...");
    JMenuItem fileExit = new JMenuItem("Exit");
    
    // Edit menu
    JMenu editMenu = new JMenu("Edit");
    /**
     * Cut, Copy and Paste act only on the text area, through the system clipboard held in
     * cncBoard.
     */
    JMenuItem editCut = new JMenuItem("Cut");
    JMenuItem editCopy = new JMenuItem("Copy");
    JMenuItem editPaste = new JMenuItem("Paste");
    
    // Help menu
    JMenu aboutMenu = new JMenu("Help");
    JMenuItem aboutUs = new JMenuItem("About...");
    JSeparator separator = new JSeparator();
    
    // labels and textFields
    JTextField textField1 = new JTextField(10);
    /**
     * Fields 2 to 5 take spindle speed, feed rate, depth of cut and tool diameter. They are
     * static, so every frame instance shares them, and ButtonHandler reads them when Generate is
     * pressed.
     */
    public static JTextField textField2 = new JTextField("",10);
    public static JTextField textField3 = new JTextField("",10);
    public static JTextField textField4 = new JTextField("",10);
    public static JTextField textField5 = new JTextField("",10);
    JTextField textField6 = new JTextField("0",10);
    JTextField textField7 = new JTextField("0",10);
    
    // TextAreas
    JTextArea textArea = new JTextArea(28,25);
    
    // Button specific
    JButton browseButton = new JButton("Browse");
    /**
     * The labels of these two buttons are the commands ButtonHandler matches.
     */
    JButton tableButton = new JButton("Show Table");
    JButton generateButton = new JButton("Generate");
    // Clipboard object
    Clipboard cncBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
    
    // String Selection object
    StringSelection selectedString;
    
    //for error message buffer
    JFrame err;
    
    //for table Frame
    JFrame tableWin;
    //to extract parameters
    Dimension screen_size ; 
    /**
     * Screen size in pixels, set by the no-argument constructor. It is static so that the
     * low-resolution notice, created from inside that constructor, can read it for its position.
     */
    static int width, height;
    // File object
    File logonFile = new File("logon1.wav");
    /**
     * Copied from the text fields on Generate. generateCode writes feed, speed and depth into the
     * program text unchanged and offsets the approach move by diaOfTool.
     */
    public static String feed, speed, depth;
    public static double diaOfTool;
    
    static int count=0;
    /**
     * Shows a notice that the screen resolution is too low.
     */
    public CncGUI2 (int x){
        // The int argument only selects this overload and is not read; this frame shows a two-line
        // notice instead of the editor.
        super("Change the resoluton !!");
        URL url;
        // The icon is loaded only if prog.gif sits beside the class and its content is an
        // ImageProducer; otherwise the default icon stays and I/O errors are ignored.
        if((url = CncGUI2.class.getResource("prog.gif")) != null) {
            try {
                // Try to cast the contents to a memory image
                Object obj;
                if((obj = url.getContent()) instanceof ImageProducer) {
                    setIconImage(createImage((ImageProducer)obj));
                }
            }catch(IOException _ex) { }
        }
        JComponent jc1= new JLabel("##  800 X 600 is the minimum resolution required !"); 
        JComponent jc2= new JLabel("##  Change the resolution & restart the program !");
        jc1.setForeground(Color.blue);
        jc2.setForeground(Color.blue);
                 
        getContentPane().setLayout(new GridLayout(2,1));
        getContentPane().add(jc1);
        getContentPane().add(jc2);
        setResizable(false);
        // To exit the window when closed by the user
        addWindowListener(new WindowHandler(this));
               
        // Centres the 300 by 80 window using the static screen size; on a 640 by 480 screen it is
        // placed at (230, 170).
        setLocation((width/2)-90,(height/2)-70); 
        setSize(300,80);
        // Makes the notice visible, with the same effect as setVisible(true).
        show();
    }
     
    /**
     * The CONSTRUCTOR 
     */
    public CncGUI2() {
        super(TITLE);

        setResizable(false);

        URL imageURL;
        // Same icon lookup as the notice, using cnc.gif.
        if((imageURL = CncGUI2.class.getResource("cnc.gif")) != null) {
            try {
                // Try to cast the contents to a memory image
                Object obj;
                if((obj = imageURL.getContent()) instanceof ImageProducer) {
                    setIconImage(createImage((ImageProducer)obj));
                }
            }catch(IOException _ex) { }
        }
        
        // Set Look And Feel
        try {
            // Switches to the Motif look and feel; if that fails the default one stays.
            UIManager.setLookAndFeel(motifLF);
        } catch(Exception _ex) { }

        // The field initialisers create all components before the look and feel is set, so the
        // component tree is updated to take it on.
        SwingUtilities.updateComponentTreeUI(this);
        // Build GUI
        buildGUI();
        
        // Build Event Handlers
        setUpEventHandlers();

        // Fixed size matching the pixel bounds used in buildPanels, since the frame is not
        // resizable.
        setSize(WIDTH,HEIGHT);
        screen_size = Toolkit.getDefaultToolkit().getScreenSize();
        // Stored in the static fields before the check below so that the notice constructor sees
        // them.
        width = screen_size.width; height=screen_size.height;
        
        System.out.println(width+" "+height);
        // The single | evaluates both tests. When either dimension is below 800 by 600, for
        // example 1024 by 576, only the notice appears and this frame is never shown.
        if(width < 800|height<600)
            new CncGUI2(1);
        else
            show();
    }
    
    /**
     * buildGUI method to implement various GUI components.
     */
    void buildGUI() {
        // SetUp  the MENU BAR
        setUpMenuBar();

        // render all the panels on the frame
        buildPanels();
    }

    /**
     * setUpMenuBar method that sets up all menus for JFrame
     */
    void setUpMenuBar() {
        // first, add menu items to corresponding menu object
        // add to file Menu
        fileMenu.add(fileOpen);
        // Items appear in the order added: Open, Save As, Print, a separator, then Exit.
        fileMenu.add(fileSave);
        fileMenu.add(filePrint);
        fileMenu.add(separator);
        fileMenu.add(fileExit);

        // add to edit Menu
        editMenu.add(editCut);
        editMenu.add(editCopy);
        editMenu.add(editPaste);

        // add to about Menu
        aboutMenu.add(aboutUs);

        // now add Menu objects to actual menu bar
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(aboutMenu);
     
        // finally, add menu bar to frame
        setJMenuBar(menuBar);
    }

    /**
     * setUpEventHandlers method that registers the window, menu and button handlers.
     */
    void setUpEventHandlers() {
        // implement window events
        addWindowListener(new WindowHandler(this));

        // implement each menu item event
        fileSave.addActionListener(new MenuItemHandler(this));
        // Each item gets its own handler instance, and all of them act on this frame.
        fileOpen.addActionListener(new MenuItemHandler(this));
        filePrint.addActionListener(new MenuItemHandler(this));
        fileExit.addActionListener(new MenuItemHandler(this));

        editCut.addActionListener(new MenuItemHandler(this));
        editCopy.addActionListener(new MenuItemHandler(this));
        editPaste.addActionListener(new MenuItemHandler(this));

        aboutUs.addActionListener(new MenuItemHandler(this));

        // implement button events
        browseButton.addActionListener(new ButtonHandler(this));
        // ButtonHandler reads the text fields and fills the text area of this frame.
        tableButton.addActionListener(new ButtonHandler(this));
        generateButton.addActionListener(new ButtonHandler(this));
    }
    
    /**
     * Start here !!!!!
     */
    public static void main(String[] args) {
        // The constructor builds, wires and shows the frame, so main has nothing more to do.
        new CncGUI2();
    }
    
    /** 
     * buildPanels method to implement the homeScreen functionality.
     */
    private void buildPanels() {
        // Any exception while laying out the panels is only printed, leaving whatever was added so
        // far.
        try {
            // Instantiate array components
            for(int i = 0; i < 8; i++) {
                // All eight panels are created first because the steps below index them directly.
                paramPanels[i] = new JPanel();
            }

            // Define how they look
            paramPanels[0].setBorder(new TitledBorder(""));
            paramPanels[1].add(tableButton);

            paramPanels[2].setBorder(new TitledBorder("Spindle Speed"));
            paramPanels[2].add(textField2);

            paramPanels[3].setBorder(new TitledBorder("Feed Rate"));
            paramPanels[3].add(textField3);

            paramPanels[4].setBorder(new TitledBorder("Depth of Cut"));
            paramPanels[4].add(textField4);

            paramPanels[7].setBorder(new TitledBorder("Diameter of Tool"));
            paramPanels[7].add(textField5);

            paramPanels[1].setBorder(new TitledBorder("Speed & Feed Rates"));

            // Add to the generatePanel
            paramPanels[5].add(generateButton);

            // Bounds are pixel rectangles in the 441 by 550 frame. The left-column boxes are 135
            // by 75 at x = 7, stacked 80 pixels apart from y = 25: table button, speed, feed,
            // depth, diameter at 345 and Generate at 425. Panel 0 is a 1-pixel line at x = 145
            // running the full 550.
            frameContainer = getContentPane();

            // Set it
            paramPanels[0].setBounds(145,0,1,550);
            paramPanels[1].setBounds(7,25,135,75);
            paramPanels[2].setBounds(7,105,135,75);
            paramPanels[3].setBounds(7,185,135,75);
            paramPanels[4].setBounds(7,265,135,75);
            paramPanels[5].setBounds(7,425,135,75);
            paramPanels[7].setBounds(7,345,135,75);

            // Add to homescreen
            frameContainer.add(paramPanels[0]);
            frameContainer.add(paramPanels[1]);
            frameContainer.add(paramPanels[2]);
            frameContainer.add(paramPanels[3]);
            frameContainer.add(paramPanels[4]);
            frameContainer.add(paramPanels[5]);
            frameContainer.add(paramPanels[7]);

            // FlowLayout adds its 152-pixel horizontal gap before the first component too, so the
            // text area starts right of the divider at x = 145; the vertical gap is 10.
            paramPanels[6].setLayout(new FlowLayout(FlowLayout.LEFT,152,10));

            textArea.setWrapStyleWord(true);
            paramPanels[6].add(textArea);
            // A component has one parent, so wrapping the text area in the scroll pane takes it
            // back out of paramPanels[6], leaving only the scroll pane there.
            paramPanels[6].add(new JScrollPane(textArea));
            frameContainer.add(paramPanels[6]);
            // print paints this panel.
            panels[0] = paramPanels[6];
        } catch(Exception fNotFound) {
            System.out.println("Exception in opening file");
        }
    }
    
    /**
     * Copies the extents header and the ENTITIES section of a DXF file into
     * entities.txt, leaving out the handle groups.
     */
    void extractEntities(File dxfFile) {
        try {
            // DXF text stores each value on the line after its group code; this first pass copies
            // just the wanted blocks into temp.txt.
            FileReader fis = new FileReader(dxfFile);

            // temp.txt and entities.txt are written in the working directory and are overwritten
            // on each run.
            File outFile = new File("temp.txt");
            FileOutputStream fos = new FileOutputStream(outFile);

            BufferedReader dxf = new BufferedReader(fis, 2500);
            // Auto-flush on println, so lines reach the file as they are written.
            PrintStream ps = new PrintStream(fos,true);

            String line = dxf.readLine();
            while(line != null) {
                // Copies every line from $EXTMIN up to, but not including, $LIMMIN; generateCode
                // looks for the $EXTMIN and $EXTMAX groups in this copy.
                if(line.equals("$EXTMIN")) {
                    // If the end marker never comes, readLine returns null and the equals call
                    // throws, which ends the method in the catch below.
                    while (!line.equals("$LIMMIN")){
                        ps.println(line);
                        line = dxf.readLine();
                    }
                }
                // The ENTITIES section is copied up to, but not including, ENDSEC; the entities
                // generateCode reads sit here.
                if(line.equals("ENTITIES")) {
                    while (!line.equals("ENDSEC")){
                        ps.println(line);
                        line = dxf.readLine();
                    }
                }

                // Also steps past the marker that ended a copied block, so that marker is not
                // tested again.
                line = dxf.readLine();
            }
            dxf.close();
            fos.close();
            // Second pass: filters temp.txt into entities.txt.
            File ofile=new File("entities.txt");

            FileOutputStream ofos=new FileOutputStream(ofile);
            InputStreamReader isr = new FileReader("temp.txt");
            BufferedReader rdr = new BufferedReader(isr, 2500);
            PrintStream pst = new PrintStream(ofos,true);
            String eline = rdr.readLine();
            while(eline != null) {
                // A '  5' group code starts a skip that drops every line up to the next ' 10',
                // which is itself written. This removes the handle and the groups between it and
                // the first coordinate, so an entity with a handle has its name followed directly
                // by ' 10'.
                if(eline.equals("  5")){
                    while (!eline.equals(" 10"))
                        eline = rdr.readLine();
                }
                pst.println(eline);
                eline = rdr.readLine();
            }
            isr.close();
            File fi=new File("temp.txt");
            // temp.txt is only an intermediate and is deleted once entities.txt is written.
            fi.delete();
            ofos.close();

        }catch(Exception fNotFound) {
            System.out.println("Exception in opening file");
        }
    }
    
    /**
     * save method that writes the text area contents to the chosen file with an .nc extension.
     */
    void save(File outFile) {
        try {
            // get file and file name
            String fileName = outFile.getName()+".nc";
            // When the chosen file has no parent, getParent returns null and the File constructor
            // then uses the name alone, relative to the working directory.
            String filePath = new File(outFile.getParent(), fileName).getPath();

            // setup writer
            OutputStreamWriter fos = new FileWriter(filePath);
            BufferedWriter bos = new BufferedWriter(fos);
            bos.write(textArea.getText());
            // Only the underlying writer is closed below, so the buffered writer is flushed first
            // to push the text through.
            bos.flush();
            fos.close();

        }catch(Exception fNotFound) {
            System.out.println("Exception in writing to Dxf File");
        }
    }
    
    /**
     * Reads entities.txt, chains the contour points and writes the G-code to cnc.txt.
     */
    void generateCode() throws Exception{
        //cnc ouput file
        FileOutputStream fos=new FileOutputStream("cnc.txt");

        // cnc.txt has already been truncated by the stream opened above, so when entities.txt is
        // missing the call throws with cnc.txt left empty.
        InputStreamReader isr = new FileReader("entities.txt");
        BufferedReader rdr = new BufferedReader(isr, 2500);
        PrintStream ps = new PrintStream(fos,true);
        // Extents stay 0 if the $EXTMIN or $EXTMAX groups are absent.
        double extminx=0,extminy=0,extmaxx=0,extmaxy=0;
        String eline = rdr.readLine();
        // Every per-entity array is fixed at 2500 slots. x1, y1, x2 and y2 hold line start and end
        // points, and x2 and y2 are later reused for the final ordered path.
        double x1[]=new double[2500], y1[]=new double[2500], x2[]=new double[2500];
        double y2[]=new double[2500];
        // lpx and lpy hold polyline vertices by polyline and vertex index; each is 2500 by 2500,
        // which is 6,250,000 doubles or about 50 MB, allocated on every call.
        double lpx[][]=new double[2500][2500],lpy[][]=new double[2500][2500], degtorad=Math.PI/180;
        // Circle centres and radii, then arc centres, radii, and start and end angles in degrees;
        // ax1 and ay1 collect the chained contour points.
        double cx[]=new double[2500], cy[]=new double[2500], cr[]=new double[2500];
        double arx[]=new double[2500],ary[]=new double[2500],arr[]=new double[2500];
        double ast[]=new double[2500], aen[]=new double[2500], ax1[]=new double[2500];
        double ay1[]=new double[2500];
        // Arc start and end points, plus the scratch arrays they are computed in.
        double sax[]=new double[2500], say[]=new double[2500],eax[]=new double[2500];
        double eay[]=new double[2500], nx[]=new double[2500],ny[]=new double[2500];
        double rx[]=new double[2500],ry[]=new double[2500];

        // In the first pass, a counts polylines, lcount lines, e circles and i arcs, while c and b
        // count the lines inside polyline and line entities; i2, l, i4, i5 and i6 are fill
        // positions for the second pass.
        int c=0,lcount=0, b=0, i2=0,l=0,i4=0,i5=0;

        int a=0,e=0,i=0,i6=0;
        // First pass: reads the extents and counts entities and their lines, which fix the
        // expected contour size.
        while(eline != null) {
            // Expects ' 10' and its x value, then ' 20' and its y value, right after the header
            // name; any other order leaves the value at 0.
            if(eline.equals("$EXTMIN")){
                eline = rdr.readLine();
                if(eline.equals(" 10")){
                    eline = rdr.readLine();
                    extminx = Double.parseDouble(eline);
                    eline = rdr.readLine();
                }
                if(eline.equals(" 20")){
                    eline = rdr.readLine();
                    extminy = Double.parseDouble(eline);
                    eline = rdr.readLine();
                }
            }
            if(eline.equals("$EXTMAX")){
                eline = rdr.readLine();
                if(eline.equals(" 10")){
                    eline = rdr.readLine();
                    extmaxx = Double.parseDouble(eline);
                    eline = rdr.readLine();
                }
                if(eline.equals(" 20")){
                    eline = rdr.readLine();
                    extmaxy = Double.parseDouble(eline);
                    eline = rdr.readLine();
                }
            }
            // Counts the type line plus every line up to the '  0' that opens the next entity,
            // stopping on that '  0'.
            if(eline.equals("LWPOLYLINE")){
                a++;
                while(!eline.equals("  0")){
                    c++;
                    eline = rdr.readLine();
                }
                System.out.println("it is the value of 'a' in lwpolyline "+ c);
            }
            if(eline.equals("LINE")){
                lcount++;
                System.out.println("it is no.of lines "+ lcount);
                while(!eline.equals("  0")){
                    b++;
                    eline = rdr.readLine();
                }
                System.out.println("it is no.of lines/entries within LINE "+ b);
            }

            // Circles and arcs are counted by their type line alone.
            if(eline.equals("CIRCLE")){
                e++;
            }
            if(eline.equals("ARC")){
                i++;
            }
            eline = rdr.readLine();
        }
        System.out.println(c+" "+e+" "+i);
        isr.close();
        rdr.close();
        // f = (c - a) / 4 drops one type line per polyline and divides by four lines per vertex.
        // For example, two polylines of 4 vertices with no extra groups give c = 2 + 32 = 34, so f
        // = (34 - 2) / 4 = 8. d = (b - lcount) / 6, and d/2 is the number of lines read.
        int f=(c+a-2*a)/4,d=(b+lcount-2*lcount)/6;
        System.out.println(f+" "+i+" "+a+" "+d);
        int d1;
        // d1 is the expected number of contour points. With neither lines nor arcs it is f, the
        // polyline vertex total; otherwise it is f minus one per polyline plus one per arc and one
        // per line. For one 4-vertex polyline, 2 arcs and 2 lines, f = 4 and d = 4, so d1 = 4 - 1
        // + 2 + 2 = 7.
        if((d==0)&(i==0))
            d1=f;
        else
            d1=(f)-a+i+(d)/2;

        // The second pass over the same file fills the coordinate arrays in entity order.
        InputStreamReader fis1 = new FileReader("entities.txt");
        BufferedReader dxf = new BufferedReader(fis1, 2500);
        // number of points of each polyline
        int lpn[]=new int[2500];

        eline = dxf.readLine();
        while(eline!= null) {
            if(eline.equals("LINE")){
                while(!eline.equals("  0")){
                    eline = dxf.readLine();
                    if(eline.equals(" 10")){
                        eline = dxf.readLine();
                        x1[i2]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 20")){
                        eline = dxf.readLine();
                        y1[i2]= Double.parseDouble(eline);
                        // These three reads skip the ' 30' code and its z value and land on ' 11',
                        // so z coordinates are dropped.
                        eline = dxf.readLine();
                        eline = dxf.readLine();
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 11")){
                        eline = dxf.readLine();
                        x2[i2]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 21")){
                        eline = dxf.readLine();
                        y2[i2]= Double.parseDouble(eline);
                    }
                }
                // One slot per LINE entity, filled in file order.
                i2++;
            }

            if(eline.equals("LWPOLYLINE")){
                int j=0;
                while(!eline.equals("  0")){
                    eline = dxf.readLine();
                    if(eline.equals(" 10")){
                        eline = dxf.readLine();
                        lpx[l][j]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 20")){
                        eline = dxf.readLine();
                        lpy[l][j]= Double.parseDouble(eline);
                    }
                    j++;
                }
                // The last loop pass reads the closing '  0', so j - 1 is the vertex count when
                // only vertex pairs follow the name; 4 vertex pairs give j = 5 and lpn = 4.
                lpn[l]=(j-1);

                System.out.println("it's arr[i]= "+lpn[l]+"for "+l+"th polyline");
                l++;
            }
            if(eline.equals("CIRCLE")){
                while(!eline.equals("  0")){
                    eline = dxf.readLine();
                    if(eline.equals(" 10")){
                        eline = dxf.readLine();
                        cx[i4]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 20")){
                        eline = dxf.readLine();
                        cy[i4]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                        // As for lines, these reads skip the ' 30' group and land on ' 40', the
                        // radius.
                        eline = dxf.readLine();
                        eline = dxf.readLine();
                    }

                    if(eline.equals(" 40")){
                        eline = dxf.readLine();
                        cr[i4]= Double.parseDouble(eline);
                    }
                }
                i4++;
            }
            if(eline.equals("ARC")){
                // The ARC loop stops at the '100' subclass marker instead of '  0', so the main
                // loop's next read sees AcDbArc and picks up the angles.
                while(!eline.equals("100")){
                    eline = dxf.readLine();
                    if(eline.equals(" 10")){
                        eline = dxf.readLine();
                        arx[i5]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 20")){
                        eline = dxf.readLine();
                        ary[i5]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                        eline = dxf.readLine();
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 40")){
                        eline = dxf.readLine();
                        arr[i5]= Double.parseDouble(eline);
                    }
                }
                i5++;
            }
            // Start (' 50') and end (' 51') angles are stored under their own counter, which keeps
            // them aligned with the centres as long as every ARC has one AcDbArc block.
            if(eline.equals("AcDbArc")){
                while(!eline.equals("  0")){
                    eline = dxf.readLine();
                    if(eline.equals(" 50")){
                        eline = dxf.readLine();
                        ast[i6]= Double.parseDouble(eline);
                        eline = dxf.readLine();
                    }
                    if(eline.equals(" 51")){
                        eline = dxf.readLine();
                        aen[i6]= Double.parseDouble(eline);
                    }
                }
                i6++;
            }
            eline = dxf.readLine();
        }

        fis1.close();
        dxf.close();

        File entfile=new File("entities.txt");
        // entities.txt is removed only when the JVM exits, so Generate can run again on the same
        // drawing during the session.
        entfile.deleteOnExit();

        /* GET RID OF DUPLICATE ENTRIES*/
        for(int j1=0;j1<lcount;j1++)
        {
            // Removes exact duplicate lines by shifting later entries left and reducing lcount.
            // After a shift, index k1 holds the next line, so k1 steps back to compare it too.
            for(int k1=j1+1;k1<lcount;k1++)
            {
                if( (x1[j1]==x1[k1])&  (y1[j1]==y1[k1])& (x2[j1]==x2[k1])&  (y2[j1]==y2[k1]))
                {
                    // If the duplicate is the last entry, lowering lcount alone drops it.
                    if(k1!=lcount-1)
                        for(int j2=k1;j2<lcount-1;j2++)
                        {
                            x1[j2]=x1[j2+1];
                            x2[j2]=x2[j2+1];
                            y1[j2]=y1[j2+1];
                            y2[j2]=y2[j2+1];
                        }

                    lcount--;
                    k1--;
                }
            }
        }
        /* GET RID OF THE SHORT LINES acc to slope*/
        for(int j3=0;j3<lcount;j3++)
        {
            for(int k2=j3+1;k2<lcount;k2++)
            {
                boolean c1 =  (x1[j3]==x1[k2])&  (y1[j3]==y1[k2]);
                if(c1==true)
                {
                    // For two lines sharing a start point, absolute slopes within 0.07 count as
                    // the same direction, and the line at j3 is removed if the other is longer.
                    // For (0,0)-(1,1) and (0,0)-(3,3.05), slopes 1 and about 1.017 differ by 0.017
                    // and lengths are about 1.41 and 4.28, so the first line goes. Two vertical
                    // lines give infinite slopes whose difference is NaN, so they are never
                    // merged.
                    double p= (y2[k2]-y1[k2]) / (x2[k2]-x1[k2]);
                    double q= (y2[j3]-y1[j3]) / (x2[j3]-x1[j3]);
                    if(p<0.0)
                    { p=-1*p;}
                    if(q<0.0)
                    {q=-1*q;}
                    double r= p-q;
                    if(r<0.0)
                    {r=-1*r;}
                    System.out.println(p+" "+q);
                    if(r<0.07)
                    {
                        System.out.println("hi");
                        double wait1=Math.sqrt((  (x2[j3]-x1[j3])*(x2[j3]-x1[j3]) )+ (  (y2[j3]-y1[j3])*(y2[j3]-y1[j3]) ));
                        double wait2=Math.sqrt((  (x2[k2]-x1[k2])*(x2[k2]-x1[k2]) )+ (  (y2[k2]-y1[k2])*(y2[k2]-y1[k2]) ));
                        if(wait2>wait1)
                        {
                            // Shifting from j3 removes the shorter line at j3.
                            for(int j4=j3;j4<lcount-1;j4++)
                            {
                                x1[j4]=x1[j4+1];
                                x2[j4]=x2[j4+1];
                                y1[j4]=y1[j4+1];
                                y2[j4]=y2[j4+1];
                            }
                            lcount--;
                        }
                    }
                }
            }
        }
        // d1 counted each line read, so the lines removed above come off it.
        d1-=d/2-lcount;
        // Debug listing of lines, polyline vertices, circles, arcs and the lower extents on
        // standard output.
        for(int k3=0;k3<lcount;k3++)
        {
            System.out.println(x1[k3]+" "+y1[k3]+" "+x2[k3]+" "+y2[k3]);
        }
        for(int k4=0;k4<a;k4++)
            for(int k5=0;k5<lpn[k4];k5++)
            {
                System.out.println("index["+k4+"]"+"["+k5+"]"+" "+lpx[k4][k5]+" "+lpy[k4][k5]);
            }
        for(int k6=0;k6<e;k6++)
        {
            System.out.println(cx[k6]+" "+cy[k6]+" "+cr[k6]);
        }
        for(int k7=0;k7<i;k7++)
        {
            System.out.println(arx[k7]+" "+ary[k7]+" "+arr[k7]+" "+ast[k7]+" "+aen[k7]);
        }
        System.out.println("\n"+extminx+" "+extminy);

        /* Start and end points of the ARCS, truncated to two decimals*/
        for(int p0=0;p0<i;p0++)
        {
            // Each end is the centre plus the radius times the cosine and sine of the angle in
            // radians, then cut to two decimals with floor, which moves negatives down: 1.237
            // becomes 1.23 and -1.237 becomes -1.24.
            nx[p0]=arx[p0]+ (arr[p0]*Math.cos(degtorad*ast[p0]));
            nx[p0]=Math.floor(nx[p0])+(Math.floor(100*(nx[p0]-Math.floor(nx[p0])))/100);
            ny[p0]=ary[p0]+ arr[p0]*Math.sin(degtorad*ast[p0]);
            ny[p0]=Math.floor(ny[p0])+(Math.floor(100*(ny[p0]-Math.floor(ny[p0])))/100);
            rx[p0]=arx[p0]+ arr[p0]*Math.cos(degtorad*aen[p0]);
            rx[p0]=Math.floor(rx[p0])+(Math.floor(100*(rx[p0]-Math.floor(rx[p0])))/100);
            ry[p0]=ary[p0]+ arr[p0]*Math.sin(degtorad*aen[p0]);
            ry[p0]=Math.floor(ry[p0])+(Math.floor(100*(ry[p0]-Math.floor(ry[p0])))/100);
        }

        for(int p1=0;p1<i;p1++){
            // sax and say hold arc start points, and eax and eay hold end points; chaining and arc
            // detection compare against these.
            sax[p1]=nx[p1];
            say[p1]=ny[p1];
            eax[p1]=rx[p1];
            eay[p1]=ry[p1];
        }
        for(int p1=0;p1<i;p1++){
            System.out.println("startX "+sax[p1]);
            System.out.println("startY "+say[p1]);
            System.out.println("endX "+eax[p1]);
            System.out.println("endY "+eay[p1]);
        }

        int t=0;
        if(a!=0){
            int q0;
            for(q0=0;q0<lpn[0];q0++){
                ax1[q0]=lpx[0][q0];
                ay1[q0]=lpy[0][q0];
            }
            t=q0;
        }else{
            ax1[0]=x1[0];
            ay1[0]=y1[0];
            t++;
        }
        // first polyline and first line still to be searched
        int sdx=1, sdl=0;

        /* Point by Point distance*/
        int fg=(f-a+i+(d)/2+1);
        System.out.println(fg);
        // zf is the join tolerance: a point within 0.5 of the last chain point in both x and y
        // counts as connected.
        double zf=0.5;
        // m23 caps the passes at d1 so the loop ends even when nothing more attaches to the chain;
        // each pass scans polylines, arcs and lines once.
        int m23=0;
        // The chain is complete once it holds d1 points.
        while(t <d1)
        {
            double x4,y4,y5,x5;

            m23+=1;
            // Hitting the cap prints a message and leaves the chain with fewer than d1 points.
            if (m23>d1)
            {
                System.out.println("fucking drawing");
                break;
            }
            System.out.println("it's up= "+t);
            int pl;
            // A polyline joins if its last or first vertex is near the chain's last point. Its
            // other vertices are then added reversed from lpn - 2 or forward from 1, so the shared
            // vertex is not repeated. A chain ending at (5,0) that meets vertices (0,0), (2,0),
            // (5,0) at their end gains (2,0) then (0,0).
            for (pl=sdx;pl<a;pl++)
            {
                x4 = ax1[t-1] - lpx[pl][lpn[pl]-1];
                x5 = ax1[t-1] - lpx[pl][0];

                if(x4<0.0){ x4=-1*x4;}
                if(x5<0.0){ x5=-1*x5;}
                y4 = ay1[t-1] - lpy[pl][lpn[pl]-1];
                y5 = ay1[t-1] - lpy[pl][0];
                y4 = Math.abs(y4);
                if(((x4<zf)&(y4<zf))|((x5<zf)&(Math.abs(y5)<zf))){

                    System.out.println("hello"+ax1[t-1]+" "+lpx[pl][lpn[pl]-1]+" "+lpx[pl][0]);
                    // Once polyline 1 is attached, later passes start at index 2.
                    if(pl==1)
                        sdx++;
                    if((x4<zf)&(y4<zf))
                    {
                        System.out.println("matched e "+t);
                        for(int j4=lpn[pl]-2;j4>=0;j4--){
                            ax1[t]=lpx[pl][j4];
                            ay1[t]=lpy[pl][j4];
                            t++;
                        }
                    }
                    else{
                        System.out.println("matched s "+t);
                        for (int j4=1;j4<lpn[pl];j4++) {
                            ax1[t]=lpx[pl][j4];
                            ay1[t]=lpy[pl][j4];
                            t++;
                        }
                    }
                }
            }

            for (int p2=0;p2<i;p2++)
            {
                System.out.println("up "+t+"mod"+p2);
                // x5 holds the y gap and y5 the x gap to the arc end; both must be under zf, so
                // the swap does not change the test.
                x4 = ax1[t-1] - sax[p2];
                y4 = ay1[t-1] - say[p2];
                x5 = ay1[t-1] - eay[p2];
                y5 = ax1[t-1] - eax[p2];
                if(x4<0.0){ x4=-1*x4;}
                if(y4<0.0){ y4=-1*y4;}
                if(x5<0.0){ x5=-1*x5;}
                if(y5<0.0){ y5=-1*y5;}
                // & binds tighter than |, so this reads as near-start or near-end. An arc adds
                // only its far endpoint to the chain: its end when the start matched, its start
                // otherwise.
                if((x4<zf)&(y4<zf)|((x5<zf)&(y5<zf))){

                    if((x4<zf)&(y4<zf)){
                        ax1[t]=eax[p2];
                        ay1[t]=eay[p2];
                        t++;
                    }else{
                        ax1[t]=sax[p2];
                        ay1[t]=say[p2];
                        t++;
                    }
                }

                System.out.println(p2+" "+i+" "+t);
            }
            System.out.println("f/2 "+(d/2));

            for( int p3=sdl;p3<lcount;p3++)
            {
                System.out.println("up "+t);
                x4 = ax1[t-1] - x1[p3];
                y4 = ay1[t-1] - y1[p3];
                x5 = ax1[t-1] - x2[p3];
                y5 = ay1[t-1] - y2[p3];
                if(x4<0.0){ x4=-1*x4;}
                if(y4<0.0){ y4=-1*y4;}
                if(y5<0.0){ y5=-1*y5;}
                if(x5<0.0){ x5=-1*x5;}
                if(((x4<zf)&(y4<zf))|((x5<zf)&(y5<zf))){
                    if(p3==0) sdl+=1;
                    if((x4<zf)&(y4<zf))
                    {
                        System.out.println("Matched 1 "+t);

                        ax1[t]=x2[p3];
                        ay1[t]=y2[p3];

                        t++;
                    }else
                    {
                        System.out.println("Matched 2 "+t);
                        ax1[t]=x1[p3];
                        ay1[t]=y1[p3];
                        t++;
                    }
                }
            }
            System.out.println(t+" "+a+" "+pl);
        }

        double []p=new double[2500];
        System.out.println("*********distances********");
        // Distance of each chain point from the lower extents corner.
        for(int j5=0;j5<d1;j5++)
        {
            p[j5]=Math.sqrt((ax1[j5]-extminx)*(ax1[j5]-extminx)+(ay1[j5]-extminy)*(ay1[j5]-extminy));
            System.out.println("dis["+j5+"] "+p[j5]);
        }
        double min=p[0];
        int ki=0;

        // start with the point nearest to the lower extents corner
        for (int k2=1;k2<d1;k2++){
            // Strict > keeps the first index on ties.
            if(min>p[k2])
            {
                min=p[k2];
                ki=k2;
            }
        }
        // Prints d1 + 1 points, one past the counted chain.
        for(int ik=0;ik<=d1;ik++)
            System.out.println(ax1[ik]+" "+ay1[ik]);
        System.out.println("/************************/");
        System.out.println(ax1[ki]+" "+ay1[ki]+" "+ki+" "+d1);

        int t3=0,t2=0;

        // Rotates the chain into x2 and y2 so that it starts at ki; their line data is no longer
        // needed. With d1 = 5 and ki = 2, points 2, 3 and 4 go to slots 0 to 2, then points 0, 1
        // and 2 go to slots 3 to 5, so slot d1 repeats the start and closes the contour.
        while (ki<d1){
            x2[t3]=ax1[ki];  y2[t3]=ay1[ki];
            t2++;
            ki++; t3++;
        }
        System.out.println("tri "+t2+" "+t3);

        int t4=0;

        for (int t45=0;t45<=d1-t3;t45++)
        {
            x2[t2]=ax1[t4];
            y2[t2]=ay1[t4];
            t2++; t4++;
        }
        System.out.println(t2);

        // Slot d1 + 1 also gets the start point.
        x2[t2]=x2[0];  y2[t2]=y2[0];
        System.out.println("------------------");

        System.out.println("Min"+extminx+" "+extmaxx);

        // The program origin is the centre of the extents, cut to two decimals, and every
        // coordinate below is written relative to it. Extents 0 to 10 by 0 to 6 put the origin at
        // (5, 3) and a point (0, 0) at X-5.0 Y-3.0.
        double axis1=((extmaxx-extminx)/2);
        axis1+=extminx;
        axis1=Math.floor(axis1)+(Math.floor(100*(axis1-Math.floor(axis1)))/100);

        double axis2=((extmaxy-extminy)/2);
        axis2+=extminy;

        axis2=Math.floor(axis2)+(Math.floor(100*(axis2-Math.floor(axis2)))/100);
        System.out.println("Axis"+axis1+" "+axis2);

        for(int j7=0;j7<=d1;j7++)
        {
            System.out.println(x2[j7]-axis1+" "+(y2[j7]-axis2));
        }
        System.out.println(" hasj"+y2[d1-1]);
        String comp="";
        // Picks cutter compensation G41 or G42 from the direction of the first step, x2[0] to
        // x2[1], and of the closing step back from x2[d1 - 1]. It compares the signs of their y
        // changes and the arctangents of their slopes. The blocks are tested in turn and a later
        // match overwrites an earlier one: a rising first step with a closing point level with the
        // start matches the first two blocks, and the second one decides.
        if(y2[1]-y2[0]>0.0&(y2[d1-1]-y2[0])<=0.0){
            System.out.println("hi1-comp1");
            comp="G41";
        }
        if((y2[1]-y2[0]>=0.0)&((y2[d1-1]-y2[0]))>=0.0){
            System.out.println("hi1-com2");
            double sllm=((y2[1]-y2[0])/(x2[1]-x2[0]));
            double sllh=(((y2[d1-1])-y2[0])/((x2[d1-1])-x2[0]));
            // In this block, when both x changes are negative or either is zero, no branch assigns
            // and comp keeps its earlier value, which may be empty.
            if(((x2[1]-x2[0])>0.0)&((x2[d1-1]-x2[0])>0.0)){
                if(Math.atan(sllm)>Math.atan(sllh))
                    comp="G41";
                else
                    comp="G42";
            }
            if(((x2[1]-x2[0])>0.0)&((x2[d1-1]-x2[0])<0.0)){
                if(Math.atan(sllm)<Math.atan(sllh))
                    comp="G41";
                else
                    comp="G42";
            }
            if(((x2[1]-x2[0])<0.0)&((x2[d1-1]-x2[0])>0.0)){
                if(Math.atan(sllm)>Math.atan(sllh))
                    comp="G41";
                else comp="G42";
            }
        }
        if((y2[1]-y2[0]<=0.0)&((y2[d1-1]-y2[0])<=0.0)){
            System.out.println("hi1-comp3");
            double sllm1=((y2[1]-y2[0])/(x2[1]-x2[0]));
            double sllh1=(((y2[d1-1])-y2[0])/((x2[d1-1])-x2[0]));
            if(Math.atan(sllm1)>Math.atan(sllh1))
                comp="G41";
            else comp="G42";
        }
        if((y2[1]-y2[0]<=0.0)&((y2[d1-1]-y2[0])>=0.0)){
            System.out.println("hi1-comp4");
            comp="G42";
        }

        // Program header: G90 selects absolute coordinates and G94 feed per minute.
        ps.println("%");
        ps.println("N10 G71 G90 G94");
        // This rapid move uses the raw origin values, not coordinates relative to the origin.
        ps.println("N20 G00 X"+truncateDecimals(axis1)+" "+"Y"+truncateDecimals(axis2)+" "+"Z"+" "+"0");
        // The approach point sits one tool diameter below and to the left of the start: a start of
        // (-5, -3) relative to the origin with diameter 6 gives X-11.0 Y-9.0.
        ps.println("N30 G00 X"+truncateDecimals(subtract((x2[0]-diaOfTool),axis1))+" "+"Y"+truncateDecimals(subtract((y2[0]-axis2),diaOfTool)));
        // A minus sign is put before the typed depth, so 2 gives Z-2 and -2 gives Z--2.
        ps.println("N40 Z"+'-'+depth); // to be taken from text field
        // M03 starts the spindle clockwise and M8 turns coolant on; feed and speed are written as
        // typed.
        ps.println("N50"+" "+"M03"+" "+"F"+feed+" "+"S"+speed+" "+"M8");
        // Compensation starts on the feed move to the contour's first point.
        ps.println("N60"+" "+comp+" "+"G01"+" "+"X"+truncateDecimals(subtract(x2[0],axis1))+" "+"Y"+truncateDecimals(subtract(y2[0],axis2)));

        // ft is 121 once an arc block has been written for the current segment and 115 otherwise.
        // Block numbers are (n + 7) * 10, so segment 0 is N70 after N60 and segment 3 is N100.
        int ft=115, n;
        for ( n=0;n<(d1);n++)
        {
            // Segment n to n + 1 is written as an arc when some arc has one end within 0.7 of
            // x2[n] on both axes and its other end within 0.6 of x2[n + 1]. The first block
            // handles start-then-end, the second end-then-start.
            for(int k=0;k<i;k++)
            {
                double x4 = (x2[n]- sax[k]);
                double y4 = (y2[n]- say[k]);
                double x5 = (x2[n]- eax[k]);
                double y5 = (y2[n]- eay[k]);

                System.out.println (x2[n]);

                if(x4<0.0){ x4=-1*x4;}
                if(x5<0.0){ x5=-1*x5;}
                y4 = Math.abs(y4);
                y5 = Math.abs(y5);

                System.out.println("t33 and t44="+x4+" "+x5);
                if(((x4<.7)&(y4<.7))|((x5<.7)&(y5<.7))){
                    System.out.println("ghaja");
                    if((x4<.7)&(y4<.7))
                    {
                        System.out.println("ghus in t33");
                        double x22= (x2[n+1]-eax[k]);
                        double y22=Math.abs( (y2[n+1]-eay[k]));

                        if(x22<0.0){ x22=-1*x22;}
                        System.out.println("t55 inside t33="+x22);
                        if((x22<0.6)&(y22<0.6)) {
                            ft=121;
                            System.out.println("poochi! both pts are pts of curve");
                            double chord, angleE, angleBet;
                            // chord is half the distance between the two points. angleD =
                            // acos(chord / radius) in degrees, and angleE = 180 - 2 * angleD is
                            // the centre angle over that chord. Radius 5 with points 6 apart gives
                            // chord 3, angleD 53.13 and angleE 73.74; a half chord beyond the
                            // radius sets angleD to 0 and angleE to 180.
                            chord=Math.sqrt((((x2[n]-x2[n+1])*(x2[n]-x2[n+1]))+((y2[n]-y2[n+1])*(y2[n]-y2[n+1]))))/2;
                            double angleD=0;

                            // Moves the end angle into (start, start + 360], so end minus start is
                            // the counterclockwise sweep. Start 350 and end 10 become 350 and 370,
                            // a 20-degree sweep, and aen[k] keeps the changed value.
                            while(aen[k]<=ast[k])
                                aen[k]+=360.0;
                            while(aen[k]-ast[k]>360)
                                aen[k]-=360.0;
                            if((chord-arr[k])>0)
                                angleD=0;
                            else
                                angleD=Math.acos(chord/arr[k]);

                            // 180/pi scales radians to degrees.
                            angleD=angleD*(180/Math.PI);
                            angleE=(180-angleD*2.0);
                            angleBet=(ast[k]-aen[k]);

                            System.out.println("chord "+chord+" "+"angleD "+angleD+" "+ "angleExt "+angleE+" "+ "angleBet"+" "+angleBet);
                            double absangleBet=0;
                            // With the end angle now above the start, angleBet is negative and is
                            // turned into the positive sweep.
                            if(angleBet<0.0){
                                absangleBet=-1*angleBet;
                                angleBet=-1*angleBet;
                            }
                            else
                                absangleBet=angleBet;
                            System.out.println("start"+ast[k]+" "+"end"+aen[k]+"angleBet"+angleBet);
                            double midpx, midpy;
                            // midp is the arc's point halfway along its sweep and mids is the
                            // midpoint of the segment; their distance ds is compared with the
                            // radius below.
                            midpx=arx[k]+ (arr[k]*Math.cos((degtorad*(ast[k]+(angleBet/2.0)))));
                            midpy=ary[k]+ (arr[k]*Math.sin((degtorad*(ast[k]+(angleBet/2.0)))));
                            double midsx=(x2[n+1]+x2[n])/2.0;
                            double midsy=(y2[n+1]+y2[n])/2.0;
                            double ds=Math.sqrt(((midsx-midpx)*(midsx-midpx))+((midsy-midpy)*(midsy-midpy)));
                            System.out.println("ds "+midpx+" "+midpy);
                            if(ds<arr[k]){
                                if(Math.abs(absangleBet-angleE)<8){
                                    if(ast[k]-aen[k]<0)
                                        ps.println("N"+(n+7)*10+" "+"G03"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                    else {
                                        ps.println("N"+(n+7)*10+" "+"G02"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));}
                                }else{
                                    if(ast[k]-aen[k]<0)
                                        ps.println("N"+(n+7)*10+" "+"G02"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                    else {
                                        ps.println("N"+(n+7)*10+" "+"G03"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                    }
                                }
                            }else
                            {
                                if(ast[k]-aen[k]<0)
                                    ps.println("N"+(n+7)*10+" "+"G03"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                else {
                                    ps.println("N"+(n+7)*10+" "+"G02"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                }
                            }
                        }
                    }
                    if((x5<.7)&(y5<.7))
                    {
                        System.out.println("haaaaaaaa entered t44 ");
                        System.out.println("i "+n+" "+k);
                        // Reverse match: the arc's end is near x2[n] and its start near x2[n + 1].
                        double x66= (x2[n+1]-sax[k]);
                        double y66=Math.abs(y2[n+1]-say[k]);

                        if(x66<0.0){ x66=-1*x66;}
                        System.out.println("t66 inside in t44="+x66);
                        if((x66<0.6)&(y66<0.6)){
                            System.out.println("poochgsiis t66 in t44");
                            ft=121;
                            double c2=Math.sqrt((((x2[n]-x2[n+1])*(x2[n]-x2[n+1]))+((y2[n]-y2[n+1])*(y2[n]-y2[n+1]))))/2;
                            double angleD2=0, angleE2, angleBet2;
                            if((c2-arr[k])>0)
                                angleD2=0;
                            else
                                angleD2=Math.acos(c2/arr[k]);
                            angleD2=angleD2*(180/Math.PI);
                            angleE2=(180-2.0*angleD2);
                            while(aen[k]<=ast[k])
                                aen[k]+=360.0;
                            while(aen[k]-ast[k]>360)
                                aen[k]-=360.0;
                            // Here the sweep is end minus start and the arc midpoint is found back
                            // from the end angle; the G02/G03 choice below follows the same
                            // pattern, with aen minus ast as the sign.
                            angleBet2=(aen[k]-ast[k]);
                            System.out.println(ast[k]+" "+aen[k]);
                            System.out.println("angleBet"+angleBet2+"chord"+c2+" "+"angleExt"+angleE2+" "+"angleD"+angleD2);
                            double absangleBet2=0;
                            if(angleBet2<0.0){
                                absangleBet2=-1*angleBet2;
                                angleBet2=-1*angleBet2;
                            }
                            else
                                absangleBet2=angleBet2;

                            // absdiffe2 is how far the sweep lies from the chord's centre angle,
                            // in degrees.
                            double absdiffe2=absangleBet2-angleE2;
                            if(absdiffe2<0.0)
                            {
                                absdiffe2=-1*absdiffe2;
                            }
                            System.out.println("s"+ast[k]+" "+aen[k]+"angDiff"+absdiffe2);
                            double midpx2, midpy2;
                            midpx2=arx[k]+ (arr[k]*Math.cos((degtorad*(aen[k]-(angleBet2/2.0)))));

                            midpy2=ary[k]+ (arr[k]*Math.sin((degtorad*(aen[k]-(angleBet2/2.0)))));
                            double midsx2=(x2[n+1]+x2[n])/2.0;
                            double midsy2=(y2[n+1]+y2[n])/2.0;
                            double ds2=Math.sqrt(((midsx2-midpx2)*(midsx2-midpx2))+((midsy2-midpy2)*(midsy2-midpy2)));
                            System.out.println("ds "+midpx2+" "+midpy2);
                            if(ds2<arr[k]){

                                if(absdiffe2<8){
                                    if((aen[k]-ast[k])<0)
                                        ps.println("N"+(n+7)*10+" "+"G03"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                    else
                                        ps.println("N"+(n+7)*10+" "+"G02"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                }else{
                                    if((aen[k]-ast[k])<0)
                                        ps.println("N"+(n+7)*10+" "+"G02"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                    else
                                        ps.println("N"+(n+7)*10+" "+"G03"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                }
                            }else{
                                if((aen[k]-ast[k])<0)
                                    ps.println("N"+(n+7)*10+" "+"G03"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                                else
                                    ps.println("N"+(n+7)*10+" "+"G02"+" "+"X"+truncateDecimals(subtract(x2[n+1],axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1],axis2))+" "+"I"+truncateDecimals(subtract(arx[k],axis1))+" "+"J"+truncateDecimals(subtract(ary[k],axis2)));
                            }
                        }
                    }
                }
            }
            System.out.println("i"+n);
            // straight move unless an arc was written for this segment
            if(!(ft==121))
                ps.println("N"+(n+7)*10+" "+"G01"+" "+"X"+truncateDecimals(subtract(x2[n+1], axis1))+" "+"Y"+truncateDecimals(subtract(y2[n+1], axis2)));
            // Reset for the next segment.
            ft=115;
        }
        // Footer: M9 turns coolant off, G30 returns to the reference position, M05 stops the
        // spindle and M30 ends the program. Numbering continues from n = d1, for example N120 to
        // N150 for d1 = 5.
        ps.println("N"+(n+7)*10+" "+"M9");
        ps.println("N"+(n+8)*10+" "+"G30"+" "+"G00");
        ps.println("N"+(n+9)*10+" "+'M'+"05");
        ps.println("N"+(n+10)*10+" "+"M30");

        ps.close();
        fos.close();
        double ertt=1.8499999999999996;
        System.out.println("sam "+(ertt-Math.floor(ertt))+Math.floor(84.99999999999997));
    }

    /**
     * print method supporting Printable interface.
     */
    public int print(Graphics pg, PageFormat pf, int pageNum) {
        // Everything fits on one page, so any page after the first is reported as absent.
        if(pageNum > 0) {
            return(Printable.NO_SUCH_PAGE);
        }
        // Moves the origin to the printable area so painting starts inside the page margins.
        pg.translate((int)pf.getImageableX(), (int)pf.getImageableY());
        // paint the component
        panels[0].paint(pg);

        return(Printable.PAGE_EXISTS);
    }

    /**
     * Used to shift coordinates relative to the program origin.
     */
    public double subtract(double x, double y)
    {
        return (x-y);
    }

    /**
     * Cuts the decimal part of a value down to three digits.
     */
    private double truncateDecimals(double a){

        // Keeps at most three digits after the decimal point, truncating toward zero. For example,
        // 1.23456 becomes "1.234", while 2.5 is returned as is. Below 0.001 Double.toString gives
        // exponent form (such as 1.0E-4), which the cut would break, and three digits leave 0.
        // From 1.0E7 up it gives exponent form too, where the cut lands inside the exponent text.
        if(Math.abs(a)<0.001) return 0;
        String test =Double.toString(a);
        int indexOfDeci = test.indexOf('.');
        // decimals keeps the point, so a length over 4 means more than three digits: 12.3456
        // becomes 12.345, -0.98765 becomes -0.987, and -7.5 comes back unchanged.
        String decimals=test.substring(indexOfDeci, test.length());
        if(decimals.length() > 4){
            String truncatedString=test.substring(0, indexOfDeci+4);
            System.out.println("hii "+truncatedString+" "+a);
            return Double.valueOf(truncatedString).doubleValue();
        }
        else return a;
    }
}
