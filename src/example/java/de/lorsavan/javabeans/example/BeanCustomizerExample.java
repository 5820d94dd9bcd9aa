/*
 * Opens a Swing window in which the user edits a SampleBean through a BeanCustomizer, and prints
 * the bean's values once the window is closed. main registers the editors first and then builds
 * the window on the event dispatch thread. The customizer gets its color set before the bean. The
 * window listener holds the same bean instance the customizer edits, so the printed values are the
 * edited ones.
 */
package de.lorsavan.javabeans.example;

import de.lorsavan.javabeans.BeanCustomizer;
import de.lorsavan.javabeans.JavaBeans;
import de.tjup.uiframework.ColorSet;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Zeigt ein {@link SampleBean} in einem {@link BeanCustomizer}. Beim Schliessen
 * des Fensters werden die Werte des Beans ausgegeben.
 */
public class BeanCustomizerExample {

    public static void main(String argv[]) {
        // Runs before any Swing work so that editors are registered when setObject builds the
        // rows.
        JavaBeans.setupJavaBeans();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final SampleBean bean = new SampleBean();
                ColorSet colorSet = new ColorSet();
                colorSet.addColor(Color.BLACK);
                colorSet.addColor(Color.RED);
                // A ColorSet keeps each color once, in the order it was first added.
                colorSet.addColor(new Color(0x404040));

                BeanCustomizer customizer = new BeanCustomizer();
                customizer.setColorSet(colorSet);
                customizer.setObject(bean);

                JFrame frame = new JFrame("BeanCustomizer");
                // windowClosed fires only after the frame is disposed, so DISPOSE_ON_CLOSE is what
                // lets the listener below print the bean.
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent e) {
                        System.out.println(bean);
                    }
                });
                frame.getContentPane().add(customizer);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
