/*
 * Static helpers over java.beans introspection of a bean instance's runtime class, stopping at
 * Object so that getClass is not reported as a property. Every lookup goes through getBeanInfo,
 * which rejects null and wraps IntrospectionException in JavaBeansException. Property annotations
 * on setters supply display labels, descriptions and a sort order for descriptors, and
 * setBeanProperty writes values by descriptor name through Commons BeanUtils.
 */
package de.lorsavan.javabeans.util;

import de.lorsavan.javabeans.JavaBeansException;
import de.lorsavan.javabeans.annotations.Property;
import de.lorsavan.utils.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import org.apache.commons.beanutils.BeanUtils;

public class JavaBeansUtils {
	public static BeanInfo getBeanInfo(Object bean) throws JavaBeansException {
		if (bean == null)
			throw new IllegalArgumentException("bean can't be null");
		try {
			return Introspector.getBeanInfo(bean.getClass(), Object.class);
		} catch (IntrospectionException e) {
			throw new JavaBeansException(e);
		}
	}
	
	public static BeanDescriptor getBeanDescriptor(Object bean) throws JavaBeansException {
		return getBeanInfo(bean).getBeanDescriptor();
	}
	
	public static Class<?> getBeanClass(Object bean) throws JavaBeansException {
		return getBeanDescriptor(bean).getBeanClass();
	}
	
	public static PropertyDescriptor[] getPropertyDescriptors(Object bean) throws JavaBeansException {
		return getBeanInfo(bean).getPropertyDescriptors();
	}
	
	public static PropertyDescriptor[] setupPropertyDescriptorsFromAnnotations(Object bean) throws JavaBeansException {
		final BeanInfo bi = getBeanInfo(bean);
		final PropertyDescriptor[] pds = bi.getPropertyDescriptors();
		// orders[i] tracks pds[i]; properties without the annotation keep 0, so they sort after
		// negative orders and before positive ones.
		final int[] orders = new int[pds.length];
		int i = 0;
		for (final PropertyDescriptor pd : pds) {
			orders[i] = 0;
			final Method m = pd.getWriteMethod();
			// read-only properties have no write method to carry the annotation
			Property property = m == null ? null : m.getAnnotation(Property.class);
			if (property != null) {
				// The label always replaces the display name, while an empty description leaves
				// the existing short description in place.
				pd.setDisplayName(property.label());
				final String s = property.description();
				if (!StringUtilities.isEmptyOrNull(s)) {
					pd.setShortDescription(s);
				}
				orders[i] = property.order();
			}
			i++;
		}
		// Sorts the descriptors by their order in place; equal orders keep the given order.
		for (int j = 1; j < pds.length; j++) {
			// Orders [2, 0, 1] become [0, 2, 1] when j is 1 and [0, 1, 2] when j is 2, and each
			// swap moves the matching descriptor too.
			for (int k = j; k > 0 && orders[k - 1] > orders[k]; k--) {
				final int order = orders[k];
				orders[k] = orders[k - 1];
				orders[k - 1] = order;
				final PropertyDescriptor pd = pds[k];
				pds[k] = pds[k - 1];
				pds[k - 1] = pd;
			}
		}
		return pds;
	}
	
	public static void setBeanProperty(Object bean, PropertyDescriptor propertyDescriptor, Object value) throws JavaBeansException {
		if (propertyDescriptor == null)
			throw new IllegalArgumentException("propertyDescriptor can't be null");
		try {
			// Any failure from the write, such as a missing or read-only property, is rethrown as
			// JavaBeansException.
			BeanUtils.setProperty(bean, propertyDescriptor.getName(), value);
		} catch (Exception e) {
			throw new JavaBeansException(e);
		}
	}
}
