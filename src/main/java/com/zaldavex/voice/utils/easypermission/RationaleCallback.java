/*
 * Channel through which a rationale handler passes the user's decision back.
 */
package com.zaldavex.voice.utils.easypermission;

public interface RationaleCallback {
    void onRationaleChoice(RationaleChoice choice);
}
