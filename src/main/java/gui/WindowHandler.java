package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Exits the program when the window is closed.
 */
public class WindowHandler extends WindowAdapter {

    private final CncGUI2 gui;

    public WindowHandler(CncGUI2 cncgui2) {
        gui = cncgui2;
    }

    /**
     * Closing exits the JVM, even from the low-resolution notice.
     */
    public void windowClosing(WindowEvent windowevent) {
        // The exit status is 0 and nothing asks to save, so text in the text area is lost.
        System.exit(0);
    }
}
