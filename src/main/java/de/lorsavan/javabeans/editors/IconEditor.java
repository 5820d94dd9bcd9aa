/*
 * Edits an ImageIcon property through a panel with a preview label and a button. Clicking the
 * button opens an IconChooser dialog, and when the choice is approved the chosen icon goes through
 * setValue, which stores it and updates the label. A property change with a null name then tells
 * listeners to read getValue again. The value field is the only state that getValue returns, and
 * the text methods neither produce nor accept text. The button and the chooser are created lazily
 * and kept, so the same chooser instance is reused for every dialog.
 */
package de.lorsavan.javabeans.editors;

import de.tjup.uiframework.IconChooser;
import de.tjup.uiframework.image.ImageLibraryItem;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PropertyEditor implementation, used to edit <code>javax.swing.ImageIcon</code> properties.
 * <p>
 * The icon is selected with an <code>IconChooser</code> and shown in a preview label. This editor
 * has no text representation of its value.
 * </p>
 */
public class IconEditor extends JPanel implements PropertyEditor {

    private static Log log = LogFactory.getLog(IconEditor.class);

    private JButton jButton = null;

    /**
     * Current icon, null when none is set; only setValue writes it, so the preview label always
     * matches it after the first call.
     */
    private ImageIcon value = null;

    private JLabel previewLabel = null;

    /**
     * Built on the first click and then reused, so later dialogs open on the same chooser
     * instance.
     */
    private IconChooser iconChooser = null;

    /**
     * This method initializes this.
     */
    public IconEditor() {
        initialize();
    }

    /**
     * This method initializes this.
     */
    private void initialize() {
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.fill = GridBagConstraints.BOTH;
        labelConstraints.weightx = 1.0D;
        labelConstraints.weighty = 1.0D;
        labelConstraints.gridy = 0;
        previewLabel = new JLabel();
        // Placeholder text that stays visible until the first setValue call replaces or clears it.
        previewLabel.setText("JLabel");
        GridBagConstraints buttonConstraints = new GridBagConstraints();

        setLayout(new GridBagLayout());
        setSize(300, 200);

        // Forwards the panel's tooltip only to the button; the preview label's tooltip comes from
        // the icon description in setValue instead.
        addPropertyChangeListener("ToolTipText", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                getJButton().setToolTipText((String) e.getNewValue());

            }
        });

        buttonConstraints.gridx = 1;
        buttonConstraints.weighty = 1.0;
        buttonConstraints.fill = GridBagConstraints.VERTICAL;
        buttonConstraints.gridy = 0;
        buttonConstraints.insets = new Insets(0, 0, 0, 0);
        // The label sits in column 0 with both weights 1, so it takes all extra space, while the
        // button in column 1 only stretches vertically.
        add(getJButton(), buttonConstraints);
        add(previewLabel, labelConstraints);

    }

    /**
     * @see java.beans.PropertyEditor#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
        // Values of any other type are ignored without an error and the previous icon is kept;
        // null clears both the icon and the label text.
        if ((value instanceof ImageIcon) || (value == null)) {
            log.trace("Setze Icon '" + value + "'.");
            this.value = (ImageIcon) value;
            previewLabel.setIcon(this.value);

            if (this.value == null) {
                previewLabel.setText(null);
                previewLabel.setToolTipText(null);
            } else {
                String label = this.value.toString();
                // Shows only the part after the last slash, e.g. "icons/save.png" becomes
                // "save.png"; a string with no slash is shown whole.
                int index = label.lastIndexOf('/');
                if (index != -1) {
                    label = label.substring(index + 1);
                }
                previewLabel.setText(label);
                previewLabel.setToolTipText(this.value.getDescription());
            }
        }
    }

    /**
     * @see java.beans.PropertyEditor#getValue()
     */
    public Object getValue() {
        return this.value;
    }

    /**
     * @see java.beans.PropertyEditor#isPaintable()
     */
    public boolean isPaintable() {
        return false;
    }

    /**
     * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
     */
    public void paintValue(Graphics gfx, Rectangle box) {
    }

    /**
     * @see java.beans.PropertyEditor#getJavaInitializationString()
     */
    public String getJavaInitializationString() {
        return null;
    }

    /**
     * @see java.beans.PropertyEditor#getAsText()
     */
    public String getAsText() {
        // With no text form, a property sheet must rely on the custom editor returned below.
        return null;
    }

    /**
     * This editor does not support setting an icon from a text string.
     * 
     * @see java.beans.PropertyEditor#setAsText(java.lang.String)
     */
    public void setAsText(String text) throws IllegalArgumentException {
    }

    /**
     * @see java.beans.PropertyEditor#getTags()
     */
    public String[] getTags() {
        return null;
    }

    /**
     * @see java.beans.PropertyEditor#getCustomEditor()
     */
    public Component getCustomEditor() {
        return this;
    }

    /**
     * @see java.beans.PropertyEditor#supportsCustomEditor()
     */
    public boolean supportsCustomEditor() {
        return true;
    }

    /**
     * This method initializes jButton.
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setPreferredSize(new Dimension(30, 24));
            // getResource returns null if the image is missing from the class path, so the
            // button's icon depends on that file being packaged.
            jButton.setIcon(new ImageIcon(this.getClass().getResource(
                    "/de/lorsavan/javabeans/editors/colorize.png")));
            jButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Component source = (Component) e.getSource();
                    // The clicked button is passed as the dialog's parent component.
                    int retVal = getIconChooser().showIconChooserDialog(source);
                    // 0 means the selection was approved
                    if (retVal == 0) {
                        ImageLibraryItem item = getIconChooser().getSelectedItem();
                        if (item != null) {
                            setValue(item.getImageIcon());
                        } else {
                            // An approved dialog with nothing selected clears the property rather
                            // than keeping the old icon.
                            setValue(null);
                        }
                        // Fired only after setValue, so listeners reading getValue see the new
                        // icon; a cancelled dialog changes nothing and fires nothing.
                        firePropertyChange(null, null, null);
                    }
                }
            });
        }
        return jButton;
    }

    /**
     * This method lazily creates the icon chooser.
     * 
     * @return de.tjup.uiframework.IconChooser
     */
    private IconChooser getIconChooser() {
        if (iconChooser == null) {
            iconChooser = new IconChooser();
            // Applied once at creation and kept for every later dialog.
            iconChooser.setPreferredSize(new Dimension(400, 400));
        }
        return iconChooser;
    }

}
