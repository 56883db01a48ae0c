/*
 * On window closing, disposes the data frame of the held dataGUI.
 */
package dat;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowHandler extends WindowAdapter{
	dataGUI gc;
	public void windowClosing(WindowEvent evt){
		gc.data.dispose();
	}
}
