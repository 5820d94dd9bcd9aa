package de.lorsavan.javabeans.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PropertyEditor for <code>int</code> properties. This editor displays a text field where
 * user can input an integral number.
 * <p>
 * This editor supports min and max values, stored as the client properties
 * <code>minimumValue</code> and <code>maximumValue</code> of each instance of
 * <code>IntEditor</code>.
 * </p>
 * <p>
 * This editor does not support painting the property.
 * </p>
 */
public class IntEditor extends JPanel implements PropertyEditor {

    private static final Log log = LogFactory.getLog(IntEditor.class);

    private JTextField textField = null;

    private JPanel buttonPane = null;

    private JButton increaseValueButton = null;

    private JButton decreaseValueButton = null;

    /**
     * This method initializes this.
     */
    public IntEditor() {
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        setLayout(new BorderLayout());

        // These must be set before anything reads them. The getters unbox the client properties,
        // so a missing one throws a NullPointerException. The defaults are step 1 and the full int
        // range.
        setStepSize(1);
        setMaximumValue(Integer.MAX_VALUE);
        setMinimumValue(Integer.MIN_VALUE);

        // The panel's tooltip is copied to the text field and to both buttons.
        addPropertyChangeListener("ToolTipText", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                getTextField().setToolTipText((String) e.getNewValue());
                getIncreaseValueButton().setToolTipText((String) e.getNewValue());
                getDecreaseValueButton().setToolTipText((String) e.getNewValue());
            }
        });

        add(getTextField(), BorderLayout.CENTER);
        add(getButtonPane(), BorderLayout.EAST);

        // The icon listeners are added before setDecreaseValueIcon and setIncreaseValueIcon below.
        // putClientProperty notifies only listeners that are already registered, so reversing the
        // order would leave the buttons without icons.
        addPropertyChangeListener("decreaseValueIcon", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                Icon icon = (Icon) e.getNewValue();
                getDecreaseValueButton().setIcon(icon);
            }
        });
        
        addPropertyChangeListener("increaseValueIcon", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                Icon icon = (Icon) e.getNewValue();
                getIncreaseValueButton().setIcon(icon);
            }
        });
        
        // Both images must be on the classpath. If one is missing, getResource returns null and
        // the ImageIcon constructor fails.
        setDecreaseValueIcon(new ImageIcon(this.getClass().getResource(
                "/de/lorsavan/javabeans/editors/navigate_minus.png")));
        
        setIncreaseValueIcon(new ImageIcon(this.getClass().getResource(
                "/de/lorsavan/javabeans/editors/navigate_plus.png")));
        
    }

    /**
     * This method initializes textField.
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTextField() {
        if (textField == null) {
            textField = new JTextField();
            textField.setPreferredSize(new Dimension(4, 24));
            textField.addKeyListener(new KeyAdapter() {
                // keyReleased runs once the keystroke is in the text field, so getText returns
                // the text as shown.
                public void keyReleased(KeyEvent e) {
                    String value = getTextField().getText();

                    try {
                        // Text that does not parse, such as an empty field, "-" or a number
                        // outside the int range, is skipped silently and fires no change.
                        int intValue = Integer.parseInt(value);

                        // The bounds are inclusive. A value beyond a bound is rewritten to that
                        // bound: with a maximum of 100, the text 250 becomes "100".
                        if (intValue <= getMinimumValue()) {
                            getTextField().setText(String.valueOf(getMinimumValue()));
                        } else if (intValue >= getMaximumValue()) {
                            getTextField().setText(String.valueOf(getMaximumValue()));
                        }

                        // Fired for every keystroke that parses, whether or not the text was
                        // clamped.
                        firePropertyChange(null, null, null);
                    } catch (NumberFormatException ex) {
                    }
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
        // Returns null for an empty or non-numeric field, and getAsText then yields the string
        // "null".
        try {
            return new Integer(getTextField().getText());
        } catch (NumberFormatException e) {
            log.warn(e.getMessage(), e);
            return null;
        }
    }

    /**
     * @see java.beans.PropertyEditor#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
        // Null and non-Integer values throw. The minimum and maximum are not applied to values set
        // here.
        if (value instanceof Integer) {
            getTextField().setText(value.toString());
        } else {
            throw new IllegalArgumentException("value is not an integer");
        }
    }

    /**
     * @see java.beans.PropertyEditor#getAsText()
     */
    public String getAsText() {
        return String.valueOf(getValue());
    }

    /**
     * @see java.beans.PropertyEditor#getJavaInitializationString()
     */
    public String getJavaInitializationString() {
        return null;
    }

    /**
     * @see java.beans.PropertyEditor#getTags()
     */
    public String[] getTags() {
        return null;
    }

    /**
     * @see java.beans.PropertyEditor#setAsText(java.lang.String)
     */
    public void setAsText(String text) throws IllegalArgumentException {
        try {
            // Null text also ends up here, because parseInt(null) throws a NumberFormatException.
            setValue(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("text is not a number");
        }
    }

    /**
     * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
     */
    public void paintValue(Graphics gfx, Rectangle box) {

    }

    /**
     * This method initializes buttonPane.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPane() {
        if (buttonPane == null) {
            buttonPane = new JPanel();
            // The buttons are stacked vertically, with increase above decrease.
            buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.Y_AXIS));
            buttonPane.setPreferredSize(new Dimension(26, 26));
            buttonPane.setMinimumSize(new Dimension(26, 26));
            buttonPane.add(getIncreaseValueButton(), null);
            buttonPane.add(getDecreaseValueButton(), null);
        }
        return buttonPane;
    }

    /**
     * This method initializes increaseValueButton.
     * 
     * @return javax.swing.JButton
     */
    private JButton getIncreaseValueButton() {
        if (increaseValueButton == null) {
            increaseValueButton = new JButton();
            increaseValueButton.setPreferredSize(new Dimension(30, 12));
            increaseValueButton.setMaximumSize(new Dimension(java.lang.Integer.MAX_VALUE, 
                java.lang.Integer.MAX_VALUE));
            increaseValueButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String value = getTextField().getText();

                    try {
                        int intValue = Integer.parseInt(value);

                        // Example: with step 1 and maximum 10, the value 9 becomes 10, and 10
                        // stays 10.
                        if (((long) intValue + getStepSize()) >= getMaximumValue()) {
                            intValue = getMaximumValue();
                        } else {
                            intValue += getStepSize();
                        }

                        getTextField().setText(String.valueOf(intValue));
                        // Fired even when the value was already at the maximum and did not change.
                        firePropertyChange(null, null, null);
                    } catch (NumberFormatException ex) {
                        log.debug(ex.getMessage(), ex);
                    }
                }
            });
            increaseValueButton.setMargin(new Insets(0, 14, 0, 14));
            
        }
        return increaseValueButton;
    }

    /**
     * This method initializes decreaseValueButton.
     * 
     * @return javax.swing.JButton
     */
    private JButton getDecreaseValueButton() {
        if (decreaseValueButton == null) {
            decreaseValueButton = new JButton();
            decreaseValueButton.setPreferredSize(new Dimension(30, 12));
            decreaseValueButton.setMaximumSize(new Dimension(java.lang.Integer.MAX_VALUE, 
                java.lang.Integer.MAX_VALUE));
            decreaseValueButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String value = getTextField().getText();

                    try {
                        int intValue = Integer.parseInt(value);

                        // Example: with step 1 and minimum 0, the value 1 becomes 0, and 0 stays
                        // 0.
                        if (((long) intValue - getStepSize()) <= getMinimumValue()) {
                            intValue = getMinimumValue();
                        } else {
                            intValue -= getStepSize();
                        }

                        getTextField().setText(String.valueOf(intValue));
                        firePropertyChange(null, null, null);
                    } catch (NumberFormatException ex) {
                        log.debug(ex.getMessage(), ex);
                    }
                }
            });
            decreaseValueButton.setMargin(new Insets(0, 14, 0, 14));
        }
        return decreaseValueButton;
    }

    /**
     * Returns the maximum value, which is allowed for this instance of <code>IntEditor</code>.
     * 
     * @return the maximumValue
     */
    public int getMaximumValue() {
        // The cast unboxes the stored Integer. A removed or non-Integer property makes this throw.
        return (Integer) getClientProperty("maximumValue");
    }

    /**
     * Sets the maximumValue.
     * 
     * @param maximumValue the maximumValue to set.
     */
    public void setMaximumValue(int maximumValue) {
        // The int is autoboxed, and putClientProperty fires a "maximumValue" change to registered
        // listeners.
        putClientProperty("maximumValue", maximumValue);
    }

    /**
     * Returns the value, which is minimum allowed for this instance of <code>IntEditor</code>.
     * 
     * @return the minimumValue
     */
    public int getMinimumValue() {
        return (Integer) getClientProperty("minimumValue");
    }

    /**
     * Sets the minimumValue. This property is used to evaluate if the decrease button has still
     * effect to the new value.
     * 
     * @param minimumValue the minimumValue to set.
     */
    public void setMinimumValue(int minimumValue) {
        putClientProperty("minimumValue", minimumValue);
    }

    /**
     * Returns the value by which the increase and decrease buttons change the current
     * edited value.
     * 
     * @return the stepSize
     */
    public int getStepSize() {
        return (Integer) getClientProperty("stepSize");
    }

    /**
     * Sets the value by which the increase and decrease buttons change the current edited
     * value.
     * 
     * @param stepSize the stepSize to set.
     */
    public void setStepSize(int stepSize) {
        putClientProperty("stepSize", stepSize);
    }

    /**
     * Getter for icon, to display on increase button.
     * 
     * @return icon to display on increase button.
     */
    public Icon getIncreaseValueIcon() {
        return (Icon) getClientProperty("increaseValueIcon");
    }

    /**
     * Setter for increase value icon.
     * @param increaseValueIcon the icon to display on increase button.
     */
    public void setIncreaseValueIcon(Icon increaseValueIcon) {
        // The icon is stored as a client property. The "increaseValueIcon" listener in
        // initialize() applies it to the button.
        putClientProperty("increaseValueIcon", increaseValueIcon);
    }

    /**
     * Getter for icon on decrease button.
     * 
     * @return icon to display on decrease button.
     */
    public Icon getDecreaseValueIcon() {
        return (Icon) getClientProperty("decreaseValueIcon");
    }

    /**
     * Setter for decrease value icon.
     * @param decreaseValueIcon the icon to display on decrease button.
     */
    public void setDecreaseValueIcon(Icon decreaseValueIcon) {
        putClientProperty("decreaseValueIcon", decreaseValueIcon);
    }
}
