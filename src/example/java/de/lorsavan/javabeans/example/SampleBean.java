/*
 * A bean with one property for each of int, float, String, boolean, Color, Font and ImageIcon.
 * Each setter carries the annotations that configure its editor. Property gives the label,
 * description and row order, the numbers get bounds and a step size, the boolean gets labels and
 * the color may be null. Getters and setters are plain read-write pairs over private fields with
 * defaults. toString lists every field so the values can be printed after editing.
 */
package de.lorsavan.javabeans.example;

import de.lorsavan.javabeans.annotations.BooleanLabels;
import de.lorsavan.javabeans.annotations.MinimumMaximumValue;
import de.lorsavan.javabeans.annotations.NullValue;
import de.lorsavan.javabeans.annotations.Property;
import de.lorsavan.javabeans.annotations.StepSize;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;

/**
 * Beispiel-Bean mit einer Eigenschaft je Property Editor.
 */
public class SampleBean {
    private int width = 10;
    private float opacity = 0.5f;
    private String title = "Beispiel";
    private boolean visible = true;
    private Color background = Color.WHITE;
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    /**
     * icon has no default, so toString prints icon=null until an image is chosen.
     */
    private ImageIcon icon;

    public int getWidth() {
        return width;
    }

    /**
     * The order values run title 0, width 1, opacity 2, visible 3, background 4, font 5, icon 6,
     * so rows follow them rather than the declaration order. The default width 10 lies within 0 to
     * 100 and moves in steps of 5.
     */
    @Property(label = "Breite", description = "Breite in Pixeln", order = 1)
    @MinimumMaximumValue(minimumValue = 0, maximumValue = 100)
    @StepSize(5)
    public void setWidth(int width) {
        this.width = width;
    }

    public float getOpacity() {
        return opacity;
    }

    /**
     * The bounds and step are float literals because the float editor keeps fractional bounds; the
     * default 0.5 lies inside 0 to 1.
     */
    @Property(label = "Deckkraft", description = "Von 0 bis 1", order = 2)
    @MinimumMaximumValue(minimumValue = 0f, maximumValue = 1f)
    @StepSize(0.1f)
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getTitle() {
        return title;
    }

    @Property(label = "Titel", description = "Angezeigter Titel", order = 0)
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    @Property(label = "Sichtbar", order = 3)
    @BooleanLabels(trueLabel = "ja", falseLabel = "nein")
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Color getBackground() {
        return background;
    }

    /**
     * NullValue(true) lets the color editor offer a leading empty entry that sets background to
     * null.
     */
    @Property(label = "Hintergrund", description = "Hintergrundfarbe oder keine", order = 4)
    @NullValue(true)
    public void setBackground(Color background) {
        this.background = background;
    }

    public Font getFont() {
        return font;
    }

    @Property(label = "Schrift", order = 5)
    public void setFont(Font font) {
        this.font = font;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    @Property(label = "Bild", description = "Ein Bild aus einer Datei", order = 6)
    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }

    public String toString() {
        return "title=" + title + ", width=" + width + ", opacity=" + opacity
            + ", visible=" + visible + ", background=" + background
            + ", font=" + font + ", icon=" + icon;
    }
}
