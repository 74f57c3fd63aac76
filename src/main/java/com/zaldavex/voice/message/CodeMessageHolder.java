/*
 * Pairs an int code with a message string in public fields.
 */
package com.zaldavex.voice.message;

public class CodeMessageHolder {
    public int code;
    public String message;
}
