/*
 * Mutable, serializable holder for a bean's package name, bean name, property list, class comment
 * and a toString flag, each read and written through a plain getter and setter pair.
 */
package de.lorsavan.javabeans.model;

import java.io.Serializable;
import java.util.List;

public class JavaBean
  implements Serializable
{
  private String            packageName;
  private String            beanName;
  /**
   * Stored and returned as the same reference, so callers that change the list change this bean;
   * it stays null until setProperties is called.
   */
  private List<JavaBeanProperty> properties;
  /**
   * False until setIncludeToString is called.
   */
  private boolean           includeToString;
  private String            classComment;

  public String getBeanName()
  {
    return this.beanName;
  }
  public void setBeanName(String beanName) {
    this.beanName = beanName;
  }
  public String getClassComment() {
    return this.classComment;
  }
  public void setClassComment(String classComment) {
    this.classComment = classComment;
  }
  public boolean isIncludeToString() {
    return this.includeToString;
  }
  public void setIncludeToString(boolean includeToString) {
    this.includeToString = includeToString;
  }
  public String getPackageName() {
    return this.packageName;
  }
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
  public List<JavaBeanProperty> getProperties() {
    return this.properties;
  }
  public void setProperties(List<JavaBeanProperty> properties) {
    this.properties = properties;
  }
}
