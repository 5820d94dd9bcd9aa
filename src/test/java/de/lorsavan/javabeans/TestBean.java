/*
 * A test bean with five read-write properties whose order values (color 0, on 1, count 2, ratio 3,
 * name 4) differ from alphabetical order, so tests can tell sorting by order from sorting by name.
 * Its annotations give the tests known bounds, a step, boolean labels and null permission to check
 * against.
 */
package de.lorsavan.javabeans;

import de.lorsavan.javabeans.annotations.BooleanLabels;
import de.lorsavan.javabeans.annotations.MinimumMaximumValue;
import de.lorsavan.javabeans.annotations.NullValue;
import de.lorsavan.javabeans.annotations.Property;
import de.lorsavan.javabeans.annotations.StepSize;

import java.awt.Color;

/** Bean of the tests; its orders differ from the alphabetical order of its properties. */
public class TestBean {
    private Color color = Color.RED;
    private boolean on = true;
    /**
     * Default 5 with step 3 and maximum 10 lets a test see one unclamped step to 8 and one clamped
     * step to 10.
     */
    private int count = 5;
    private float ratio = 1f;
    private String name = "abc";

    public Color getColor() { return color; }

    @Property(label = "Farbe", order = 0)
    @NullValue(true)
    public void setColor(Color color) { this.color = color; }

    public boolean isOn() { return on; }

    @Property(label = "An", order = 1)
    @BooleanLabels(trueLabel = "ja", falseLabel = "nein")
    public void setOn(boolean on) { this.on = on; }

    public int getCount() { return count; }

    @Property(label = "Anzahl", description = "Wie viele", order = 2)
    @MinimumMaximumValue(minimumValue = 0, maximumValue = 10)
    @StepSize(3)
    public void setCount(int count) { this.count = count; }

    public float getRatio() { return ratio; }

    /**
     * The bounds 0.5 and 9.9 are not whole numbers, so a test can see whether they were cut to
     * integers.
     */
    @Property(label = "Verhaeltnis", order = 3)
    @MinimumMaximumValue(minimumValue = 0.5f, maximumValue = 9.9f)
    public void setRatio(float ratio) { this.ratio = ratio; }

    public String getName() { return name; }

    /**
     * It has no description, so the short description falls back to the label "Name".
     */
    @Property(label = "Name", order = 4)
    public void setName(String name) { this.name = name; }
}
