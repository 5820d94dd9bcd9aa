package de.lorsavan.javabeans;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * The bean writer writes the source of a JavaBean.
 * 
 *
 */
public class BeanWriter {
    
    /** The extension for java source files. */
    public static final String JAVA_SOURCE_EXTENSION = "java";
    
    /** The BeanInfo Object representing the bean. */
    private BeanInfo beanInfo;
    /** Should existing files be overwritten ? */
    private boolean overwrite = false;
    
    /**
     * Writes a JavaBean according to the supplied BeanInfo.
     * @param to Root directory
     * @throws IOException An exception.
     */
    public void writeJavaBean(String to) throws IOException {
        // The specified directory has to exist.
        File root = new File(to);
        // A missing root or a plain file is rejected; only the package subdirectories below it
        // are created.
        if(!root.isDirectory()) {
            throw new IOException("Directory expected: " + to);
        }
        BeanDescriptor bd = beanInfo.getBeanDescriptor();
        String className = bd.getClassName();
        // For "a.b.C" this gives "a/b/C.java" under root.
        String file = BeanUtilities.classToFile(className) + "." + JAVA_SOURCE_EXTENSION;
        File outFile = new File(root, file);
        // Must run before ClassWriter is created, because creating the FileOutputStream truncates
        // an existing file.
        checkFile(outFile);
        outFile.getParentFile().mkdirs();
        // Die Source des Beans hat keine Basis Klasse und implementiert
        // lediglich das Interface java.io.Serializable
        ClassWriter cw = new ClassWriter(outFile, 
                    BeanUtilities.getPackageName(className), 
                    BeanUtilities.getClassName(className));
        cw.addInterface(Serializable.class.getName());
        // Writes the class text to the file and closes it.
        cw.write();
    }
    
    
    /**
     * Checks if able to write the specified file. Should not be called
     * externally, because there is no guarantee writing to the specified
     * file is successful!
     * @param file Java Source-Datei
     * @throws IOException if the file can't be written
     */
    public void checkFile(File file) throws IOException {
        // Passing this check guarantees nothing about writability; it only stops an existing file
        // from being overwritten unless overwrite is set.
        if(file.exists()) {
            if(!isOverwrite()) {
                throw new IOException("File exists: " + file.toString());
            }
        }
    }

    /**
     * Should existing files be overwritten ?
     * @return If existing files should be overwritten true, otherwise false.
     */
    public boolean isOverwrite() {
        return overwrite;
    }

    /**
     * Set flag, if existing files should be overwritten.
     * @param overwrite The overwrite to set.
     */
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    /**
     * Sets the BeanInfo of the bean to write.
     * @param beanInfo The BeanInfo representing the bean.
     */
    public void setBeanInfo(BeanInfo beanInfo) {
        this.beanInfo = beanInfo;
    }
    
}
