package de.lorsavan.javabeans;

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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class offering commmon JavaBeans methods.
 *
*/
public class JavaBeans {
    
    /** Logging */
    private static final Log log = LogFactory.getLog(JavaBeans.class);
    
    /**
     * Initialize the specific javabeans components.
     */
    public static void setupJavaBeans() {
        // The paths are built only when tracing is on, to avoid the string work otherwise.
        if(log.isTraceEnabled()) {
            log.trace("Aktuelle Editor Suchpfade:\n" + printEditorSearchPaths());
        }
        // Runs before registration; registered editors are looked up before the search path, so
        // the path applies only to types registered nowhere.
        addEditorSearchPath("de.lorsavan.javabeans.editors");
        setupPropertyEditors();
    }
    
    /**
     * Setup property editors used by all JavaBeans.
     */
    public static void setupPropertyEditors() {
        // Erstelle Editoren f\u00fcr Color
        PropertyEditorManager.registerEditor(Color.class,
        	ColorEditor.class);
        // Editoren f\u00fcr Font
        PropertyEditorManager.registerEditor(Font.class,
        	FontEditor.class);
        // Editoren f\u00fcr Integer
        PropertyEditorManager.registerEditor(Integer.class,
        	IntEditor.class);
        // Primitive types need their own registration because int and Integer are separate classes
        // for PropertyEditorManager; the same goes for boolean and float below.
        PropertyEditorManager.registerEditor(Integer.TYPE,
        		IntEditor.class);
        // Editoren f\u00fcr Boolean
        PropertyEditorManager.registerEditor(Boolean.class,
        	BoolEditor.class);
        PropertyEditorManager.registerEditor(Boolean.TYPE,
    		BoolEditor.class);
        // Editoren f\u00fcr String
        PropertyEditorManager.registerEditor(String.class,
			StringEditor.class);
    	// Editoren f\u00fcr Image
        PropertyEditorManager.registerEditor(ImageIcon.class, 
                IconEditor.class);
        // Float Editor
        PropertyEditorManager.registerEditor(Float.class, 
                FloatEditor.class);
        PropertyEditorManager.registerEditor(Float.TYPE,
        		FloatEditor.class);
    }
    
    /**
     * Stellt einen Paketnamen an den Anfang des PropertyEditor-Suchpfads.
     * @param searchPath Ein Paketname. Einzelne Pakete werden wie bei Java Packages durch Punkte ("."), getrennt.
     */
    public static void addEditorSearchPath(String searchPath) {
        // A null path is ignored silently.
        if(searchPath != null) {
            String currentPaths[] = PropertyEditorManager.getEditorSearchPath();
            // Prepends rather than appends, so this package is searched before the existing paths;
            // calling it twice adds the entry twice.
            String newSearchPath[] = new String[currentPaths.length + 1];
            newSearchPath[0] = searchPath;
            for(int i=0, j=1; i<currentPaths.length; i++) {
                newSearchPath[j++] = currentPaths[i];
            }
            PropertyEditorManager.setEditorSearchPath(newSearchPath);
        }
    }
    
    /**
     * Gibt die aktuell registrierten Property Editor Suchpfade
     * zurück.
     * @return Die aktuellen Suchpfade
     */
    public static String printEditorSearchPaths() {
        try {
            String searchPath[] = PropertyEditorManager.getEditorSearchPath();
            StringBuffer sb = new StringBuffer();
            for(int i=0; i<searchPath.length; i++) {
                sb.append(searchPath[i]);
                // Paths are joined with newlines and no trailing newline; an empty search path
                // gives an empty string.
                if(i < searchPath.length - 1) {
                    sb.append('\n');
                }
            }
            return sb.toString();
        } catch(Exception e) {
            log.error(e.getMessage(), e);
            // On failure an empty string is returned so logging never throws.
            return "";
        }
    }

}
