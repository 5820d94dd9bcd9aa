/*
 * Runtime-retained method annotation holding a float lower bound and a float upper bound for a
 * property.
 */
package de.lorsavan.javabeans.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MinimumMaximumValue
{
    float minimumValue();
    float maximumValue();
}
