package de.lorsavan.javabeans.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JavaBeans-Property, die im Property-Editor angezeigt werden soll.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Property
{
    /**
     * Beschreibung der Bean-Eigenschaft, die im Property-Editor verwendet wird.
     */
    String label();
    /**
     * Beschreibung der Bean-Eigenschaft, die als Tooltip im Property-Editor 
     * verwendet wird.
     */
    String description() default "";
    /**
     * Beschreibt die Rangfolge der Bean-Eigenschaft.
     */
    int order() default 0;
}
