/*
 * Starts the application: plays a logon sound, shows a splash window with a progress bar while
 * LongTask advances, and creates CncGUI2 once the task finishes. A Swing timer polls the task once
 * a second, copying its progress into the bar and its message into a text area. On completion the
 * timer beeps, stops itself, disposes the splash and builds the main window. The constructor
 * starts the task and timer itself, so the Start button is not needed for the first run.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

import sound.CapturePlayback;

public class AppInit extends JFrame {
    /**
     * Timer period in milliseconds.
     */
    public static final int ONE_SECOND = 1000;
    public static JFrame frame;
    private JProgressBar progressBar;
    public JLabel jl1;
    private Timer timer;
    private JButton startButton;
    private LongTask longTask;
    private JTextArea textArea;
    private String newline = "\n";
    CapturePlayback capturePlayback = new CapturePlayback();
    Window splash;
    File logonFile=new File("logon1.wav");
    public AppInit() {
        super("Automatic CNC Code");
        try{
			// A sound failure only prints a line, and startup goes on.
			capturePlayback.createAudioInputStream(logonFile,true);
                        capturePlayback.playback.start();
}
catch(Exception ee){System.out.println("Playing audio");}
         longTask = new LongTask();
        
        startButton = new JButton("Start");
        startButton.setActionCommand("start");
        startButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // The button disables itself while a run is in progress, and the timer
                    // re-enables it when the task is done.
                    startButton.setEnabled(false);
                    longTask.go();
                    timer.start();
                }
            });
        // The bar's range is 0 to the task length, so it takes the task's current value directly.
        progressBar = new JProgressBar(0, longTask.getLengthOfTask());
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        textArea = new JTextArea(5, 20);
        textArea.setMargin(new Insets(5,5,5,5));
        textArea.setEditable(false);
        
        JComponent infoPane =new JLabel("Automatic CNC Code Generation");
        infoPane.setForeground(Color.black);
        infoPane.setAlignmentX(Component.CENTER_ALIGNMENT);
        jl1 = new JLabel("Intializing libraries.....");
        JPanel contentPane = new JPanel() {
                public Insets getInsets() {
                    return new Insets(10,15,10,15);
                }
            };
       
        contentPane.setBorder(new BevelBorder(BevelBorder.RAISED));
        contentPane.setLayout(new BorderLayout());
        contentPane.add(infoPane, BorderLayout.NORTH);
        contentPane.add(jl1,BorderLayout.CENTER);
        contentPane.add(progressBar, BorderLayout.SOUTH);
        
        setContentPane(contentPane);
        
        // Splash window shown while the startup task runs
        splash = new Window(new Frame());
        // A component has one parent, so adding contentPane here moves it out of this frame into
        // the splash window.
        splash.add(contentPane);
        splash.setSize(250, 100);
        splash.setLocation(300, 250);
        splash.show();
       
        // Runs on the event thread, so the Swing updates below need no extra handoff.
        timer = new Timer(ONE_SECOND, new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
					progressBar.setValue(longTask.getCurrent());
		                    textArea.append(longTask.getMessage() + newline);
		                    textArea.setCaretPosition(textArea.
		                                              getDocument().
		                                              getLength());
		                    if (longTask.done()) {
		                        Toolkit.getDefaultToolkit().beep();
		                        timer.stop();
		                        startButton.setEnabled(true);
		                        splash.dispose();
		                        
		                        // CncGUI2 is created only here, after the splash is gone.
		                        new CncGUI2();
		                        // Reset so that a later run from Start begins at zero.
		                        progressBar.setValue(progressBar.getMinimum());
		                    }
			}
            });
        
        addWindowListener(
            new WindowAdapter(){
                public void windowClosing(WindowEvent e){
                    // Closing this frame ends the whole process.
                    System.exit(0);
                }
            });
		
        // Startup begins at once from the constructor rather than waiting for Start.
        longTask.go();
        timer.start();
    }
    
    public static void main(String[] s) {
        frame = new AppInit();
    }
}
