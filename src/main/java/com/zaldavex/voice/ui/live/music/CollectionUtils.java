/*
 * Null-safe emptiness check that treats a null collection the same as one with no elements.
 */
package com.zaldavex.voice.ui.live.music;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
