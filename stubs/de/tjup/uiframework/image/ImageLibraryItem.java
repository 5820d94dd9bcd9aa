/*
 * Stand-in for the ImageLibraryItem of the de.tjup.uiframework UI framework, which no registry
 * serves. It holds only the members that this project calls.
 */
package de.tjup.uiframework.image;

import java.io.File;
import java.net.MalformedURLException;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An image, kept as its file.
 */
public class ImageLibraryItem {

    private static final Log log = LogFactory.getLog(ImageLibraryItem.class);

    private final File file;

    /**
     * @param file The image file.
     */
    public ImageLibraryItem(File file) {
        this.file = file;
    }

    /**
     * Loads the image from its file's URL, so that the icon's description is that URL.
     * @return The image, or null if the file has no URL.
     */
    public ImageIcon getImageIcon() {
        try {
            return new ImageIcon(file.toURI().toURL());
        } catch(MalformedURLException e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }
}
