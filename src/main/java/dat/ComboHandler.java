/*
 * Reloads the eight speed and feed fields for the chosen material through a fresh dataGUI, then
 * closes that instance's connection.
 */
package dat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboHandler implements ItemListener{
	public void itemStateChanged(ItemEvent evt){
		try{
			String str=(String)evt.getItem();
			dataGUI dg=new dataGUI();
			try{
				dg.query(str);
				dg.setTextfield();
			}
			finally{dg.con.close();}
		}
		catch(Exception e){}
	}
}
