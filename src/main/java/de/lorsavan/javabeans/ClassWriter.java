package de.lorsavan.javabeans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes a single class to an output stream.
 *
 *
 */
public class ClassWriter {

    /** To write to the outputstream. */
    private OutputStreamWriter out;
    
    /** Package name of the class, or null. */
    private String packageName;
    /** Imports */
    private final List<String> imports = new ArrayList<String>();
    /** Class name. */
    private String className;
    /** Extended class name, if null the class extends no other class. */
    private String extendsClassName;
    /** All interfaces implemented by this class. */
    private final List<String> interfaces = new ArrayList<String>();
    
    /**
     * Initializes the class writer.
     * @param file The file where the class information is written to.
     * @param packageName The package name of this class.
     * @param className Der Klassenname.
     */
    public ClassWriter(File file, String packageName, String className) throws IOException {
        if(file == null) {
            throw new IllegalArgumentException("file can't be null");
        }
        if(className == null) {
            throw new IllegalArgumentException("className can't be null");
        }
        this.packageName = packageName;
        this.className = className;
        try {
            // Opening the stream creates or truncates the file at once, before anything is
            // written; a missing parent directory makes this throw an IOException.
            this.out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        } catch(UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform, so this is not expected in practice.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * F\u00fcgt eine neue Klasse zur Liste aller zu importierenden
     * Klassen hinzu.
     * @param importName Voller Klassenname einschliesslich Paket.
     */
    public void addImport(String importName) {
        // Duplicates are dropped and first-insertion order is kept, so imports are written in the
        // order they were added.
        if(!imports.contains(importName)) {
            imports.add(importName);
        }
    }
    
    /**
     * F\u00fcgt dieser Klasse ein weiteres Interface hinzu.
     *    Ist die Klasse in einem Paket untergebracht, wird
     *    sie automatisisch mit der Methode {@link #addImport}
     *    hinzugef\u00fcgt.
     * @param interfaceName Name eines Interfaces, das die
     *           Klasse implementiert.
     */
    public void addInterface(String interfaceName) {
        // The simple name is what gets stored, so the duplicate check uses it too.
        if(!interfaces.contains(BeanUtilities.getClassName(interfaceName))) {
            String pkg = BeanUtilities.getPackageName(interfaceName);
            // Classes without a package need no import.
            if(pkg != null) {
                addImport(interfaceName);
            }
            interfaces.add(BeanUtilities.getClassName(interfaceName));
        }
    }
    
    /**
     * Gibt den Namen der Klasse zur\u00fcck.
     * @return Der Klassenname.
     */
    public String getClassName() {
        return className;
    }
    
    /**
     * Gibt den Namen der erweiterten Klasse zur\u00fcck.
     * @return Der Klassenname der erweiterten Klasse oder null
     *             falls diese keine erweiterte Klasse besitzt.
     */
    public String getExtendsClassName() {
        return extendsClassName;
    }
    
    /**
     * Extends the class with the class specified by to the 
     * parameter <code>extendsClassName</code>.
     * @param extendsClassName class to be used
     */
    public void setExtendsClassName(String extendsClassName) {
        this.extendsClassName = extendsClassName;
    }
    
    /**
     * Returns the package name of this class.
     * @return The package name or null.
     */
    public String getPackageName() {
        return packageName;
    }
    
    /**
     * Writes the class text to the file and closes it.
     * @throws IOException if the file can't be written.
     */
    public void write() throws IOException {
        try {
            out.write(toString());
        } finally {
            out.close();
        }
    }
    
    /**
     * Returns the class text information as a string.
     */
    public String toString() {
        // Output order: package line, blank line, imports, blank line, header, an empty body. For
        // example, "p" with the interface java.io.Serializable gives "package p;", "import
        // java.io.Serializable;" and "public class C implements Serializable {" followed by a
        // newline and "}".
        StringBuffer sb = new StringBuffer();

        writePackage(sb);
        writeNl(sb);
        writeImports(sb);
        writeNl(sb);
        writeModifier(sb, Modifier.PUBLIC).append(" class ").append(className).append(' ');
        writeExtends(sb);
        writeImplements(sb);
        writeBlockOpen(sb);
        
        writeNl(sb);
        writeBlockClose(sb);
        return sb.toString();
    }
    
    /**
     * Writes the package name of this class or state's writes nothing to the
     * string buffer.
     * @param sb A string buffer.
     * @return The string buffer passed to method {@link #writePackage} as
     * its parameter.
     */
    protected StringBuffer writePackage(StringBuffer sb) {
        if(packageName != null) {
            sb.append("package " + packageName); writeSemicolon(sb); writeNl(sb);
        }
        return sb;
    }
    
    /**
     * Writes the names of the imports to the specified string buffer,
     * if no imports are defined nothing will be written to the string
     * buffer <code>sb</code>.
     * @param sb String buffer from which will be written to.
     * @return The string buffer passed to the method {@link #writeImports} as
     * its parameter.
     */
    protected StringBuffer writeImports(StringBuffer sb) {
        if(!imports.isEmpty()) {
            Iterator<String> iter = imports.iterator();
            while(iter.hasNext()) {
                sb.append("import ").append(iter.next()); writeSemicolon(sb); writeNl(sb);
            }
        }
        return sb;
    }
    
    /**
     * Writes the Modifiers of this class without line break and whitespaces.
     * @param sb A string buffer.
     * @return The string buffer <code>sb</code> passed to the method
     * {@link #writeModifier}
     */
    protected StringBuffer writeModifier(StringBuffer sb, int modifier) {
        // Modifier.toString(Modifier.PUBLIC) yields "public" with no trailing space, so callers
        // add the separator.
        return sb.append(Modifier.toString(modifier));
    }
    
    protected StringBuffer writeExtends(StringBuffer sb) {
        if(extendsClassName != null) {
            // The trailing space keeps the following implements clause or brace apart.
            sb.append("extends ").append(extendsClassName).append(' ');
        }
        return sb;
    }
    
    /**
     * Writes the <code>implements</code> statement to the output
     * stream including all implements statements or state's nothing.
     * @param sb A string buffer.
     * @return The string buffer <code>sb</code> passed to the method
     * {@link #writeImplements}
     */
    protected StringBuffer writeImplements(StringBuffer sb) {
        if(!interfaces.isEmpty()) {
            sb.append("implements ");
            Iterator<String> iter = interfaces.iterator();
            while(iter.hasNext()) {
                sb.append(iter.next());
                if(iter.hasNext()) {
                    sb.append(", ");
                }
            }
            // The trailing space separates the list from the opening brace.
            sb.append(' ');
        }
        return sb;        
    }
    
    /**
     * Writes a semicolon to the string buffer.
     * @param sb A string buffer.
     * @return The string buffer <code>sb</code> passed to the method
     * {@link #writeSemicolon}
     */
    protected StringBuffer writeSemicolon(StringBuffer sb) {
        return sb.append(';');
    }
    
    /**
     * Writes a newline to the string buffer.
     * @param sb A string buffer.
     * @return The string buffer <code>sb</code> passed to the method
     * {@link #writeNl}
     */
    protected StringBuffer writeNl(StringBuffer sb) {
        // Uses the platform line separator, so the output differs between systems.
        return sb.append(System.getProperty("line.separator"));
    }
    
    /**
     * Writes an opening block starting symbol to the string buffer.
     * @param sb A string buffer.
     * @return The string buffer <code>sb</code> passed to the method
     * {@link #writeBlockOpen}
     */
    protected StringBuffer writeBlockOpen(StringBuffer sb) {
        return sb.append("{");
    }
    
    /**
     * Writes a closing block starting symbol to the string buffer.
     * @param sb A string buffer.
     * @return The string buffer <code>sb</code> passed to the method
     * {@link #writeBlockClose}
     */
    protected StringBuffer writeBlockClose(StringBuffer sb) {
        return sb.append("}");
    }
    
    
}
