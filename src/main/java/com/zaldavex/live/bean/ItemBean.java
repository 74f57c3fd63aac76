/*
 * Serializable item exposing only a name, with no setter here.
 */
package com.zaldavex.live.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
