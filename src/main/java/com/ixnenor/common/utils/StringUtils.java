package com.ixnenor.common.utils;

/** String helpers. */
public class StringUtils {
    /** Parses a number (decimals truncated); 0 for null or garbage. */
    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
