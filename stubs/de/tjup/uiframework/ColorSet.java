/*
 * Stand-in for the ColorSet of the de.tjup.uiframework UI framework, which no registry serves.
 * It holds only the members that this project calls.
 */
package de.tjup.uiframework;

import java.awt.Color;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;

/**
 * An ordered set of colours: each colour is kept once, in the order it was first added.
 */
public class ColorSet {

    private final Set<Color> colors = new LinkedHashSet<Color>();

    /**
     * Adds a colour unless the set holds it already.
     * @param color A colour.
     */
    public void addColor(Color color) {
        colors.add(color);
    }

    /**
     * Appends the null entry, when null is allowed, and then every colour of this set.
     * @param model The model to fill.
     * @param allowNull Whether the null entry comes first.
     */
    public void insertColorsTo(DefaultComboBoxModel model, boolean allowNull) {
        if(allowNull) {
            model.addElement(null);
        }
        for(Color color : colors) {
            model.addElement(color);
        }
    }
}
