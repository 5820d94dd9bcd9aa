/*
 * Tests the single property editors directly, without a customizer. Number editors are driven
 * through their step buttons and setAsText, the bool editor through its labels and the color
 * editor through hex text and its combo box. The font editor is checked with a text round trip and
 * the icon editor through its preview label. assertRejected expects setAsText to throw
 * IllegalArgumentException for bad text. The component paths used follow the editors' layout: text
 * field at 0, then a button panel at 1 with increase before decrease.
 */
package de.lorsavan.javabeans.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.beans.PropertyEditor;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.Test;

public class EditorsTest {

    /** The increase (0) or decrease (1) button of an int or float editor. */
    static JButton button(JPanel editor, int index) {
        // Component 1 of the editor is the button panel; index 0 increases and 1 decreases.
        return (JButton) ((JPanel) editor.getComponent(1)).getComponent(index);
    }

    static void assertRejected(PropertyEditor editor, String text) {
        try {
            editor.setAsText(text);
            fail("accepted '" + text + "'");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void intStepButtonsStopAtTheBounds() {
        IntEditor editor = new IntEditor();
        editor.setMinimumValue(0);
        editor.setMaximumValue(10);
        editor.setStepSize(3);
        // 9 plus step 3 is 12, over the maximum 10, so the value stops at 10; below, 2 minus 3 is
        // -1, which stops at 0.
        editor.setAsText("9");
        button(editor, 0).doClick();
        assertEquals(10, editor.getValue());
        editor.setValue(2);
        button(editor, 1).doClick();
        assertEquals("0", editor.getAsText());
        assertRejected(editor, "abc");
    }

    @Test
    public void floatStepButtonsStopAtTheBounds() {
        FloatEditor editor = new FloatEditor();
        // One step up from 1.5 is expected to stop at the maximum 2, and one step down from 1.2 at
        // the minimum 0.5.
        editor.setMinimumValue(0.5f);
        editor.setMaximumValue(2f);
        editor.setAsText("1.5");
        button(editor, 0).doClick();
        assertEquals(2f, editor.getValue());
        editor.setValue(1.2f);
        button(editor, 1).doClick();
        assertEquals("0.5", editor.getAsText());
        // Text that is not a whole number literal is rejected rather than parsed in part.
        assertRejected(editor, "1,5x");
    }

    @Test
    public void emptyStringIsNull() {
        StringEditor editor = new StringEditor();
        editor.setAsText("abc");
        assertEquals("abc", editor.getValue());
        // Empty text gives null, not an empty string.
        editor.setAsText("");
        assertNull(editor.getValue());
    }

    @Test
    public void boolLabelsAreShownAndTextStaysTrueOrFalse() {
        BoolEditor editor = new BoolEditor();
        editor.setTrueLabel("ja");
        editor.setFalseLabel("nein");
        // Tags list the true label first and then the false label; the combo box holds just these
        // two.
        assertArrayEquals(new String[] { "ja", "nein" }, editor.getTags());
        assertEquals(2, ((JComboBox) editor.getComponent(0)).getItemCount());
        editor.setAsText("false");
        assertEquals(Boolean.FALSE, editor.getValue());
        editor.setValue(true);
        // The text stays "true" or "false" whatever the labels are.
        assertEquals("true", editor.getAsText());
        editor.setTrueLabel("yes");
        assertEquals(Boolean.TRUE, editor.getValue());
        editor.setAsText("false");
        editor.setFalseLabel("no");
        assertEquals(Boolean.FALSE, editor.getValue());
        // setAsText also accepts the current true label, and relabeling never changes the value.
        editor.setAsText("yes");
        assertEquals(Boolean.TRUE, editor.getValue());
    }

    @Test
    public void colorHexTextBothWays() {
        ColorEditor editor = new ColorEditor();
        // Hex without '#' is accepted, while getAsText answers with '#' and six upper-case digits,
        // as the renderer does.
        editor.setAsText("404040");
        assertEquals(new Color(0x40, 0x40, 0x40), editor.getValue());
        editor.setValue(new Color(0xA0B1C2));
        assertEquals("#A0B1C2", editor.getAsText());
        JComboBox box = (JComboBox) editor.getComponent(0);
        JLabel cell = (JLabel) box.getRenderer().getListCellRendererComponent(
                new JList(), new Color(0xA0B1C2), 0, false, false);
        assertEquals("#A0B1C2", cell.getText());
        // Five digits, non-hex characters and empty text are each rejected.
        assertRejected(editor, "#12345");
        assertRejected(editor, "xyzxyz");
        assertRejected(editor, "");
    }

    @Test
    public void nullColorEntryWhenAllowed() {
        ColorEditor editor = new ColorEditor();
        editor.setValue(Color.RED);
        // Allowing null puts an entry before the one color, making 2 items. Selecting index 0
        // makes both the value and the text null, and disallowing null removes the entry again.
        editor.setAllowNullColor(true);
        JComboBox box = (JComboBox) editor.getComponent(0);
        assertEquals(2, box.getItemCount());
        box.setSelectedIndex(0);
        assertNull(editor.getValue());
        assertNull(editor.getAsText());
        editor.setAllowNullColor(false);
        assertEquals(1, box.getItemCount());
    }

    @Test
    public void fontTextRoundTrip() {
        Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        // Takes a family from the fonts installed here, so the test does not depend on a fixed
        // font name; the text form is family-STYLE-size.
        String family = fonts[fonts.length - 1].getFamily();
        FontEditor editor = new FontEditor();
        editor.setValue(new Font(family, Font.BOLD | Font.ITALIC, 14));
        String text = editor.getAsText();
        assertEquals(family + "-BOLDITALIC-14", text);
        FontEditor other = new FontEditor();
        other.setAsText(text);
        assertEquals(text, other.getAsText());
    }

    @Test
    public void iconPreviewShowsTheFileName() {
        IconEditor editor = new IconEditor();
        // Component 1 is the preview label: its text is the file name, its tooltip the full path,
        // and a null value clears the text.
        JLabel preview = (JLabel) editor.getComponent(1);
        editor.setValue(new ImageIcon(getClass().getResource(
                "/de/lorsavan/javabeans/editors/colorize.png")));
        assertEquals("colorize.png", preview.getText());
        assertTrue(preview.getToolTipText().endsWith("/colorize.png"));
        editor.setValue(null);
        assertNull(preview.getText());
    }
}
