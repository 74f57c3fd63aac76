/*
 * IntObjectPair whose constructor accepts only a String as its data.
 */
package com.zaldavex.voice.message;

public class IntObjectMessage extends IntObjectPair {

    public IntObjectMessage(int type, String data) {
        super(type, data);
    }
}
