/*
 * Builds an error frame stating that the opened file should be a DXF file; showMessage sizes and
 * shows it, and its OK button disposes it.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

class DisplayMessage{
    JFrame win;
    JLabel msgLabel = new JLabel();
    JButton okButton = new JButton();
    DisplayMessage(){
        msgLabel.setText("The file opened should be *.dxf");
        okButton.setText("OK");
        
        msgLabel.setBorder(new EmptyBorder(10,10,10,10));
        
        win = new JFrame("Error");
        win.getContentPane().setLayout(new BorderLayout());
        win.getContentPane().add(msgLabel, BorderLayout.CENTER);
        win.getContentPane().add(okButton, BorderLayout.SOUTH);
        
        okButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    win.dispose();
                }});
    }
    
    void showMessage(){
		// pack must come before show so the frame takes its size from the label and button.
		win.pack();
        win.show();
    }
}
