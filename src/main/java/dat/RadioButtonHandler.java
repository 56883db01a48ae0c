/*
 * Records the action command of the last pressed button and prints it to standard output.
 */
package dat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioButtonHandler implements ActionListener{
	String command;
	public void actionPerformed(ActionEvent evt){
		command=evt.getActionCommand();
		System.out.println(command);
	}
}
