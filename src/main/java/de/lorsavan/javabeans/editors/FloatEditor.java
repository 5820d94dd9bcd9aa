/*
 * Edits a Float as text in a field, with increase and decrease buttons stacked to its right. The
 * minimum, maximum, step size and both button icons are kept as client properties on the panel.
 * Icon changes reach the buttons through property listeners, while the bounds and the step are
 * read afresh on each key release or button press. Typing is clamped to the bounds, each button
 * moves the value by one step without passing a bound, and every accepted change fires an unnamed
 * property change so the host re-reads getValue. Without further settings the step is 1 and there
 * are no bounds.
 */
package de.lorsavan.javabeans.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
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

public class FloatEditor extends JPanel implements PropertyEditor
{
    private   static final Log  log                       = LogFactory.getLog(FloatEditor.class);

    private JTextField             textField                        = null;

    private JPanel                 buttonPane                       = null;

    private JButton                increaseValueButton              = null;

    private JButton                decreaseValueButton              = null;

    public FloatEditor() {
        initialize();
    }

    /** This method initializes this */
    private void initialize() {
        setLayout(new BorderLayout());
        // These defaults come first because the getters unbox the client properties and would fail
        // while they are unset. With infinite bounds only the infinities themselves hit the
        // clamping branches.
        setStepSize(1f);
        setMaximumValue(Float.POSITIVE_INFINITY);
        setMinimumValue(Float.NEGATIVE_INFINITY);
        // Forwards the tooltip set on the panel to the text field and to both buttons, since those
        // are the components under the mouse.
        addPropertyChangeListener("ToolTipText", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e) {
                getTextField().setToolTipText((String)e.getNewValue());
                getIncreaseValueButton().setToolTipText((String)e.getNewValue());
                getDecreaseValueButton().setToolTipText((String)e.getNewValue());
            }

        });

        add(getTextField(), BorderLayout.CENTER);
        add(getButtonPane(), BorderLayout.EAST);

        // The icon listeners are registered before the initial icons are set below; if they were
        // added later, the first putClientProperty events would be missed and the buttons would
        // stay blank.
        addPropertyChangeListener("decreaseValueIcon",
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent e) {
                        Icon icon = (Icon) e.getNewValue();
                        getDecreaseValueButton().setIcon(icon);
                    }
                });
        addPropertyChangeListener("increaseValueIcon",
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent e) {
                        Icon icon = (Icon) e.getNewValue();
                        getIncreaseValueButton().setIcon(icon);
                    }
                });
        // The default arrow icons are loaded as classpath resources next to this class.
        setDecreaseValueIcon(new ImageIcon(
                getClass().getResource(
                        "/de/lorsavan/javabeans/editors/navigate_minus.png")));
        setIncreaseValueIcon(new ImageIcon(
                getClass().getResource(
                        "/de/lorsavan/javabeans/editors/navigate_plus.png")));

    }

    /** This method initializes textField */
    private JTextField getTextField() {
        if (textField == null) {
            textField = new JTextField();
            textField
                    .setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
            textField.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyReleased(java.awt.event.KeyEvent e) {
                    // Listeners get KEY_RELEASED once the keystroke is in the field, so this
                    // checks the text as shown.
                    String value = getTextField().getText();
                    try {
                        float floatValue = Float.parseFloat(value);
                        // A value equal to a bound is also rewritten: with minimum 0, typing "0"
                        // becomes "0.0", and typing "-5" becomes "0.0". Unparsable text such as
                        // "-" or "" in the middle of typing is left as it is and fires nothing.
                        if (floatValue <= getMinimumValue()) {
                            getTextField().setText(
                                    String.valueOf(getMinimumValue()));
                        } else if (floatValue >= getMaximumValue()) {
                            getTextField().setText(
                                    String.valueOf(getMaximumValue()));
                        }
                        // Fires on every released key that leaves a parsable number, including
                        // keys that did not change the text.
                        firePropertyChange(null, null, null);
                    } catch (NumberFormatException ex) {
                        // no problem
                    }
                }
            });
        }
        return textField;
    }

    @Override
    public boolean isPaintable() {
        return false;
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }

    @Override
    public Component getCustomEditor() {
        return this;
    }

    @Override
    public Object getValue() {
        try {
            // Unparsable text is logged as a warning and yields null instead of throwing.
            return new Float(getTextField().getText());
        } catch (NumberFormatException e) {
            log.warn(e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void setValue(Object value) {
        // Only Float is accepted; null and other Number types such as Double or Integer throw.
        if (value instanceof Float) {
            // Float.toString writes e.g. 2.5f as "2.5". No clamping happens here, so a value
            // outside the bounds is shown unchanged until the next keystroke or button press.
            getTextField().setText(value.toString());
        } else {
            throw new IllegalArgumentException("value is not an integer");
        }
    }

    @Override
    public String getAsText() {
        // String.valueOf with a null object gives "null" when the text cannot be parsed.
        return String.valueOf(getValue());
    }

    @Override
    public String getJavaInitializationString() {
        return null;
    }

    @Override
    public String[] getTags() {
        return null;
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        try {
            // The primitive is boxed to Float, which setValue accepts. For example, "1e3" is set
            // as "1000.0".
            float value = Float.parseFloat(text);
            setValue(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("text is not a number");
        }
    }

    @Override
    public void paintValue(Graphics gfx, Rectangle box) {
    }

    /** This method initializes buttonPane */
    private JPanel getButtonPane() {
        // The fixed 26x26 pane keeps the text field as wide as the panel allows, with the two
        // buttons stacked vertically on its east side.
        if (buttonPane == null) {
            buttonPane = new JPanel();
            buttonPane
                    .setLayout(new BoxLayout(buttonPane, BoxLayout.Y_AXIS));
            buttonPane.setMinimumSize(new java.awt.Dimension(26, 26));
            buttonPane.setPreferredSize(new java.awt.Dimension(26, 26));
            buttonPane.add(getIncreaseValueButton(), null);
            buttonPane.add(getDecreaseValueButton(), null);
        }
        return buttonPane;
    }

    /** This method initializes increaseValueButton */
    private JButton getIncreaseValueButton() {
        if (increaseValueButton == null) {
            increaseValueButton = new JButton();
            // The unbounded maximum size lets BoxLayout stretch each button to share the pane
            // height.
            increaseValueButton.setPreferredSize(new java.awt.Dimension(30, 12));
            increaseValueButton.setMaximumSize(new java.awt.Dimension(
                    Integer.MAX_VALUE, Integer.MAX_VALUE));
            increaseValueButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    String value = getTextField().getText();
                    try {
                        float floatValue = Float.parseFloat(value);
                        // A step that would reach or pass the maximum lands exactly on it. With
                        // maximum 10 and step 3, a value of 8 gives 11, so the field shows "10.0",
                        // while 5 gives "8.0".
                        if (floatValue + getStepSize() >= getMaximumValue()) {
                            floatValue = getMaximumValue();
                        } else {
                            floatValue += getStepSize();
                        }
                        getTextField().setText(String.valueOf(floatValue));
                        firePropertyChange(null, null, null);
                    } catch (NumberFormatException ex) {
                        // When the text cannot be parsed the button does nothing, and the failure
                        // is logged only at debug level.
                        log.debug(ex.getMessage(), ex);
                    }
                }
            });
            increaseValueButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
        }
        return increaseValueButton;
    }

    /** This method initializes decreaseValueButton */
    private JButton getDecreaseValueButton() {
        if (decreaseValueButton == null) {
            decreaseValueButton = new JButton();
            decreaseValueButton.setPreferredSize(new java.awt.Dimension(30, 12));
            decreaseValueButton.setMaximumSize(new java.awt.Dimension(
                    Integer.MAX_VALUE, Integer.MAX_VALUE));
            decreaseValueButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    String value = getTextField().getText();
                    try {
                        float floatValue = Float.parseFloat(value);
                        // This mirrors the increase button. With minimum 0 and step 1, a value of
                        // 0.5 gives -0.5, which is at or below the minimum, so the field shows
                        // "0.0".
                        if (floatValue - getStepSize() <= getMinimumValue()) {
                            floatValue = getMinimumValue();
                        } else {
                            floatValue -= getStepSize();
                        }
                        getTextField().setText(String.valueOf(floatValue));
                        firePropertyChange(null, null, null);
                    } catch (NumberFormatException ex) {
                        log.debug(ex.getMessage(), ex);
                    }
                }
            });
            decreaseValueButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
        }
        return decreaseValueButton;
    }

    public float getMaximumValue()
    {
        // Safe to unbox once initialize has stored the default bound.
        return (Float)getClientProperty("maximumValue");
    }

    public void setMaximumValue(float maximumValue)
    {
        // Changing a bound does not recheck the current text; the new bound only takes effect on
        // the next key release or button press.
        putClientProperty("maximumValue", maximumValue);
    }

    public float getMinimumValue()
    {
        return (Float)getClientProperty("minimumValue");
    }

    public void setMinimumValue(float minimumValue)
    {
        putClientProperty("minimumValue", minimumValue);
    }

    public float getStepSize()
    {
        return (Float)getClientProperty("stepSize");
    }

    public void setStepSize(float stepSize)
    {
        // Only the buttons use the step size; typed values are not rounded to it.
        putClientProperty("stepSize", stepSize);
    }

    public Icon getIncreaseValueIcon()
    {
        return (Icon)getClientProperty("increaseValueIcon");
    }

    public void setIncreaseValueIcon(Icon increaseValueIcon)
    {
        // Storing the icon fires "increaseValueIcon", and the listener from initialize puts it on
        // the button.
        putClientProperty("increaseValueIcon", increaseValueIcon);
    }

    public Icon getDecreaseValueIcon()
    {
        return (Icon)getClientProperty("decreaseValueIcon");
    }

    public void setDecreaseValueIcon(Icon decreaseValueIcon)
    {
        putClientProperty("decreaseValueIcon", decreaseValueIcon);
    }

}
