/*
 * Decisions a rationale callback can report for one permission.
 */
package com.zaldavex.voice.utils.easypermission;

public enum RationaleChoice {
    IGNORE,
    NEXT,
    STOP
}
