package de.lorsavan.utils;

/**
 * Hilfsmethoden fuer Strings.
 */
public class StringUtilities {

    /**
     * Prueft, ob ein String leer oder null ist.
     * @param s Ein String oder null
     * @return true fuer null oder "", sonst false.
     */
    public static boolean isEmptyOrNull(String s) {
        // Whitespace is not empty: " " gives false.
        return s == null || s.length() == 0;
    }
}
