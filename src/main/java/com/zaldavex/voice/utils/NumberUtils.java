package com.zaldavex.voice.utils;

import com.ixnenor.common.utils.StringUtils;

/** Number parsing with fallback 0. */
public class NumberUtils {
    public static int toInt(Object value) {
        return StringUtils.toInt(value);
    }

    public static int parseCode(Object code) {
        return toInt(code);
    }

    public static int toFlag(Integer value) {
        return toInt(value);
    }

    public static int normalizeCode(Integer value) {
        return toInt(value);
    }

    /**
     * Trims the text first, so " 2.5 " gives 2.5, and null or "abc" gives 0.
     */
    public static double toDouble(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
