/*
 * Holds one name read from JSON; it has a getter but no setter.
 */
package com.ixnenor.common.bean;

public class ValueListBean {
    private String name;

    public String getName() { return name; }
}
