/*
 * Request reply that adds an is_auth value, kept as a string rather than a boolean.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;

public class AuthBean extends JsonRequestBase {
    private String is_auth;

    public String getIs_auth() { return is_auth; }
}
