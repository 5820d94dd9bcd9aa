package de.lorsavan.javabeans.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <code>StringEditor</code> is a simple property editor to edit attribute values of type string.
 * <p>
 * The editor implements the custom editor flag and therefore can be displayed in a property sheet.
 * </p>
 * <p>
 * It doesn't support painting the values string.
 * </p>
 * <p>
 * The user supplied values are accessed from the JTextField instance. An empty text is treated as
 * <code>null</code>, see <code>getValue()</code> and <code>setValue(Object)</code>.
 * </p>
 */
public class StringEditor extends JPanel implements PropertyEditor {
	
	private JTextField textField = null;

	/**
	 * Constructor of default property editor for Strings.
	 */
	public StringEditor() {
		this.initialize();
	}

	/**
	 * Creates this <code>JPanel</code>, which is the editor component.
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		 
        // The panel's tooltip is copied to the text field.
        this.addPropertyChangeListener("ToolTipText", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                getTextField().setToolTipText((String) e.getNewValue());
            }
        });		
		this.add(getTextField(), BorderLayout.CENTER);
		
		// Writes the property's toString() into the field; like any change of the text, this
		// fires an editor change.
		this.addPropertyChangeListener("initialValue", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
            	getTextField().setText(e.getNewValue().toString());
            }       
        });
	}
	
	private JTextField getTextField() {
		if(textField == null) {
			textField = new JTextField();
			textField.setPreferredSize(new Dimension(4, 24));
			textField.setFont(new Font("Dialog", Font.PLAIN, 10));
			// Runs once a change is in the field, whether typed, pasted or set by setText, so
			// getValue in a listener sees the text as shown.
			textField.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    firePropertyChange(null, null, null);
                }
                public void removeUpdate(DocumentEvent e) {
                    firePropertyChange(null, null, null);
                }
                public void changedUpdate(DocumentEvent e) {
                }
            });
		}
		return textField;
	}
	
	/**
	 * @see java.beans.PropertyEditor#isPaintable()
	 */
	public boolean isPaintable() {
		return false;
	}

	/**
	 * @see java.beans.PropertyEditor#supportsCustomEditor()
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * @see java.beans.PropertyEditor#getCustomEditor()
	 */
	public Component getCustomEditor() {
		return this;
	}

	/**
	 * @see java.beans.PropertyEditor#getValue()
	 */
	public Object getValue() {
		String value = getTextField().getText();
		// Empty text maps to null, so getValue and getAsText never return "".
		if("".equals(value)) {
			return null;
		}
		return value;
	}

	/**
	 * @see java.beans.PropertyEditor#setValue(java.lang.Object)
	 */
	public void setValue(Object value) {
		// Null clears the field. Any other object is stored via String.valueOf and is read back as
		// a String.
		if(value != null) {
			getTextField().setText(String.valueOf(value));
		}  else {
			getTextField().setText("");
		}
	}

	/**
	 * @see java.beans.PropertyEditor#getAsText()
	 */
	public String getAsText() {
		return (String)getValue();
	}

	/**
	 * No initialization string is supported by this implementation.
	 * 
	 * @see java.beans.PropertyEditor#getJavaInitializationString()
	 */
	public String getJavaInitializationString() {
		return null;
	}

	/**
	 * This implementation hasn't predefined values, therefore this method returns always 
	 * null.
	 * 
	 * @see java.beans.PropertyEditor#getTags()
	 */
	public String[] getTags() {
		return null;
	}

	/**
	 * @see java.beans.PropertyEditor#setAsText(java.lang.String)
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		// Null text clears the field.
		setValue(text);
	}

	/**
	 * This implementation does not support painting the values string.
	 * 
	 * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
	 */
	public void paintValue(Graphics gfx, Rectangle box) {
		// empty implementation
	}

}
