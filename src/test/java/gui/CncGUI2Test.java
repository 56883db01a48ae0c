/*
 * Drives one main window, opened once before all tests and disposed after them, through opening
 * DXF drawings, generating an NC program, saving, clipboard editing, the about box and printing.
 * The input fields are static and shared, so each generation first sets all four of them. Every
 * generated program is checked twice, against the text area and against cnc.txt in the working
 * directory.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CncGUI2Test {

    static CncGUI2 gui;

    @BeforeAll
    static void openMainWindow() {
        gui = new CncGUI2();
    }

    @AfterAll
    static void closeMainWindow() {
        gui.dispose();
    }

    /**
     * Fixtures are looked up on the test class path; getResource returns null for a missing name,
     * so toURI would then throw NullPointerException.
     */
    private static File data(String name) throws Exception {
        return new File(CncGUI2Test.class.getResource("/" + name).toURI());
    }

    /**
     * The values map into the program as the rectangle case shows: textField2 1200 becomes S1200,
     * textField3 150 becomes F150, and textField4 2 becomes the plunge Z-2.
     */
    private static List<String> generate(String dxf, String diameter) throws Exception {
        gui.extractEntities(data(dxf));
        CncGUI2.textField2.setText("1200");
        CncGUI2.textField3.setText("150");
        CncGUI2.textField4.setText("2");
        CncGUI2.textField5.setText(diameter);
        gui.generateButton.doClick();
        // Generation must write the same text to cnc.txt and to the text area; lines() then splits
        // on any line terminator.
        assertEquals(Files.readString(Path.of("cnc.txt")), gui.textArea.getText());
        return gui.textArea.getText().lines().collect(Collectors.toList());
    }

    @Test
    void openCopiesTheExtentsAndEntitiesWithoutHandles() throws Exception {
        // The expected entities.txt holds the EXTMIN and EXTMAX blocks, then the ENTITIES marker
        // and the LWPOLYLINE with its four vertex pairs, ending with a 0 line and an empty line.
        gui.extractEntities(data("rect.dxf"));
        assertEquals(String.join("\n", "$EXTMIN", " 10", "0.0", " 20", "0.0", " 30", "0.0", "  9",
                "$EXTMAX", " 10", "100.0", " 20", "50.0", " 30", "0.0", "  9",
                "ENTITIES", "  0", "LWPOLYLINE", " 10", "0.0", " 20", "0.0", " 10", "100.0", " 20", "0.0",
                " 10", "100.0", " 20", "50.0", " 10", "0.0", " 20", "50.0", "  0", ""),
                Files.readString(Path.of("entities.txt")));
    }

    /**
     * A worked case for a 100 by 50 rectangle with corners (0,0) and (100,50): the midpoint
     * (50,25) gives N20, each corner is shifted by it, so (0,0) becomes (-50,-25), and with
     * diameter 10 the approach point (-60,-35) lies 10 further out on each axis.
     */
    static final List<String> RECTANGLE = List.of("%", "N10 G71 G90 G94", "N20 G00 X50.0 Y25.0 Z 0",
            "N30 G00 X-60.0 Y-35.0", "N40 Z-2", "N50 M03 F150 S1200 M8", "N60 G42 G01 X-50.0 Y-25.0",
            "N70 G01 X50.0 Y-25.0", "N80 G01 X50.0 Y25.0", "N90 G01 X-50.0 Y25.0", "N100 G01 X-50.0 Y-25.0",
            "N110 M9", "N120 G30 G00", "N130 M05", "N140 M30");

    @Test
    void generateWritesTheProgramForAClosedPolyline() throws Exception {
        assertEquals(RECTANGLE, generate("rect.dxf", "10"));
    }

    @Test
    void generateChainsADuplicatedLineOnce() throws Exception {
        // The drawing with a repeated line must yield exactly the same fifteen lines as rect.dxf,
        // so the copy is not cut a second time.
        assertEquals(RECTANGLE, generate("dup.dxf", "10"));
    }

    @Test
    void generateWritesARoundingResidueAsZero() throws Exception {
        // Index 8 is the ninth line of the program; its X must print exactly as 0.0.
        assertEquals("N80 G01 X0.0 Y1.0", generate("tri.dxf", "").get(8));
    }

    @Test
    void generateChainsLinesAndArcsWithAnEmptyDiameterAsZero() throws Exception {
        List<String> program = generate("slot.dxf", "");
        assertEquals("N30 G00 X-30.0 Y-20.0", program.get(3));
        assertEquals(List.of("N60 G41 G01 X-30.0 Y-20.0", "N70 G02 X-30.0 Y20.0 I-30.0 J0.0",
                "N80 G01 X30.0 Y20.0", "N90 G02 X30.0 Y-20.0 I30.0 J0.0", "N100 G01 X-30.0 Y-20.0"),
                program.subList(6, 11));
    }

    @Test
    void saveWritesTheTextAreaToAnNcFile(@TempDir Path dir) throws Exception {
        gui.textArea.setText("%\nN10 G71 G90 G94\n");
        gui.save(dir.resolve("part").toFile());
        assertEquals("%\nN10 G71 G90 G94\n", Files.readString(dir.resolve("part.nc")));
    }

    @Test
    void cutCopyAndPasteGoThroughTheSystemClipboard() throws Exception {
        gui.textArea.setText("N10 G01 X5");
        // select(4, 7) covers characters 4 to 6, which are "G01".
        gui.textArea.select(4, 7);
        gui.editCopy.doClick();
        assertEquals("G01", gui.cncBoard.getData(DataFlavor.stringFlavor));
        assertEquals("N10 G01 X5", gui.textArea.getText());

        gui.textArea.select(0, 4);
        gui.editCut.doClick();
        assertEquals("N10 ", gui.cncBoard.getData(DataFlavor.stringFlavor));
        assertEquals("G01 X5", gui.textArea.getText());

        // Offset 4 in "G01 X5" falls after the space, so pasting "N10 " gives "G01 N10 X5"; the
        // second paste shows that the clipboard keeps its contents after a paste.
        gui.textArea.setCaretPosition(4);
        gui.editPaste.doClick();
        assertEquals("G01 N10 X5", gui.textArea.getText());
        gui.textArea.setCaretPosition(gui.textArea.getText().length());
        gui.editPaste.doClick();
        assertEquals("G01 N10 X5N10 ", gui.textArea.getText());
    }

    @Test
    void aboutShowsTheTeamAndOkClosesIt() {
        gui.aboutUs.doClick();
        assertTrue(gui.splash1.isShowing());
        // Labels are read in component order, and the OK button is taken to be the last component.
        Component[] parts = gui.contentPane.getComponents();
        List<String> labels = Arrays.stream(parts).filter(c -> c instanceof JLabel)
                .map(c -> ((JLabel) c).getText()).collect(Collectors.toList());
        assertEquals(List.of("CNC CODE GENERATOR", "The Team...", "1. Sam K.", "2. Alex P.",
                "3. Robin T.", "4. Jordan M.", "5. Casey L."), labels);

        ((JButton) parts[parts.length - 1]).doClick();
        assertFalse(gui.splash1.isDisplayable());
    }

    @Test
    void printDrawsTheProgramTextOnOnePage() {
        PageFormat page = new PageFormat();
        // 612 by 792 points is the default Letter paper size of PageFormat, so each image covers
        // the whole page.
        BufferedImage empty = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        BufferedImage written = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        gui.textArea.setText("");
        // Page 0 exists even when the text area is empty.
        assertEquals(Printable.PAGE_EXISTS, gui.print(empty.createGraphics(), page, 0));
        gui.textArea.setText("%\nN10 G71 G90 G94\nN20 G00 X50.0 Y25.0 Z 0");
        assertEquals(Printable.PAGE_EXISTS, gui.print(written.createGraphics(), page, 0));
        assertFalse(Arrays.equals(empty.getRGB(0, 0, 612, 792, null, 0, 612),
                written.getRGB(0, 0, 612, 792, null, 0, 612)));

        // For this short program, any page index beyond 0 is reported as NO_SUCH_PAGE.
        assertEquals(Printable.NO_SUCH_PAGE, gui.print(written.createGraphics(), page, 1));
    }
}
