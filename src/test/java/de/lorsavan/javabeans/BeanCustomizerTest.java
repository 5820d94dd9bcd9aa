/*
 * Drives BeanCustomizer through its Swing components. The customizer holds one label followed by
 * one editor per property, so component 2i is a label and 2i+1 is its editor, and the helpers rely
 * on that pairing. setupEditors registers the editors once before any test. show attaches a
 * one-color ColorSet before the bean. The tests click buttons, select combo items or type text,
 * then read the bean back to check that edits are written through, that bounds hold, that rows
 * follow the order values and that beans without editable properties give no rows.
 */
package de.lorsavan.javabeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.lorsavan.javabeans.editors.BoolEditor;
import de.lorsavan.javabeans.editors.ColorEditor;
import de.lorsavan.javabeans.editors.FloatEditor;
import de.lorsavan.javabeans.editors.IntEditor;
import de.tjup.uiframework.ColorSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class BeanCustomizerTest {

    /**
     * A List property has no registered editor; the test expects no rows at all.
     */
    public static class NoEditorBean {
        private List<String> items;
        public List<String> getItems() { return items; }
        public void setItems(List<String> items) { this.items = items; }
    }

    /**
     * Getter only and no annotations: expected to give a row labelled with the plain name "count"
     * that shows 3.
     */
    public static class ReadOnlyBean {
        public int getCount() { return 3; }
    }

    /**
     * Setter only; expected to give no rows.
     */
    public static class WriteOnlyBean {
        public void setCount(int count) { }
    }

    @BeforeClass
    public static void setupEditors() {
        JavaBeans.setupJavaBeans();
    }

    /** The editor right of the label with the given text. */
    static Component editorFor(BeanCustomizer customizer, String label) {
        // Steps by two because labels sit at even indices with their editor right after; an
        // unknown label ends in an AssertionError that names it.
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
        // Five properties of TestBean give five label-editor pairs, ten components.
        assertEquals(10, customizer.getComponentCount());

        IntEditor count = (IntEditor) editorFor(customizer, "Anzahl");
        assertEquals("Wie viele", count.getToolTipText());
        // Button 0 of the inner panel increases. 5 plus step 3 gives 8, and 8 plus 3 would be 11,
        // which is held at the maximum 10.
        JButton increase = (JButton) ((JPanel) count.getComponent(1)).getComponent(0);
        increase.doClick();
        assertEquals(8, bean.getCount());
        increase.doClick();
        assertEquals(10, bean.getCount());

        JComboBox colors = (JComboBox) ((ColorEditor) editorFor(customizer, "Farbe")).getComponent(0);
        // With NullValue(true) the null entry comes first, so selecting index 0 clears the color.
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
        assertEquals(0, show(new WriteOnlyBean()).getComponentCount());
    }

    @Test
    public void aReadOnlyPropertyIsShown() {
        // The read-only editor is a panel whose first component is a text field that holds the
        // getter's value as text.
        assertEquals("3", ((JTextField) ((JPanel) editorFor(show(new ReadOnlyBean()), "count"))
                .getComponent(0)).getText());
    }

    @Test
    public void rowsFollowPropertyOrder() {
        BeanCustomizer customizer = show(new TestBean());
        // The expected order follows the order values 0 to 4, not the alphabetical color, count,
        // name, on, ratio.
        String[] labels = { "Farbe", "An", "Anzahl", "Verhaeltnis", "Name" };
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((JLabel) customizer.getComponent(2 * i)).getText());
        }
    }

    @Test
    public void floatBoundsStayFractional() {
        FloatEditor ratio = (FloatEditor) editorFor(show(new TestBean()), "Verhaeltnis");
        assertEquals(0.5f, ratio.getMinimumValue(), 0f);
        assertEquals(9.9f, ratio.getMaximumValue(), 0f);
    }

    /** Puts the text in the editor's field and releases a key there. */
    static JTextField type(Component editor, String text) {
        JTextField field = (JTextField) ((JPanel) editor).getComponent(0);
        field.setText(text);
        // Only a key release is delivered, straight to each listener, after the text has been set;
        // the editors are expected to read the field on key release.
        KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0,
                KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyReleased(e);
        }
        return field;
    }

    @Test
    public void typedTextReachesTheBean() {
        TestBean bean = new TestBean();
        BeanCustomizer customizer = show(bean);
        type(editorFor(customizer, "Anzahl"), "7");
        assertEquals(7, bean.getCount());
        // 25 exceeds the maximum 10, so the field is reset to "10" and the bean gets 10.
        assertEquals("10", type(editorFor(customizer, "Anzahl"), "25").getText());
        assertEquals(10, bean.getCount());
        type(editorFor(customizer, "Verhaeltnis"), "2.5");
        assertEquals(2.5f, bean.getRatio(), 0f);
        JTextField name = type(editorFor(customizer, "Name"), "abcxyz");
        assertEquals("abcxyz", bean.getName());
        // A change with no key event, as from a paste, must still reach the bean.
        name.selectAll();
        name.replaceSelection("pasted");
        assertEquals("pasted", bean.getName());
    }
}
