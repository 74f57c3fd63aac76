/*
 * Read-only pair of a count, kept as text, and a name.
 */
package com.ixnenor.common.gift.model;

public class GiftCountBean {
    private String count;
    private String name;

    public String getCount() { return count; }
    public String getName() { return name; }
}
