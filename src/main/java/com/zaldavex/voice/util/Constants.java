/*
 * Holds two mutable static ints: preset starts at a fixed value and current starts at 0.
 */
package com.zaldavex.voice.util;

public class Constants {

    public static class Values {
        public static int preset = 22738;
        public static int current;
    }
}
