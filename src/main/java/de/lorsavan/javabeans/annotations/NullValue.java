package de.lorsavan.javabeans.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Legt fest, ob die Eigenschaft im Property-Editor einen null-Wert erlaubt.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NullValue
{
    boolean value() default false;
}
