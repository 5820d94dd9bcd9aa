/*
 * Stand-in for the IconChooser of the de.tjup.uiframework UI framework, which no registry serves.
 * It picks an image file with a file chooser and holds only the members that this project calls.
 */
package de.tjup.uiframework;

import de.tjup.uiframework.image.ImageLibraryItem;

import java.awt.Component;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user pick an image file in a modal dialog.
 */
public class IconChooser extends JFileChooser {

    public IconChooser() {
        setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
    }

    /**
     * Shows the modal dialog.
     * @param parent The parent of the dialog, or null.
     * @return 0 when the choice is approved.
     */
    public int showIconChooserDialog(Component parent) {
        return showOpenDialog(parent);
    }

    /**
     * Returns the picked image.
     * @return The picked image, or null if none was picked.
     */
    public ImageLibraryItem getSelectedItem() {
        File file = getSelectedFile();
        return file == null ? null : new ImageLibraryItem(file);
    }
}
