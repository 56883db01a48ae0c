/*
 * File chooser filter accepting directories and names whose last two characters are nc, compared
 * case-sensitively.
 */
package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileFilter2 extends FileFilter{
    public boolean accept(File f) {
        if(f.getName().endsWith("nc") || f.isDirectory())
            return true;
        return false;
    }
    
    public String getDescription() {
        return "CNC Program Files(*.nc)";
    }
}
