/*
 * Checks that JavaBeans.setupJavaBeans registers an editor with PropertyEditorManager for each of
 * int, Integer, float, boolean, String, Color, Font and ImageIcon. It also checks that the editors
 * package comes first in the editor search path. printEditorSearchPaths is expected to return that
 * package first, followed by a newline.
 */
package de.lorsavan.javabeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lorsavan.javabeans.editors.BoolEditor;
import de.lorsavan.javabeans.editors.ColorEditor;
import de.lorsavan.javabeans.editors.FloatEditor;
import de.lorsavan.javabeans.editors.FontEditor;
import de.lorsavan.javabeans.editors.IconEditor;
import de.lorsavan.javabeans.editors.IntEditor;
import de.lorsavan.javabeans.editors.StringEditor;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyEditorManager;

import javax.swing.ImageIcon;

import org.junit.Test;

public class JavaBeansTest {

    @Test
    public void setupRegistersEditorsAndSearchPath() {
        JavaBeans.setupJavaBeans();
        assertTrue(PropertyEditorManager.findEditor(int.class) instanceof IntEditor);
        // The primitive and boxed int both map to IntEditor, so either kind of property gets the
        // same editor.
        assertTrue(PropertyEditorManager.findEditor(Integer.class) instanceof IntEditor);
        assertTrue(PropertyEditorManager.findEditor(float.class) instanceof FloatEditor);
        assertTrue(PropertyEditorManager.findEditor(boolean.class) instanceof BoolEditor);
        assertTrue(PropertyEditorManager.findEditor(String.class) instanceof StringEditor);
        assertTrue(PropertyEditorManager.findEditor(Color.class) instanceof ColorEditor);
        assertTrue(PropertyEditorManager.findEditor(Font.class) instanceof FontEditor);
        assertTrue(PropertyEditorManager.findEditor(ImageIcon.class) instanceof IconEditor);
        assertEquals("de.lorsavan.javabeans.editors",
                PropertyEditorManager.getEditorSearchPath()[0]);
        assertTrue(JavaBeans.printEditorSearchPaths().startsWith("de.lorsavan.javabeans.editors\n"));
    }
}
