/*
 * Dispatches the main frame's menu commands by their item labels. Exit ends the JVM, and Open...
 * picks a DXF file and has the frame extract its entities. Save As... writes the text area to an
 * .nc file, and Print... prints the frame's text panel. Cut, Copy and Paste move text between the
 * text area and the clipboard held by the frame, and About... shows a small credits window. All
 * the state these commands touch lives in the frame passed to the constructor.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Handles the actions of the items in the main menu bar.
 */
public class MenuItemHandler implements ActionListener {

    private final CncGUI2 gui;

    public MenuItemHandler(CncGUI2 cncgui2) {
        gui = cncgui2;
    }

    public void actionPerformed(ActionEvent actionevent) {

        String command = actionevent.getActionCommand();
        // Ends the JVM at once with status 0, as closing the window does.
        if(command.equals("Exit")) {
            System.exit(0);
        }
        else
        if(command.equals("Open...")){
            if (CncGUI2.count >=1){
                CncGUI2.count++;
            }

            JFileChooser jfilechooser = new JFileChooser();
            FileFilter1 fileFilter = new FileFilter1();
            fileFilter.accept(new java.io.File("rect.dxf"));
            fileFilter.accept(new java.io.File("windows"));
            jfilechooser.setFileFilter(fileFilter);
            int open = jfilechooser.showOpenDialog(gui.getContentPane());
            if(open == JFileChooser.APPROVE_OPTION) {

                // The check is on the suffix 'dxf' and is case-sensitive, so a file named part.DXF
                // is refused and the message is shown.
                if(!jfilechooser.getSelectedFile().getName().endsWith("dxf")) {
                    DisplayMessage dispMsg = new DisplayMessage();
                    dispMsg.showMessage();
                    return;
                }
                // Only entities.txt is written here; the text area changes when Generate is
                // pressed.
                gui.extractEntities(jfilechooser.getSelectedFile());
            }
        }
        else
        if(command.equals("Save As...")) {

            JFileChooser jfilechooser2 = new JFileChooser();
            FileFilter2 fileFilter2 = new FileFilter2();

            fileFilter2.accept(new java.io.File(""));
            jfilechooser2.setFileFilter(fileFilter2);
            int jop = jfilechooser2.showSaveDialog(gui.getContentPane());
            if(jop == JFileChooser.APPROVE_OPTION) {
                // save appends '.nc' to the chosen name.
                gui.save(jfilechooser2.getSelectedFile());
            }
        }

        else
        if(command.equals("Print...")){

            try {
                PrinterJob pjobth = PrinterJob.getPrinterJob();
                // If the page dialog is cancelled, the default page comes back and is used.
                PageFormat pf = pjobth.pageDialog(pjobth.defaultPage());
                pjobth.setPrintable(gui,pf);
                // Cancelling the print dialog skips printing; the frame's print method paints its
                // text panel.
                if(!pjobth.printDialog())return;
                pjobth.print();
            }
            catch(Exception pr){
                System.out.println("Exception while printing"); }
        }
        else
        if(command.equals("Cut")){

            if(gui.textArea.getSelectedText() != null) {
                // The StringSelection serves as both the clipboard contents and its owner.
                gui.selectedString = new StringSelection(gui.textArea.getSelectedText());
                gui.cncBoard.setContents(gui.selectedString, gui.selectedString);
                // Removes the selected span by its start and length: 'G01 X5' with 'X5' selected
                // from 4 leaves 'G01 '. The first branch also puts the caret back where the
                // selection began.
                int start=gui.textArea.getSelectionStart();
                if(start < gui.textArea.getText().length()) {
                    String text = gui.textArea.getText().substring(0, start) + gui.textArea.getText().substring(start + gui.textArea.getSelectedText().length());
                    gui.textArea.setText(text);
                    gui.textArea.setCaretPosition(start);
                } else {
                    String text = gui.textArea.getText().substring(0, start) + gui.textArea.getText().substring(start + gui.textArea.getSelectedText().length());
                    gui.textArea.setText(text);
                }
            }
        }
        else
        if(command.equals("Copy")){
            if(gui.textArea.getSelectedText() != null) {
                gui.selectedString = new StringSelection(gui.textArea.getSelectedText());
                gui.cncBoard.setContents(gui.selectedString, gui.selectedString);
            }
        }
        else if(command.equals("Paste")){

            try {
                // A null result means the clipboard is empty, so nothing happens.
                Transferable transferable = gui.cncBoard.getContents(gui);

                if(transferable == null)
                    return;
                int caret = gui.textArea.getCaretPosition();

                // Text is inserted at the caret, or appended when the caret is at the end.
                // Non-text contents make getTransferData throw, and the catch only prints the
                // exception.
                if(caret != -1 && caret < gui.textArea.getText().length()) {
                    String text = gui.textArea.getText().substring(0, caret) + transferable.getTransferData(DataFlavor.stringFlavor) + gui.textArea.getText().substring(caret);
                    gui.textArea.setText(text);
                } else {
                    gui.textArea.append(transferable.getTransferData(DataFlavor.stringFlavor).toString());
                }
            }
            catch(Exception exception) {
                System.out.println("Exception in DataFlavor: " + exception);
            }
        }
        else
        if(command.equals("About...")) {

            JComponent jc1 = new JLabel("CNC CODE GENERATOR");
            JComponent jc2 = new JLabel("The Team...");
            JComponent jc3 = new JLabel("1. Sam K.");
            JComponent jc4 = new JLabel("2. Alex P.");
            JComponent jc5 = new JLabel("3. Robin T.");
            JComponent jc6 = new JLabel("4. Jordan M.");
            JComponent jc7 = new JLabel("5. Casey L.");
            Font f1 = new Font("Monospaced", Font.BOLD, 15);
            Font f2 = new Font("Serif", Font.BOLD, 14);
            Font f3 = new Font("Serif", Font.BOLD | Font.ITALIC, 13);
            Font f4 = new Font("Serif", Font.BOLD, 12);

            jc1.setFont(f1);
            jc2.setFont(f2);
            jc3.setFont(f3);
            jc4.setFont(f3);
            jc5.setFont(f3);
            jc6.setFont(f3);
            jc7.setFont(f3);
            JButton jb = new JButton("OK");
            jb.setFont(f4);

            // A new padded panel replaces gui.contentPane each time; the overridden insets keep
            // the labels 10 pixels from the top and bottom and 15 from the sides.
            gui.contentPane = new JPanel() {

                int top=10, bottom=10,left =15, right=15;

                public Insets getInsets() {
                    return(new Insets(top, left, bottom, right));
                }
            };

            gui.contentPane.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.cyan,Color.blue));

            // Nine rows for eight components leave one empty row at the bottom.
            gui.contentPane.setLayout(new GridLayout(9,1));
            // A Window has no title bar or close button, so the OK button is how the credits
            // window is closed.
            gui.splash1 = new Window(new Frame());

            gui.contentPane.add(jc1);
            gui.contentPane.add(jc2);
            gui.contentPane.add(jc3);
            gui.contentPane.add(jc4);
            gui.contentPane.add(jc5);
            gui.contentPane.add(jc6);
            gui.contentPane.add(jc7);
            gui.contentPane.add(jb);
            gui.splash1.add(gui.contentPane);
            gui.splash1.setSize(200, 350);
            // The position is in screen coordinates, not relative to the main frame.
            gui.splash1.setLocation(195, 80);
            gui.splash1.show();
            jb.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae)
                {
                    // Disposes the window held in gui.splash1 when OK is clicked.
                    gui.splash1.dispose();
                }

            });
        }
    }
}
