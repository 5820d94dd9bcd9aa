package de.lorsavan.javabeans;

import java.io.File;

/**
 * Utilities fuer JavaBeans.
 *
*/
public class BeanUtilities {

    /**
     * Kovertiert einen Klassennamen in seinen korrespondierenden Namen
     * als Java Source-Datei.
     * @param className Java Klassennamen
     * @return Relativer Dateiname für die Klassenquelle ausgehend 
     *                von einem root.
     */
    public static String classToFile(String className) {
        // Each dot becomes the separator, e.g. "a.b.C" becomes "a/b/C" on Unix and "a\b\C" on
        // Windows.
        return className.replace('.', File.separatorChar);
    }
    
    /**
     * Gibt den Paketnamen eines vollständigen Klassennamen zurück.
     * @param className Klassenname
     * @return Der Paketname der Klasse oder null, falls die Klasse
     *         keinem Paket zugeordnet ist.
     */
    public static String getPackageName(String className) {
        int i = className.lastIndexOf('.');
        // For "a.b.C" this returns "a.b"; a name without a dot returns null, not an empty string.
        return i != -1 ? className.substring(0,i) : null;
    }
    
    /**
     * Gibt den Namen der Klasse ohne ihren Pfad, bzw ohne ihr korrespondierendes Paket, zurück.
     * @param className Klassenname
     * @return Der Klassename ohne Paket.
     */
    public static String getClassName(String className) {
        int i = className.lastIndexOf('.');
        // For "a.b.C" this returns "C"; a name without a dot is returned unchanged.
        return i != -1 ? className.substring(i+1) : className;
    }
    
    public static void main(String argv[]) {
        System.out.println(BeanUtilities.classToFile("de.lorsavan.javabeans.TestBean"));
        System.out.println(BeanUtilities.getPackageName("de.lorsavan.javabeans.TestBean"));
        System.out.println(BeanUtilities.getClassName("de.lorsavan.javabeans.TestBean"));
    }
}
