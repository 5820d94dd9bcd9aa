package de.lorsavan.javabeans.editors;

import de.lorsavan.utils.ColorUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * Zeigt eine Farbe der Combo-Box des {@link ColorEditor} als RGB-Hexadezimalangabe
 * mit einem kleinen Farbfeld. Der null-Eintrag bleibt eine leere Zeile.
 */
public class ColorCellRenderer extends DefaultListCellRenderer
{
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        // Lets the super class apply the selection and focus colours; text and icon are replaced
        // below.
        super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);
        // Values are colours, or null for the empty entry; any other type throws
        // ClassCastException.
        final Color color = (Color)value;
        // Ein Leerzeichen haelt die leere Zeile so hoch wie die anderen
        setText(color == null ? " " : ColorUtilities.encodeHex(color));
        // A new icon per call holds this cell's colour.
        setIcon(color == null ? null : new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(color);
                g.fillRect(x, y, getIconWidth(), getIconHeight());
                g.setColor(Color.BLACK);
                // drawRect covers width + 1 pixels, so the -1 keeps the border inside the 12x12
                // square.
                g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
            }

            @Override
            public int getIconWidth() {
                return 12;
            }

            @Override
            public int getIconHeight() {
                return 12;
            }
        });
        return this;
    }
}
