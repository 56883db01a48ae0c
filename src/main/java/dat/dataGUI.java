/*
 * Shows a window for choosing a work material and reading rough and finish speed and feed values
 * for carbide and HSS tooling from an ODBC database. Choosing a material makes ComboHandler build
 * a second dataGUI, run query on it and call setTextfield. That copies the static strarr into the
 * static fields ct1 to ct8, which this window displays. A radio button copies its pair of fields
 * into the static sendstr1 and sendstr2, and OK writes that pair into CncGUI2's fields. buildGUI
 * must follow construction, because build creates the text fields that setTextfield and
 * actionPerformed read.
 */
package dat;

import gui.CncGUI2;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class dataGUI extends JFrame implements WindowListener,ActionListener{
	/**
	 * Created anew by each query call and closed at its end.
	 */
	Statement sta=null;
    Connection con;
    CncGUI2 cnc;
    String url="jdbc:odbc:mat";
    String driver="sun.jdbc.odbc.JdbcOdbcDriver";
    String usr="cnc";
    String pswd="PASSWORD_PLACEHOLDER";
    /**
     * Speed and feed of the last chosen radio button; both stay null until one is pressed, and
     * being static they are shared by every instance.
     */
    static String sendstr1;
    static String sendstr2;
    /**
     * Filled by query with one entry per row of Sheet1, in the order the rows arrive; setTextfield
     * puts entries 0 to 7 into ct1 to ct8.
     */
    static String [] strarr=new String[8];
 	Container frameC;
 	JFrame data;
 	JButton jb =new JButton("OK");
 	JButton jb1=new JButton("Cancel");
 	JPanel []panels=new JPanel[3];
 	JPanel []subPanels=new JPanel[4];
	/**
	 * Each entry after the first is used by query as a column name; the first is a placeholder
	 * that query turns into empty strings.
	 */
	String []materials={"Select_Material","Wrought_Al","Sand_molded_Alum","Die_cast_Aluminum",
						"Wrought_Mg","Cast_Mg","Leaded_Brass","StS_FM_Ferritic","StS_FM_Austentc",
						"StS_FM_Martentc","StS_Ferritic","StS_Austenitic","StS_Martensitic",
						"StS_Prep_Hardng","CS_Free_Machning","CS_Plain_Carbon","CS_Leaded_Fr_Mac",
						"CS_Alloy_Steel","TS_W1_W5","OAK_hard","TS_HSS","TS_A7"};
	JComboBox materialCombo=new JComboBox(materials);
	/**
	 * Static, so the instance ComboHandler builds without calling build still writes into the
	 * visible window's fields; ct1 and ct2 are carbide rough speed and feed, ct3 and ct4 carbide
	 * finish, and ct5 to ct8 the same for HSS.
	 */
	static JTextField ct1;
	static JTextField ct2;
	static JTextField ct3;
	static JTextField ct4;
	static JTextField ct5;
	static JTextField ct6;
	static JTextField ct7;
	static JTextField ct8;
	/**
	 * Button labels double as the action commands that actionPerformed compares against.
	 */
	JRadioButton cjb1=new JRadioButton("Rough_C",false);
	JRadioButton cjb2=new JRadioButton("Finish_C",false);
	JRadioButton hjb3=new JRadioButton("Rough_H",false);
	JRadioButton hjb4=new JRadioButton("Finish_H",false);
	/**
	 * One group holds all four buttons, so only one tooling and pass choice is selected across
	 * both panels.
	 */
	ButtonGroup bg=new ButtonGroup();
	JLabel      cj11=new JLabel("Speed");
	JLabel		cj12=new JLabel("Feed");
	JLabel      cj21=new JLabel("Speed");
	JLabel		cj22=new JLabel("Feed");
	JLabel      cj31=new JLabel("Speed");
	JLabel		cj32=new JLabel("Feed");
	JLabel      cj41=new JLabel("Speed");
	JLabel		cj42=new JLabel("Feed");
	public void buildGUI(){
		URL url;
		// The icon is optional: a missing resource or any load failure leaves the default icon.
		if((url=dataGUI.class.getResource("cnc.gif"))!=null)
		try{
			Object content;
			if((content=url.getContent())instanceof ImageProducer)setIconImage(createImage((ImageProducer)content));
		}
		catch(Exception e){}
		build();
		setUpEventHandlers();
		setSize(530,370);
		setLocation(135,140);
		setResizable(false);
		show();
	}
	/**
	 * Every construction opens a new database connection, including the one made on each combo
	 * change, which ComboHandler closes. The window's own closes with the window.
	 */
	public dataGUI()throws SQLException,ClassNotFoundException{
		super("Material Database");
		SwingUtilities.updateComponentTreeUI(this);
		Class.forName(driver);
        // Throws if the driver class or data source is unavailable, so no instance exists without
        // an open connection.
        con=DriverManager.getConnection(url,usr,pswd);
	}
	public String speed(){return sendstr1;}
	public String feed(){return sendstr2;}
	public void windowOpened(WindowEvent evt){}
	/**
	 * dispose from windowClosing leads here, so closing the window also releases the connection.
	 */
	public void windowClosed(WindowEvent evt){
		try{con.close();}
		catch(SQLException e){}
	}
	public void windowIconified(WindowEvent evt){}
	public void windowDeiconified(WindowEvent evt){}
	public void windowActivated(WindowEvent evt){}
	public void windowDeactivated(WindowEvent evt){}
	public void windowClosing(WindowEvent evt){dispose();}
	public void build(){
		for(int i=0;i<3;i++)panels[i]=new JPanel();
		for(int i=0;i<4;i++)subPanels[i]=new JPanel();
		ct1=new JTextField("",15);
		ct2=new JTextField("",15);
		ct3=new JTextField("",15);
		ct4=new JTextField("",15);
		ct5=new JTextField("",15);
		ct6=new JTextField("",15);
		ct7=new JTextField("",15);
		ct8=new JTextField("",15);
		subPanels[0].setBorder(new TitledBorder("Rough"));
		subPanels[0].setLayout(new GridLayout(2,1));
		subPanels[0].add(cj11);subPanels[0].add(ct1);
		subPanels[0].add(cj12);subPanels[0].add(ct2);
		subPanels[1].setBorder(new TitledBorder("Finish"));
		subPanels[1].setLayout(new GridLayout(2,1));
		subPanels[1].add(cj21);subPanels[1].add(ct3);
		subPanels[1].add(cj22);subPanels[1].add(ct4);
		subPanels[2].setBorder(new TitledBorder("Rough"));
		subPanels[2].setLayout(new GridLayout(2,1));
		subPanels[2].add(cj31);subPanels[2].add(ct5);
		subPanels[2].add(cj32);subPanels[2].add(ct6);
		subPanels[3].setBorder(new TitledBorder("Finish"));
		subPanels[3].setLayout(new GridLayout(2,1));
		subPanels[3].add(cj41);subPanels[3].add(ct7);
		subPanels[3].add(cj42);subPanels[3].add(ct8);
		frameC=this.getContentPane();
		panels[1].setBorder(new TitledBorder("Carbide Tooling"));
		// Null layouts here and on the content pane mean every child is placed only by its
		// setBounds values.
		panels[1].setLayout(null);
		cjb1.setBounds(168,51,70,23);cjb2.setBounds(168,128,70,23);
		subPanels[0].setBounds(10,30,150,60);subPanels[1].setBounds(10,110,150,60);
		frameC.setLayout(null);
		panels[1].add(cjb1);
		panels[1].add(cjb2);
		
		for(int i=0;i<2;i++)panels[1].add(subPanels[i]);
		panels[2].setBorder(new TitledBorder("HSS Tooling"));
		panels[2].setLayout(null);
		hjb3.setBounds(168,51,70,23);
		hjb4.setBounds(168,128,70,23);
		subPanels[2].setBounds(10,30,150,60);
		subPanels[3].setBounds(10,110,150,60);
		panels[2].add(hjb3);
		panels[2].add(hjb4);
		bg.add(cjb1);bg.add(cjb2);
		bg.add(hjb3);bg.add(hjb4);
		for(int i=2;i<4;i++)panels[2].add(subPanels[i]);
		panels[0].setBorder(new TitledBorder("Work Materials"));
		panels[0].add(materialCombo);
		
		panels[0].setBounds(8,0,500,75);
		panels[1].setBounds(8,80,250,200);
		panels[2].setBounds(265,80,250,200);
		jb.setBounds(160,290,90,30);jb1.setBounds(275,290,90,30);
		frameC.add(panels[0]);frameC.add(panels[1]);frameC.add(panels[2]);
		frameC.add(jb);frameC.add(jb1);
	}
	void setUpEventHandlers(){
		addWindowListener(this);jb.addActionListener(this);jb1.addActionListener(this);
		materialCombo.addItemListener(new ComboHandler());
		cjb1.addActionListener(this);cjb2.addActionListener(this);
		hjb3.addActionListener(this);hjb4.addActionListener(this);
	} 
	/**
	 * Example: pressing Finish_H copies ct7 and ct8 into sendstr1 and sendstr2, and a later OK
	 * sends those two strings to CncGUI2.
	 */
	public void actionPerformed(ActionEvent evt){
		String str=evt.getActionCommand();
		System.out.println(str);
		if(str.equals("Rough_C")){sendstr1=ct1.getText();sendstr2=ct2.getText();
									System.out.println(sendstr1+" "+sendstr2);}
		if(str.equals("Finish_C")){sendstr1=ct3.getText();sendstr2=ct4.getText();
									System.out.println(sendstr1+" "+sendstr2);}
		if(str.equals("Rough_H")){sendstr1=ct5.getText();sendstr2=ct6.getText();
									System.out.println(sendstr1+" "+sendstr2);}
		if(str.equals("Finish_H")){sendstr1=ct7.getText();sendstr2=ct8.getText();
									System.out.println(sendstr1+" "+sendstr2);}
		// OK also sets CncGUI2's third field to 10 and closes this window, which in turn closes
		// its connection.
		if(str.equals("OK")){
			CncGUI2.textField2.setText(speed());
			CncGUI2.textField3.setText(feed());
			CncGUI2.textField4.setText("10");
			dispose();
		}
		if(str.equals("Cancel"))dispose();
		}
	public void setTextfield(){
		ct1.setText(strarr[0]);
		ct2.setText(strarr[1]);
		ct3.setText(strarr[2]);
		ct4.setText(strarr[3]);
		ct5.setText(strarr[4]);
		ct6.setText(strarr[5]);
		ct7.setText(strarr[6]);
		ct8.setText(strarr[7]);
	}
	public static void main(String[] args)throws SQLException,ClassNotFoundException{
		dataGUI dbg=new dataGUI();
    	dbg.buildGUI();
    }
	/**
	 * The material name is placed into the SQL as the column to select, so it must match a Sheet1
	 * column; each row's value becomes text, e.g. a stored 250 becomes 250.0.
	 */
	public void query(String mat)throws SQLException{
	    sta=con.createStatement();
	    String fstr="SELECT "+mat+" "+"FROM Sheet1";
	    ResultSet rs=sta.executeQuery(fstr);
	    int i=0;
	    while(rs.next()){
	    	if(!mat.equals("Select_Material"))strarr[i]=Double.toString(rs.getDouble(mat));
	    	else strarr[i]="";
	    	i++;
	    }
	    // Closing the statement also closes its result set.
	    sta.close();
    }
}
