/*
 * Checks JavaBeansUtils. setupPropertyDescriptorsFromAnnotations must copy Property labels and
 * descriptions into the descriptors and sort them by order. setBeanProperty must convert text to
 * the property type and wrap failures in JavaBeansException. find looks up a descriptor by name
 * and fails naming the missing one.
 */
package de.lorsavan.javabeans.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.lorsavan.javabeans.JavaBeansException;
import de.lorsavan.javabeans.TestBean;
import de.lorsavan.javabeans.annotations.Property;

import java.beans.PropertyDescriptor;

import org.junit.Test;

public class JavaBeansUtilsTest {

    /**
     * Only b has an order, -1. a and c have none and are expected to keep their relative order
     * from before the sort, so the result is b, a, c.
     */
    public static class OrderBean {
        public int getA() { return 0; }
        public void setA(int a) { }
        public int getB() { return 0; }
        @Property(label = "B", order = -1)
        public void setB(int b) { }
        public int getC() { return 0; }
        public void setC(int c) { }
    }

    static PropertyDescriptor find(PropertyDescriptor[] pds, String name) {
        for (PropertyDescriptor pd : pds) {
            if (pd.getName().equals(name)) {
                return pd;
            }
        }
        throw new AssertionError("no property " + name);
    }

    @Test
    public void labelsAndDescriptionsComeFromProperty() throws Exception {
        PropertyDescriptor[] pds =
            JavaBeansUtils.setupPropertyDescriptorsFromAnnotations(new TestBean());
        // TestBean has five read-write properties, hence five descriptors.
        assertEquals(5, pds.length);
        assertEquals("Anzahl", find(pds, "count").getDisplayName());
        assertEquals("Wie viele", find(pds, "count").getShortDescription());
        // an empty description is not set, so the label stands in for it
        assertEquals("Name", find(pds, "name").getShortDescription());
    }

    @Test
    public void setBeanPropertyConvertsAndWrapsFailures() throws Exception {
        TestBean bean = new TestBean();
        PropertyDescriptor count = find(JavaBeansUtils.getPropertyDescriptors(bean), "count");
        // The text "7" is converted to int 7 before the setter runs.
        JavaBeansUtils.setBeanProperty(bean, count, "7");
        assertEquals(7, bean.getCount());
        try {
            // With a null bean the failure is expected as a JavaBeansException whose cause is an
            // IllegalArgumentException.
            JavaBeansUtils.setBeanProperty(null, count, 1);
            fail();
        } catch (JavaBeansException e) {
            assertEquals(IllegalArgumentException.class, e.getCause().getClass());
        }
    }

    @Test
    public void descriptorsAreSortedByOrderKeepingTiesInPlace() throws Exception {
        PropertyDescriptor[] pds =
            JavaBeansUtils.setupPropertyDescriptorsFromAnnotations(new OrderBean());
        assertEquals("b", pds[0].getName());
        assertEquals("a", pds[1].getName());
        assertEquals("c", pds[2].getName());
    }
}
