package de.lorsavan.javabeans;

import java.beans.FeatureDescriptor;

/**
 * Deskriptor eines JavaBeans.
 * 
 * 
*/
public class BeanDescriptor extends FeatureDescriptor {
    /**
     * Both names are fixed at construction; there are no setters.
     */
    private String className;
    private String customizerClassName;
    /**
     * 
     * @param className Beanskasse
     */
    public BeanDescriptor(String className) {
        // Delegates with a null customizer, so getCustomizerClassName returns null for beans built
        // this way.
        this(className, null);
    }

    /**
     * @param className Beansklasse
     * @param customizerClassName Customizer Klasse oder null
     */
    public BeanDescriptor(String className, String customizerClassName) {
        super();
        this.className = className;
        this.customizerClassName = customizerClassName;
    }
    
    /**
     * Returns the name of the Customizer class or null if no
     * Customizer class is has set.
     * @return Die Customizer classe oder null falls keine
     *                      Customizer class  gesetzt wurde.
     */
    public String getCustomizerClassName() {
        return this.customizerClassName;
    }
    
    /**
     * Returns the class name of this object.
     * @return Gibt den ClassName zurück.
     */
    public String getClassName() {
        return className;
    }
    
}
