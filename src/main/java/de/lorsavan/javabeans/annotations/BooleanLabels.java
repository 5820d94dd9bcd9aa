package de.lorsavan.javabeans.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Beschriftungen, mit denen die Werte 'true' und 'false' einer
 * Boolean-Eigenschaft im Property-Editor angezeigt werden.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BooleanLabels
{
    /**
     * Both labels are required since neither has a default; they are the texts shown for true and
     * false.
     */
    String trueLabel();
    String falseLabel();

}
