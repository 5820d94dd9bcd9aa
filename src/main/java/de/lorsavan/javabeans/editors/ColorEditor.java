/*
 * Edits a java.awt.Color as a PropertyEditor whose value is the item selected in a combo box of
 * known colors, each drawn by a ColorCellRenderer. The button beside the combo opens a
 * JColorChooser, and a picked color is added to the model if it is new and then selected. Any
 * selection change fires an unnamed property change, so a listening host re-reads getValue.
 * Whether a null "no color" entry is offered is kept as the client property "allowNullColor",
 * whose listener adds or removes that entry. setColorSet refills the model from a ColorSet, and
 * setValue records each color it is given into the current set.
 */
package de.lorsavan.javabeans.editors;

import de.lorsavan.utils.ColorUtilities;
import de.lorsavan.utils.StringUtilities;
import de.tjup.uiframework.ColorSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Bearbeitet ein java.awt.Color-Objekt. Die Farbe wird in RGB-Hexadezimalangaben
 * dargestellt. (Bsp: #404040)
 */
public class ColorEditor extends JPanel implements PropertyEditor
{
    /**
     * Its model is the shared defaultComboBoxModel, and its selected item is the editor's value.
     */
    private JComboBox                jComboBox                = null;

    private JButton                  jButton                  = null;

    private ColorCellRenderer        colorCellRenderer        = null;

    /**
     * Created lazily and shared by the combo box, setValue, the color button and setColorSet, so
     * every path sees the same list of colors.
     */
    private DefaultComboBoxModel defaultComboBoxModel     = null;

    /**
     * Starts as an empty new ColorSet; setColorSet replaces it and rejects null, so getColorSet
     * never returns null.
     */
    private ColorSet colorSet = new ColorSet();

    public ColorEditor() {
        initialize();
    }

    private void initialize() {
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        GridBagConstraints comboBoxConstraints = new GridBagConstraints();

        setLayout(new GridBagLayout());

        // JComponent.setToolTipText stores the text as the client property "ToolTipText", so a
        // tooltip set on this panel is passed on here to both children that actually receive the
        // mouse.
        addPropertyChangeListener("ToolTipText", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e) {
                getJComboBox().setToolTipText((String)e.getNewValue());
                getJButton().setToolTipText((String)e.getNewValue());
            }

        });
        
        // putClientProperty fires this listener only when the stored value changes, e.g. from
        // unset to false during initialize.
        addPropertyChangeListener("allowNullColor", new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                boolean value = (Boolean)e.getNewValue();
                if(value)
                {
                    // The index check keeps at most one null entry, and inserting at 0 puts the
                    // "no color" choice first in the list.
                    if(getDefaultComboBoxModel().getIndexOf(null) == -1)
                    {
                        getDefaultComboBoxModel().insertElementAt(null, 0);
                    }
                }
                else
                {
                    // removeElement removes the first entry equal to null, which is the only one
                    // because of the check on insert.
                    if(getDefaultComboBoxModel().getIndexOf(null) != -1)
                    {
                        getDefaultComboBoxModel().removeElement(null);
                    }
                }
            }
        });
        
        // The combo takes all extra width (weightx 1) in column 0, while the button in column 1
        // keeps its preferred width and fills the row height.
        comboBoxConstraints.gridx = 0;
        comboBoxConstraints.gridy = 0;
        comboBoxConstraints.weightx = 1.0;
        comboBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
        comboBoxConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        
        buttonConstraints.gridx = 1;
        buttonConstraints.fill = GridBagConstraints.BOTH;
        buttonConstraints.gridy = 0;
        buttonConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        
        add(getJComboBox(), comboBoxConstraints);
        // isAllowNullColor unboxes this client property, so it has to be set before that getter is
        // used, e.g. by setColorSet.
        setAllowNullColor(false);
        add(getJButton(), buttonConstraints);
    }

    /** This method initializes jComboBox */
    private JComboBox getJComboBox() {
        if (jComboBox == null) {
            jComboBox = new JComboBox<>();
            jComboBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
                    10));
            jComboBox.addItemListener(new java.awt.event.ItemListener() {

                @Override
                public void itemStateChanged(java.awt.event.ItemEvent e) {
                    // With a null name and null values the change is still fired, because old and
                    // new are not an equal non-null pair. A selection change delivers both
                    // DESELECTED and SELECTED item events, so one change can fire twice.
                    firePropertyChange(null, null, null);
                }
            });
            jComboBox.setRenderer(getColorCellRenderer());
            jComboBox.setModel(getDefaultComboBoxModel());
        }
        return jComboBox;
    }

    /** This method initializes jButton */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setIcon(new ImageIcon(getClass().getResource(
                    "/de/lorsavan/javabeans/editors/colorize.png")));
            jButton.setMinimumSize(new java.awt.Dimension(26, 26));
            jButton.setPreferredSize(new java.awt.Dimension(26, 26));
            jButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    JComponent src = (JComponent)e.getSource();
                    // The dialog opens with the current value preselected and returns null when it
                    // is cancelled.
                    Color color = JColorChooser.showDialog(
                            src.getTopLevelAncestor(), "Farbe w\u00c3\u20achlen...",
                            (Color) getValue());
                    // On cancel the selection stays as it was. A picked color is only added to the
                    // model here, not to the ColorSet as in setValue.
                    if (color != null) {
                        if(getDefaultComboBoxModel().getIndexOf(color) == -1)
                        {
                            getDefaultComboBoxModel().addElement(color);
                        }
                        getJComboBox().setSelectedItem(color);
                    }
                }
            });
        }
        return jButton;
    }

    private ColorCellRenderer getColorCellRenderer() {
        if (colorCellRenderer == null) {
            colorCellRenderer = new ColorCellRenderer();
        }
        return colorCellRenderer;
    }

    @Override
    public boolean isPaintable() {
        return false;
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }

    @Override
    public Component getCustomEditor() {
        return this;
    }

    @Override
    public Object getValue() {
        // Returns null when the null entry is selected or nothing is selected.
        return getJComboBox().getSelectedItem();
    }

    @Override
    public void setValue(Object value) {
        // A null value also fails the instanceof test, so null can only be chosen in the combo
        // box, never set here.
        if(!(value instanceof Color))
        {
            throw new IllegalArgumentException("Color instance expected");
        }
        Color c = (Color)value;
        // getIndexOf compares with equals, so a new Color instance with the same RGB and alpha
        // reuses the existing entry instead of adding a duplicate.
        if(getDefaultComboBoxModel().getIndexOf(c) == -1)
        {
            getDefaultComboBoxModel().addElement(c);
        }
        getJComboBox().setSelectedItem(c);
        getColorSet().addColor(c);
    }

    /**
     * RGB-Hexadezimalangabe
     */
    @Override
    public String getAsText() {
        return ColorUtilities.encodeHex((Color)getJComboBox().getSelectedItem());
    }

    @Override
    public String getJavaInitializationString() {
        return null;
    }

    @Override
    public String[] getTags() {
        return null;
    }

    /**
     * RGB-Hexadezimalangabe
     */
    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        // Accepts six hex digits with or without '#': "404040" becomes "#404040", whose length is
        // 7, and Color.decode reads it as 0x404040. "#40404" has length 6 and is rejected. Non-hex
        // digits make Color.decode throw NumberFormatException, which is an
        // IllegalArgumentException.
        if(StringUtilities.isEmptyOrNull(text))
        {
            throw new IllegalArgumentException("Ung\u00c3\u0152ltige Farbangabe '" +text +"'");
        }
        if(!text.startsWith("#"))
        {
            text = "#" +text;
        }
        if(text.length() != 7)
        {
            throw new IllegalArgumentException("Ung\u00c3\u0152ltige Farbangabe '" +text +"'");
        }
        setValue(Color.decode(text));
    }

    @Override
    public void paintValue(Graphics gfx, Rectangle box) {
    }

    private DefaultComboBoxModel getDefaultComboBoxModel()
    {
        if(defaultComboBoxModel == null)
        {
            defaultComboBoxModel = new DefaultComboBoxModel<>();
        }
        return defaultComboBoxModel;
    }

    public ColorSet getColorSet()
    {
        return colorSet;
    }

    public void setColorSet(ColorSet colorSet)
    {
        if(colorSet == null)
        {
            throw new IllegalArgumentException("colorSet can't be null");
        }
        // The model is emptied before the new set fills it, so colors from the previous set do not
        // remain; the current allowNullColor flag is passed on so the set can include the null
        // entry.
        getDefaultComboBoxModel().removeAllElements();
        this.colorSet = colorSet;
        this.colorSet.insertColorsTo(getDefaultComboBoxModel(), isAllowNullColor());
    }

    public boolean isAllowNullColor()
    {
        return (Boolean)getClientProperty("allowNullColor");
    }

    public void setAllowNullColor(boolean allowNullColor)
    {
        // The boxed value is stored as a client property; a real change fires "allowNullColor" and
        // so adds or removes the null entry in the model.
        putClientProperty("allowNullColor", allowNullColor);
    }

}
