package de.lorsavan.javabeans.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Ein boolescher Wert wird durch eine zweiwertige Combo-Box verwaltet. Die
 * Anzeige der beiden Werte kann über trueLabel und falseLabel festgelegt werden.
 * @see de.lorsavan.javabeans.annotations.BooleanLabels
 */
public class BoolEditor extends JPanel implements PropertyEditor
{

    /**
     * Combo-box indices: the true label sits at index 0 and the false label at 1. getValue and
     * setValue rely on this order.
     */
    public static final int TRUE = 0;
    public static final int FALSE = 1;
    
    private JComboBox        jComboBox                         = null;

    private DefaultComboBoxModel defaultComboBoxModel          = null;

    /** Creates a new instance of BoolEditor */
    public BoolEditor() {
        initialize();
    }

    /** This method initializes this */
    private void initialize() {
        setLayout(new BorderLayout());

        addPropertyChangeListener("ToolTipText", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e) {
                getJComboBox().setToolTipText((String)e.getNewValue());
            }

        });
        
        add(getJComboBox(), BorderLayout.CENTER);

        // Label changes arrive as client-property events, so setTrueLabel swaps the entry in
        // place.
        addPropertyChangeListener("trueLabel", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // The new label is inserted before the old entry, now at index 1, is removed, so a
                // selected old label passes its selection on to the new one. On an empty model the
                // label is only inserted.
                getDefaultComboBoxModel().insertElementAt(e.getNewValue(), TRUE);
                if(getDefaultComboBoxModel().getSize() > 1)
                {
                    getDefaultComboBoxModel().removeElementAt(TRUE + 1);
                }
            }
        });

        addPropertyChangeListener("falseLabel", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // As for the true label, the old entry, now at index 2, is removed after the
                // insert. The check is > 2 so the true entry at index 0 is never removed. With
                // only one entry, the false label is appended at index 1.
                getDefaultComboBoxModel().insertElementAt(e.getNewValue(), FALSE);
                if(getDefaultComboBoxModel().getSize() > 2)
                {
                    getDefaultComboBoxModel().removeElementAt(FALSE + 1);
                }
            }
        });

        // Must follow the listener registration, or the defaults never reach the model. The true
        // label goes first because inserting at index 1 into an empty model fails.
        setTrueLabel("Wahr");
        setFalseLabel("Falsch");
    }

    /** This method initializes jComboBox */
    private JComboBox getJComboBox() {
        if (jComboBox == null) {
            jComboBox = new JComboBox<>();
            jComboBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
                    10));
            jComboBox.addItemListener(new java.awt.event.ItemListener() {

                @Override
                public void itemStateChanged(java.awt.event.ItemEvent e) {
                    // Fires an unnamed event so listeners re-read getValue. Old and new values are
                    // both null, so the event is not dropped as unchanged.
                    firePropertyChange(null, null, null);
                }
            });
            jComboBox.setModel(getDefaultComboBoxModel());
        }
        return jComboBox;
    }

    private DefaultComboBoxModel getDefaultComboBoxModel()
    {
        if(defaultComboBoxModel == null)
        {
            defaultComboBoxModel = new DefaultComboBoxModel<>();
        }
        return defaultComboBoxModel;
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
        // Any selection other than index 0, including none (-1), reads as false.
        if(TRUE == getJComboBox().getSelectedIndex())
        {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public void setValue(Object value) {
        // Non-Boolean values, including null, are ignored and leave the selection as it is.
        if(value instanceof Boolean)
        {
            if((Boolean)value)
            {
                getJComboBox().setSelectedIndex(TRUE);
            }
            else
            {
                getJComboBox().setSelectedIndex(FALSE);
            }
        }
    }

    @Override
    public String getAsText() {
        // Returns fixed words rather than the labels, so setAsText can parse them back.
        Boolean value = (Boolean) getValue();
        if (value)
            return "true";
        return "false";
    }

    @Override
    public String getJavaInitializationString() {
        return null;
    }

    @Override
    public String[] getTags() {
        return new String[] { getTrueLabel(), getFalseLabel() };
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        // Null text is ignored. The true label of getTags and "true" in any letter case select
        // true; every other text selects false.
        if (text != null) {
            setValue(Boolean.valueOf(text) || text.equals(getTrueLabel()));
        }
    }

    @Override
    public void paintValue(Graphics gfx, Rectangle box) {
    }

    /**
     * Stored as a client property so the listener registered in initialize updates the combo box.
     */
    public void setTrueLabel(String trueLabel)
    {
        putClientProperty("trueLabel", trueLabel);
    }

    public String getTrueLabel()
    {
        return (String)getClientProperty("trueLabel");
    }

    public void setFalseLabel(String falseLabel)
    {
        putClientProperty("falseLabel", falseLabel);
    }

    public String getFalseLabel()
    {
        return (String)getClientProperty("falseLabel");
    }

}
