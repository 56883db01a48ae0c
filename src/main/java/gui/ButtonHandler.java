/*
 * Acts on the main frame's buttons by their labels. Show Table creates a dataGUI and calls its
 * buildGUI. Generate copies the speed, feed, depth and diameter fields into the frame's static
 * fields, runs the frame's G-code generation, then loads cnc.txt into the frame's text area.
 */
package gui;

import dat.dataGUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Handles the Show Table and Generate buttons.
 */
public class ButtonHandler implements ActionListener {

    private final CncGUI2 gui;

    public ButtonHandler(CncGUI2 cncgui2) {
        gui = cncgui2;
    }

    public void actionPerformed (ActionEvent actionevent) {
        // implement events
        String command = actionevent.getActionCommand();
        if(command.equals("Show Table")) {
            try {
                dataGUI dg=new dataGUI();
                dg.buildGUI();
            }
            catch(Exception e){}
        }
        if(command.equals("Generate")) {
            try {
                gui.speed = gui.textField2.getText();
                gui.feed = gui.textField3.getText();
                gui.depth = gui.textField4.getText();
                String diameter = gui.textField5.getText();
                // A blank diameter field means a tool diameter of 0; any other text must parse as
                // a double.
                if(!diameter.equals(""))
                    gui.diaOfTool = Double.parseDouble(diameter);
                else
                    gui.diaOfTool = 0;
                // Generation errors are ignored here, so the text area shows whatever cnc.txt
                // holds afterwards; if cnc.txt cannot be opened, the IOException handler ends the
                // call.
                try {
                    gui.generateCode();
                }
                catch(Exception _ex) { }
                BufferedReader bufferedreader = new BufferedReader(new FileReader("cnc.txt"));

                String line;
                String text = "";
                while((line = bufferedreader.readLine()) != null)
                    text += line + "\n";
                bufferedreader.close();
                gui.textArea.setText(text);
            }
            catch(IOException ioexception) {
                return;
            }
        }
    }
}
