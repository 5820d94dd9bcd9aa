package de.lorsavan.javabeans;

import java.awt.Image;
import java.beans.PropertyDescriptor;

/**
 * Descriptor fuer einen JavaBeans.
 *
*/
public class BeanInfo {
    
    /** Liste der Properties dieses Beans. */
    private PropertyDescriptor[] propertyDescriptors;
    /** Icon representing this bean. */
    private Image icon;
    /** The BeanDescriptor of this bean. */
    private BeanDescriptor beanDescriptor;
    
    /**
     * Returns the bean descriptor of the described bean class.
     * @return The BeanDescriptor of the described bean class.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Null until setBeanDescriptor is called; BeanWriter depends on it being set.
        return beanDescriptor;
    }
    
    /**
     * Sets the bean descriptor.
     * @param beanDescriptor A BeanDescriptor.
     */
    public void setBeanDescriptor(BeanDescriptor beanDescriptor) {
        this.beanDescriptor = beanDescriptor;
    }
       
    /**
     * Returns the icon, representing the described bean.
     * @return Returns the icon.
     */
    public Image getIcon() {
        return icon;
    }
    
    /**
     * Sets the icon, representing the described bean.
     * @param icon Sets the icon.
     */
    public void setIcon(Image icon) {
        this.icon = icon;
    }
    
    /**
     * Returns an array of all known property descriptors.
     * @return An array, containing all properties known about this bean.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Returns the stored array itself, so changes made by the caller are seen by this
        // BeanInfo; it is null until set.
        return this.propertyDescriptors;
    }
    
    /**
     * Setzt die an das beschriebene Bean gehörenden Properties.
     * @param propertyDescriptors A List of property descriptors
     *         for a bean.
     */
    public void setPropertyDescriptors(PropertyDescriptor[] propertyDescriptors) {
        this.propertyDescriptors = propertyDescriptors;
    }

}
