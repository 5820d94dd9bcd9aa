package de.lorsavan.javabeans;

import de.lorsavan.javabeans.annotations.BooleanLabels;
import de.lorsavan.javabeans.annotations.MinimumMaximumValue;
import de.lorsavan.javabeans.annotations.NullValue;
import de.lorsavan.javabeans.annotations.StepSize;
import de.lorsavan.javabeans.editors.BoolEditor;
import de.lorsavan.javabeans.editors.ColorEditor;
import de.lorsavan.javabeans.editors.FloatEditor;
import de.lorsavan.javabeans.editors.IntEditor;
import de.lorsavan.javabeans.util.JavaBeansUtils;
import de.tjup.uiframework.ColorSet;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a generic JavaBeans customizer using special property
 * editors. Different field types are therefore edited using different
 * GUI components.
 *
*/
public class BeanCustomizer extends JPanel
    implements Serializable, Customizer {
	// Logging
    private static final Log log = LogFactory.getLog(BeanCustomizer.class);
    /** Property Deskriptoren auf den aktuellen Bean */
    private java.beans.PropertyDescriptor propertyDescriptors[];
    /** Zu konfigurierendes Bean */
    private Object beanInstance;
    /** Eine zum Model gehörige ColorSet. Die ColorSet wird durch die evtl.
     *  Property Editoren verwendet. */
    private ColorSet colorSet;
    /**
     * This is the default constructor
     */
    public BeanCustomizer() {
        super();
        initialize();
    }
    
    private void initialize() {
        this.setLayout(new GridBagLayout());
    }
    
    /**
     * Initialisiert die Property Editoren für alle Properties des
     * anzupassenden Beans.
     * @throws JavaBeansException Falls eine Property nicht gelesen
     *              werden kann oder das Property nicht korrekt
     *              instanziiert werden kann.
     */
    private void initPropertyEditors() throws JavaBeansException {
        // Rows are counted separately from the descriptor index so hidden properties leave no
        // empty grid rows; each visible property takes one row with the label in column 0 and the
        // editor in column 1.
        int layoutPositionY = 0;
        for(int i=0; i<propertyDescriptors.length; i++) {
            
            // Hidden properties get neither a label nor an editor.
            if(propertyDescriptors[i].isHidden()) {
                
            } else {
                log.trace("Initialisiere Property Editor f\u00c3\u0152r Property '" +
                    propertyDescriptors[i].getName() + "'.");

                JLabel label = new JLabel();
                label.setText(propertyDescriptors[i].getDisplayName());
                label.setToolTipText(
                        propertyDescriptors[i].getShortDescription());
                label.setFont( new Font("Dialog", Font.PLAIN, 10) );
                GridBagConstraints labelGridBagConstraints = 
                    new GridBagConstraints();
                labelGridBagConstraints.gridx = 0;
                labelGridBagConstraints.gridy = layoutPositionY;
                labelGridBagConstraints.insets = new Insets(0, 0, 0, 0);
                labelGridBagConstraints.anchor = GridBagConstraints.WEST;
                add(label, labelGridBagConstraints);
                
                GridBagConstraints editorGridBagConstraints = 
                    new GridBagConstraints();
                editorGridBagConstraints.gridx = 1;
                editorGridBagConstraints.gridy = layoutPositionY;
                editorGridBagConstraints.weightx = 1.0D;
                editorGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        
                // The bottom gap of 5 is skipped only when i is the last descriptor, so a hidden
                // last property still leaves a gap under the last visible row.
                if(i < (propertyDescriptors.length-1)) {
                    editorGridBagConstraints.insets = new Insets(0, 10, 5, 0);
                } else {
                    editorGridBagConstraints.insets = new Insets(0, 10, 0, 0);                    
                }
                
                PropertyEditor propertyEditor = 
                    findPropertyEditor(propertyDescriptors[i]);
                
                // Only editors with a custom component can be shown, so a missing editor or one
                // without a custom editor aborts setup of the whole bean, not just this row.
                if(propertyEditor == null || !propertyEditor.supportsCustomEditor()){
                    throw new JavaBeansException("Property Editor f" +
                        "\u00c3\u0152r Property '" + propertyDescriptors[i].getName() + 
                        "' nicht gefunden.");
                }
                
                Component editorComponent = propertyEditor.getCustomEditor();
                if(editorComponent instanceof JComponent) {
                    ((JComponent)editorComponent).setToolTipText(
                            propertyDescriptors[i].getShortDescription());
                }
                
                // Auswahlwerte fuer den Editor werden derzeit nicht ermittelt
                Object values = null; 
                
                // values is always null here, so this block never runs; a List picks the
                // setValues(List) overload and anything else picks setValues(Map).
                if(values != null) {
                    Class parameterClass[] = { values instanceof List ? 
                            List.class : Map.class };
                    try {
                        Method setter = 
                            propertyEditor.getClass().getMethod(
                                "setValues", parameterClass);
                        setter.invoke(propertyEditor, values);
                    } catch (Exception e) {
                        // A missing setValues method or a failed call is logged only and does not
                        // stop the setup.
                        log.trace(e.getMessage(), e);
                    }
                }
                
                Method readMethod = propertyDescriptors[i].getReadMethod();
                // A write-only property cannot be read, so setup is aborted like for a missing
                // editor.
                if(readMethod == null) {
                    throw new JavaBeansException("Property '" +
                        propertyDescriptors[i].getName() + "' kann nicht gelesen werden.");
                }
                try {
                    Object initialValue = readMethod.invoke(beanInstance,(Object[])null);
                    // A null value is not passed on, so the editor keeps its own default for null
                    // properties.
                    if(initialValue != null) {
                        propertyEditor.setValue(initialValue);
                    }
                } catch (IllegalArgumentException e) {
                    throw new JavaBeansException(e);
                } catch (IllegalAccessException e) {
                    throw new JavaBeansException(e);
                } catch (InvocationTargetException e) {
                    throw new JavaBeansException(e);
                }
                
                // The listener is added after the initial setValue, so loading the current value
                // is not written back to the bean.
                propertyEditor.addPropertyChangeListener(
                        new PropertyUpdateMediator(this, 
                                propertyDescriptors[i], propertyEditor));
                add(editorComponent, editorGridBagConstraints);
                layoutPositionY++;
            }
        }
    }
    
    /**
     * Setzt das Object des anzupassenden Beans.
     * @param bean Das Object des anzupassenden Beans.
     */
    public void setObject(Object bean) {    
        // Editors of the previous bean are dropped first, so a failed setup leaves an empty panel
        // and no partially built rows.
        removeAll();
        if(bean == null) {
            this.beanInstance = null;
            this.propertyDescriptors = null;
        } else {
            beanInstance = bean;
            try {
                propertyDescriptors = 
                     JavaBeansUtils.setupPropertyDescriptorsFromAnnotations(bean);
                initPropertyEditors();
            } catch(JavaBeansException e) {
                log.error("Fehler beim Initialisieren des BeanCustomizer", e);
                // On failure the customizer is reset to the empty state; the recursion ends at
                // once because null takes the other branch.
                setObject(null);
            }
        }
    }
    
    /**
     * Lokalisiert den PropertyEditor, der den Typ der Property
     * 'descriptor' zu verstehen vermag und bestimmt abhängig vom Typ
     * des Property Editors und vorhandenen Annotations entsprechende
     * Formatierungsparameter.
     * @param descriptor Eine Property
     * @return Der zur Property passende PropertyEditor
     */
    private PropertyEditor findPropertyEditor(PropertyDescriptor descriptor) {
        // Relies on the editor registrations and search path set up in JavaBeans.setupJavaBeans;
        // without them the type-specific branches below never match.
        PropertyEditor editor = 
            PropertyEditorManager.findEditor(descriptor.getPropertyType());

        // Ggf. Initialisieren des Property Editors basierend auf möglicherweise
        // vorhandenen Annotations, in den jeweiligen Property-Setter
        Method m = descriptor.getWriteMethod();
        // Annotations are read from the setter; a read-only property has none, so m is null
        // and no annotation is applied.
        if(editor instanceof IntEditor) {
            IntEditor intEditor = (IntEditor)editor;
            // Einstellen von Minimum- und Maximum-Wert
            if(m != null && m.isAnnotationPresent(MinimumMaximumValue.class)) {
                MinimumMaximumValue mmv = m.getAnnotation(MinimumMaximumValue.class);
                intEditor.setMinimumValue((int)mmv.minimumValue());
                intEditor.setMaximumValue((int)mmv.maximumValue());
            }
            // Einstellen der Schrittweite für Tastatur und Mausbedienung
            if(m != null && m.isAnnotationPresent(StepSize.class)) {
                StepSize ss = m.getAnnotation(StepSize.class);
                intEditor.setStepSize((int)ss.value());
            }
        } else
        if(editor instanceof FloatEditor) {
            FloatEditor floatEditor = (FloatEditor)editor;
            // Einstellen von Minimum- und Maximum-Wert
            if(m != null && m.isAnnotationPresent(MinimumMaximumValue.class)) {
                MinimumMaximumValue mmv = m.getAnnotation(MinimumMaximumValue.class);
                floatEditor.setMinimumValue(mmv.minimumValue());
                floatEditor.setMaximumValue(mmv.maximumValue());
            }
            // Einstellen der Schrittweite für Tastatur und Mausbedienung
            if(m != null && m.isAnnotationPresent(StepSize.class)) {
                StepSize ss = m.getAnnotation(StepSize.class);
                // Unlike the int branch, the step size is passed without an int cast.
                floatEditor.setStepSize(ss.value());
            }
        }
        else
        if(editor instanceof ColorEditor) {
            ColorEditor colorEditor = (ColorEditor)editor;
            ColorSet cs = getColorSet();
            if(cs != null) {
                // Without a ColorSet the editor keeps whatever colour set it had.
                colorEditor.setColorSet(cs);
            }
            // Einstellen der Erlaubnis, null als Farbauswahl zu wählen
            if(m != null && m.isAnnotationPresent(NullValue.class)) {
                NullValue nv = m.getAnnotation(NullValue.class);
                colorEditor.setAllowNullColor(nv.value());
            }
        } else
        if(editor instanceof BoolEditor) {
            BoolEditor boolEditor= (BoolEditor)editor;
            // Setzen der Wahr- und Falsch Labels
            if(m != null && m.isAnnotationPresent(BooleanLabels.class)) {
                BooleanLabels bl = m.getAnnotation(BooleanLabels.class);
                boolEditor.setTrueLabel(bl.trueLabel());
                boolEditor.setFalseLabel(bl.falseLabel());
            }
        }
        return editor;
    }
    
    /**
     * Gibt eine ggf. zum Bean assoziierte ColorSet zurück.
     * @return Eine ColorSet oder null falls keine ColorSet gesetzt
     *               wurde.
     */
    public ColorSet getColorSet() {
        return colorSet;
    }
    
    /**
     * Setzt eine korrespondierende ColorSet fuer den anzupassenden
     * Bean. Die ColorSet wird beispielsweise von Custom Editors
     * benötigt, um entsprechende Auswahlfarben anbieten zu können.
     * @param colorSet Eine ColorSet
     */
    public void setColorSet(ColorSet colorSet) {
        this.colorSet = colorSet;
    }

    /**
     * <p>Diese Klasse wird verwendet die Properties von einem
     *    JavaBeans Property zu setzen, sobald der korrespondierende
     *    Editor einen <code>PropertyChangeEvent</code> feuert.</p><br>
     * 
     */
    protected static class PropertyUpdateMediator implements PropertyChangeListener {
        /** Aktuelles BeanCustomizer Object */
        private BeanCustomizer beanCustomizer;
        /** Property, deren Wert beim Aktualisieren zu setzen ist */
        private PropertyDescriptor propertyDescriptor = null;
                
        /**
         * Konstruktor der Klasse.
         * @param beanCustomizer Zu konfigurierende BeanCustomizer
         * @param propertyDescriptor Zu konfigurierende Property
         * @param propertyEditor Verwendeter Property Editor
         */
        public PropertyUpdateMediator(BeanCustomizer beanCustomizer, 
                PropertyDescriptor propertyDescriptor, 
                PropertyEditor propertyEditor) {
            this.beanCustomizer = beanCustomizer;
            this.propertyDescriptor = propertyDescriptor;
        }
        
        /**
         * <p> Aktualisiert das Property wenn ein PropertyMediator eine
         *     Aktualisierung feuert.</p>
         * <p>Verwendet werden in allen Fällen das Object, das durch den
         *    PropertyChangeEvent gekennzeichnet ist.</p>
         * @param evt PropertyChangeEvent, der vom Property-Editor ausgelöst
         *                            wurde.
         */
        public void propertyChange(PropertyChangeEvent evt) {
        
            // Events from other sources are ignored; the value is read from the editor rather than
            // taken from the event.
            if(evt.getSource() instanceof PropertyEditor) {
                PropertyEditor editor = (PropertyEditor)evt.getSource();
                Object value = editor.getValue();
                try {
                    // Writes to the bean held by the customizer when the event fires, not to the
                    // bean that was set when this listener was created.
                    JavaBeansUtils.setBeanProperty(beanCustomizer.beanInstance, 
                            propertyDescriptor, value);
                } catch(JavaBeansException e) {
                    log.error("Fehler beim Aktualisieren des Property '" 
                        + propertyDescriptor.getName() + "'.", e);
                }
            }
        }
    }
    
}
