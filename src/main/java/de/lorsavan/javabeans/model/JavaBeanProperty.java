package de.lorsavan.javabeans.model;

import java.io.Serializable;

/**
 * Eine Eigenschaft eines {@link JavaBean}.
 */
public class JavaBeanProperty
  implements Serializable
{
}
