package de.lorsavan.javabeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.lorsavan.javabeans.editors.BoolEditor;
import de.lorsavan.javabeans.editors.ColorEditor;
import de.lorsavan.javabeans.editors.IntEditor;
import de.tjup.uiframework.ColorSet;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

public class BeanCustomizerTest {

    public static class NoEditorBean {
        private List<String> items;
        public List<String> getItems() { return items; }
        public void setItems(List<String> items) { this.items = items; }
    }

    @BeforeClass
    public static void setupEditors() {
        JavaBeans.setupJavaBeans();
    }

    /** The editor right of the label with the given text. */
    static Component editorFor(BeanCustomizer customizer, String label) {
        for (int i = 0; i < customizer.getComponentCount(); i += 2) {
            if (label.equals(((JLabel) customizer.getComponent(i)).getText())) {
                return customizer.getComponent(i + 1);
            }
        }
        throw new AssertionError("no row " + label);
    }

    static BeanCustomizer show(Object bean) {
        BeanCustomizer customizer = new BeanCustomizer();
        ColorSet colorSet = new ColorSet();
        colorSet.addColor(Color.BLUE);
        customizer.setColorSet(colorSet);
        customizer.setObject(bean);
        return customizer;
    }

    @Test
    public void showsARowPerPropertyAndWritesEditsToTheBean() {
        TestBean bean = new TestBean();
        BeanCustomizer customizer = show(bean);
        assertEquals(10, customizer.getComponentCount());

        IntEditor count = (IntEditor) editorFor(customizer, "Anzahl");
        assertEquals("Wie viele", count.getToolTipText());
        JButton increase = (JButton) ((JPanel) count.getComponent(1)).getComponent(0);
        increase.doClick();
        assertEquals(8, bean.getCount());
        increase.doClick();
        assertEquals(10, bean.getCount());

        JComboBox colors = (JComboBox) ((ColorEditor) editorFor(customizer, "Farbe")).getComponent(0);
        assertNull(colors.getItemAt(0));
        colors.setSelectedItem(Color.BLUE);
        assertEquals(Color.BLUE, bean.getColor());
        colors.setSelectedIndex(0);
        assertNull(bean.getColor());

        JComboBox on = (JComboBox) ((BoolEditor) editorFor(customizer, "An")).getComponent(0);
        assertEquals("nein", on.getItemAt(BoolEditor.FALSE));
        on.setSelectedIndex(BoolEditor.FALSE);
        assertEquals(false, bean.isOn());
    }

    @Test
    public void aPropertyWithoutEditorLeavesTheCustomizerEmpty() {
        assertEquals(0, show(new NoEditorBean()).getComponentCount());
    }
}
