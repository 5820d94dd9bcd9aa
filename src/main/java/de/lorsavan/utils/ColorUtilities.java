package de.lorsavan.utils;

import java.awt.Color;

/**
 * Hilfsmethoden fuer Farben.
 */
public class ColorUtilities {

    /**
     * Gibt die RGB-Hexadezimalangabe einer Farbe zurueck (Bsp: #404040).
     * @param color Eine Farbe oder null
     * @return Die Farbe als "#RRGGBB" oder null, falls color null ist.
     */
    public static String encodeHex(Color color) {
        if(color == null) {
            return null;
        }
        // The mask drops alpha and %06X pads to six digits: blue gives "#0000FF", not "#FF".
        return String.format("#%06X", color.getRGB() & 0xFFFFFF);
    }
}
