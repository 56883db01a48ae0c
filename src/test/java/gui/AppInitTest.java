/*
 * Starts the application and checks that the splash is showing at once. It then polls every half
 * second, for at most ninety seconds, until a new main window is showing, and finally checks that
 * the splash has been disposed.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AppInitTest {

    @Test
    void startShowsTheSplashThenTheMainWindow() throws Exception {
        // Frames that already exist are recorded first, so a CncGUI2 created before this test is
        // not taken for the new main window.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        AppInit app = new AppInit();
        assertTrue(app.splash.isShowing());

        long end = System.currentTimeMillis() + 90_000;
        while (!newMainWindowShowing(before) && System.currentTimeMillis() < end)
            Thread.sleep(500);
        assertTrue(newMainWindowShowing(before));
        assertFalse(app.splash.isDisplayable());
    }

    private static boolean newMainWindowShowing(List<Frame> before) {
        return Arrays.stream(Frame.getFrames())
                .anyMatch(f -> f instanceof CncGUI2 && f.isShowing() && !before.contains(f));
    }
}
