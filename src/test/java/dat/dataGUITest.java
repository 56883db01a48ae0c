/*
 * Checks the material dialog of the dat package: selecting a material fills eight shared text
 * fields, selecting the placeholder entry empties them, and two button clicks after choosing
 * another material leave values in three fields of the main window and make the dialog
 * undisplayable.
 */
package dat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gui.CncGUI2;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class dataGUITest {

    /**
     * Reads the eight fields in order, ct1 to ct8, so that each assertion compares one ordered
     * list of texts.
     */
    private static List<String> fields() {
        return Stream.of(dataGUI.ct1, dataGUI.ct2, dataGUI.ct3, dataGUI.ct4, dataGUI.ct5, dataGUI.ct6,
                dataGUI.ct7, dataGUI.ct8).map(f -> f.getText()).collect(Collectors.toList());
    }

    @Test
    void materialFillsTheFieldsAndOkCopiesOnePairIntoTheMainWindow() throws Exception {
        dataGUI dg = new dataGUI();
        dg.buildGUI();

        dg.materialCombo.setSelectedItem("Wrought_Al");
        assertEquals(List.of("7200.0", "450.0", "9000.0", "225.0", "2400.0", "300.0", "3000.0", "150.0"),
                fields());
        // The placeholder entry must clear every field rather than keep the previous material's
        // eight values.
        dg.materialCombo.setSelectedItem("Select_Material");
        assertEquals(Collections.nCopies(8, ""), fields());

        dg.materialCombo.setSelectedItem("TS_A7");
        dg.hjb4.doClick();
        dg.jb.doClick();
        assertEquals("375.0", CncGUI2.textField2.getText());
        assertEquals("18.0", CncGUI2.textField3.getText());
        assertEquals("10", CncGUI2.textField4.getText());
        assertFalse(dg.isDisplayable());
    }
}
