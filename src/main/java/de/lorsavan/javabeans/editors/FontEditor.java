package de.lorsavan.javabeans.editors;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * FontEditor is an editor for <code>java.awt.Font</code> properties. This editor selects a font
 * family, a font style and a font size. The editor is capable to return a string representation of
 * the current value but is may not be possible to reconstruct the current selection back from this
 * text representation.
 * <p>
 * This editor does not supports painting the property.
 * </p>
 */
public class FontEditor extends JPanel implements PropertyEditor {

    /** normal font. */
    public static final String PLAIN = "PLAIN";

    /** bold font. */
    public static final String BOLD = "BOLD";

    /** italic font. */
    public static final String ITALIC = "ITALIC";

    /** bold italic font. */
    public static final String BOLD_ITALIC = "BOLDITALIC";

    /**
     * Each combo box is created lazily by its getter. initialize() calls all three getters, so
     * getFontStyle, setFontStyle, getFontSize and setFontSize can read these fields directly
     * without going through a getter.
     */
    private JComboBox fontFamilyComboBox = null;

    private JComboBox fontStyleComboBox = null;

    private JComboBox fontSizeComboBox = null;

    private DefaultComboBoxModel fontFamilyModel = null;

    private DefaultComboBoxModel fontStyleModel = null;

    private DefaultComboBoxModel fontSizeModel = null;

    /**
     * The default constructor.
     */
    public FontEditor() {
        initialize();
    }

    /**
     * This method initializes this.
     */
    private void initialize() {
        GridBagConstraints sizeConstraints = new GridBagConstraints();
        GridBagConstraints styleConstraints = new GridBagConstraints();
        GridBagConstraints familyConstraints = new GridBagConstraints();

        setLayout(new GridBagLayout());

        // setToolTipText stores the text as the client property "ToolTipText". This listener
        // copies each change onto all three combo boxes, so hovering any part of the editor shows
        // the same tooltip.
        addPropertyChangeListener("ToolTipText", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                getFontFamilyComboBox().setToolTipText((String) e.getNewValue());
                getFontStyleComboBox().setToolTipText((String) e.getNewValue());
                getFontSizeComboBox().setToolTipText((String) e.getNewValue());
            }
        });

        // All three cells get the same weightx, so extra width is split evenly between family,
        // style and size.
        familyConstraints.gridx = 0;
        familyConstraints.gridy = 0;
        familyConstraints.weightx = 0.3D;
        familyConstraints.fill = GridBagConstraints.HORIZONTAL;
        familyConstraints.insets = new Insets(0, 0, 0, 0);

        styleConstraints.gridx = 1;
        styleConstraints.gridy = 0;
        styleConstraints.weightx = 0.3D;
        styleConstraints.fill = GridBagConstraints.HORIZONTAL;
        styleConstraints.insets = new Insets(0, 0, 0, 0);

        sizeConstraints.gridx = 2;
        sizeConstraints.gridy = 0;
        sizeConstraints.weightx = 0.3D;
        sizeConstraints.fill = GridBagConstraints.HORIZONTAL;
        sizeConstraints.insets = new Insets(0, 0, 0, 0);

        add(getFontFamilyComboBox(), familyConstraints);
        add(getFontStyleComboBox(), styleConstraints);
        add(getFontSizeComboBox(), sizeConstraints);
    }

    /**
     * This method initializes fontFamilyComboBox.
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getFontFamilyComboBox() {
        if (fontFamilyComboBox == null) {
            fontFamilyComboBox = new JComboBox<>();
            fontFamilyComboBox.setFont(new Font("Dialog", Font.PLAIN, 10));
            fontFamilyComboBox.setMinimumSize(new Dimension(10, 22));
            // Any selection change fires an unnamed change with null values, which tells
            // PropertyEditor listeners to read getValue() again. A combo box reports a deselect
            // and a select for one change, so listeners get two events.
            fontFamilyComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    firePropertyChange(null, null, null);
                }
            });
            fontFamilyComboBox.setModel(getFontFamilyModel());
        }
        return fontFamilyComboBox;
    }

    /**
     * This method initializes fontStyleComboBox.
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getFontStyleComboBox() {
        if (fontStyleComboBox == null) {
            fontStyleComboBox = new JComboBox<>();
            fontStyleComboBox.setMinimumSize(new Dimension(10, 24));
            fontStyleComboBox.setFont(new Font("Dialog", Font.PLAIN, 10));
            fontStyleComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    firePropertyChange(null, null, null);
                }
            });
            fontStyleComboBox.setModel(getFontStyleModel());
        }
        return fontStyleComboBox;
    }

    /**
     * This method initializes fontSizeComboBox.
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getFontSizeComboBox() {
        if (fontSizeComboBox == null) {
            fontSizeComboBox = new JComboBox<>();
            fontSizeComboBox.setMinimumSize(new Dimension(10, 24));
            fontSizeComboBox.setFont(new Font("Dialog", Font.PLAIN, 10));
            fontSizeComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    firePropertyChange(null, null, null);
                }
            });
            fontSizeComboBox.setModel(getFontSizeModel());
        }
        return fontSizeComboBox;
    }

    /**
     * This method returns the combo box model of font families. It contains all available font
     * families, each only once.
     * 
     * @return javax.swing.DefaultComboBoxModel
     */
    private DefaultComboBoxModel getFontFamilyModel() {
        if (fontFamilyModel == null) {
            fontFamilyModel = new DefaultComboBoxModel<>();

            // getAllFonts returns one Font per face, so a family with plain and bold faces appears
            // more than once. The set keeps only the first occurrence of each family and preserves
            // the environment's order.
            GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
            Font[] fonts = gEnv.getAllFonts();
            Set<String> fontFamilies = new HashSet<String>();
            for (int i = 0; i < fonts.length; i++) {
                String family = fonts[i].getFamily();
                if (!fontFamilies.contains(family)) {
                    fontFamilies.add(family);
                    fontFamilyModel.addElement(fonts[i].getFamily());
                }
            }
        }
        return fontFamilyModel;
    }

    /**
     * Fills the font style combo box with the offered style names.
     * 
     * @return javax.swing.DefaultComboBoxModel
     */
    private DefaultComboBoxModel getFontStyleModel() {
        if (fontStyleModel == null) {
            fontStyleModel = new DefaultComboBoxModel<>();
            // getFontStyle and setFontStyle match these exact strings. Renaming a label means
            // changing it in all three places.
            fontStyleModel.addElement("normal");
            fontStyleModel.addElement("fett");
            fontStyleModel.addElement("kursiv");
            fontStyleModel.addElement("fett/kursiv");
        }
        return fontStyleModel;
    }

    /**
     * Fills the font size combo box with useful values.
     * 
     * @return javax.swing.DefaultComboBoxModel
     */
    private DefaultComboBoxModel getFontSizeModel() {
        if (fontSizeModel == null) {
            fontSizeModel = new DefaultComboBoxModel<>();
            // Sizes are stored as strings and read back with Integer.parseInt in getFontSize. The
            // first element added, "8", becomes the initial selection.
            int steps[] = {8, 10, 12, 14, 16, 18, 20, 22};
            for (int i = 0; i < steps.length; i++) {
                fontSizeModel.addElement(String.valueOf(steps[i]));
            }
        }
        return fontSizeModel;
    }

    /**
     * @see java.beans.PropertyEditor#isPaintable()
     */
    public boolean isPaintable() {
        return false;
    }

    /**
     * @see java.beans.PropertyEditor#supportsCustomEditor()
     */
    public boolean supportsCustomEditor() {
        return true;
    }

    /**
     * @see java.beans.PropertyEditor#getCustomEditor()
     */
    public Component getCustomEditor() {
        return this;
    }

    /**
     * @see java.beans.PropertyEditor#getValue()
     */
    public Object getValue() {
        // A new Font is built on every call from the current selections, so a value is always
        // returned. Before setValue it is the first family, "normal" and size 8.
        String family = getFontFamily();
        int size = getFontSize();
        int style = getFontStyle();
        return new Font(family, style, size);
    }

    /**
     * @see java.beans.PropertyEditor#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
        // Values that are not a Font, including null, are ignored and leave the selection
        // unchanged.
        if (value instanceof Font) {
            Font font = (Font) value;
            setFontFamily(font.getFamily());
            setFontStyle(font.getStyle());
            setFontSize(font.getSize());
        }
    }

    /**
     * @see java.beans.PropertyEditor#getAsText()
     */
    public String getAsText() {
        // Example: family "Dialog", bold, size 12 gives "Dialog-BOLD-12", which is the
        // dash-separated form that Font.decode reads.
        Font value = (Font) getValue();
        if (value != null) {
            String family = value.getFamily();
            // Any style outside the four combinations keeps this PLAIN default.
            String fontStyle = FontEditor.PLAIN;
            int size = value.getSize();
            int style = value.getStyle();

            if (style == Font.PLAIN) {
                fontStyle = FontEditor.PLAIN;
            } else if (style == Font.BOLD) {
                fontStyle = FontEditor.BOLD;
            } else if (style == Font.ITALIC) {
                fontStyle = FontEditor.ITALIC;
            } else if (style == (Font.BOLD | Font.ITALIC)) {
                fontStyle = FontEditor.BOLD_ITALIC;
            }

            return family + "-" + fontStyle + "-" + size;
        }

        return null;
    }

    /**
     * @see java.beans.PropertyEditor#getJavaInitializationString()
     */
    public String getJavaInitializationString() {
        return null;
    }

    /**
     * @see java.beans.PropertyEditor#getTags()
     */
    public String[] getTags() {
        return null;
    }

    /**
     * setAsText() handles <code>java.awt.Font</code> syntax as understood by
     * <code>Font.decode</code>, e.g. "name-style-pointsize".
     * 
     * @see java.beans.PropertyEditor#setAsText(java.lang.String)
     */
    public void setAsText(String text) throws IllegalArgumentException {
        if (text != null) {
            // Font.decode returns a Font even for text it cannot parse, filling unknown parts with
            // its defaults, so bad text does not throw here. Null text is ignored.
            setValue(Font.decode(text));
        }
    }

    /**
     * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
     */
    public void paintValue(Graphics gfx, Rectangle box) {
        // intentionally left empty
    }

    /**
     * Returns the selected font family.
     * 
     * @return the name of the selected font family.
     */
    public String getFontFamily() {
        return (String) getFontFamilyComboBox().getSelectedItem();
    }

    /**
     * Sets the font family to display by this editor.
     * 
     * @param family the font family to set.
     */
    public void setFontFamily(String family) {
        // The combo box is not editable, so a family name that is not in the model leaves the
        // current selection as it was.
        if (family != null) {
            getFontFamilyComboBox().setSelectedItem(family);
        }
    }

    /**
     * Returns the selected font style, which may be one of the following constants
     * <ul>
     * <li>java.awt.Font.PLAIN</li>
     * <li>java.awt.Font.BOLD</li>
     * <li>java.awt.Font.ITALIC</li>
     * <li>java.awt.Font.BOLD | java.awt.Font.ITALIC</li>
     * </ul>
     * 
     * @return the font style.
     */
    public int getFontStyle() {
        // Any other label, and a null selection, map to PLAIN.
        String fontStyle = (String) fontStyleComboBox.getSelectedItem();

        int style = Font.PLAIN;
        if ("fett".equals(fontStyle)) {
            style = Font.BOLD;
        } else if ("kursiv".equals(fontStyle)) {
            style = Font.ITALIC;
        } else if ("fett/kursiv".equals(fontStyle)) {
            style = Font.BOLD | Font.ITALIC;
        }

        return style;
    }

    /**
     * Sets the font style to display by this editor. Parameter must be one of:
     * <ul>
     * <li>java.awt.Font.PLAIN</li>
     * <li>java.awt.Font.BOLD</li>
     * <li>java.awt.Font.ITALIC</li>
     * <li>java.awt.Font.BOLD | java.awt.Font.ITALIC</li>
     * </ul>
     * 
     * @param style the font style to set.
     */
    public void setFontStyle(int style) {
        // Style values other than these four leave the selection unchanged.
        if (style == Font.PLAIN) {
            fontStyleComboBox.setSelectedItem("normal");
        } else if (style == Font.BOLD) {
            fontStyleComboBox.setSelectedItem("fett");
        } else if (style == Font.ITALIC) {
            fontStyleComboBox.setSelectedItem("kursiv");
        } else if (style == (Font.BOLD | Font.ITALIC)) {
            fontStyleComboBox.setSelectedItem("fett/kursiv");
        }
    }

    /**
     * Returns the selected font size.
     * 
     * @return the selected font size.
     */
    public int getFontSize() {
        return Integer.parseInt((String) fontSizeComboBox.getSelectedItem());
    }

    /**
     * Sets the font size to be selected.
     * 
     * @param size the font size to select.
     */
    public void setFontSize(int size) {
        // A size that is not in the list leaves the selection unchanged. For example,
        // setFontSize(11) keeps the previous size.
        fontSizeComboBox.setSelectedItem(String.valueOf(size));
    }
}
