/*
 * A reply with a top-level signature and an auth_info object holding city, height, weight and
 * constellation. Every value, height and weight included, is kept as a string, so callers must
 * parse anything numeric.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestDoGetUserPageInfo extends JsonRequestBase {
    private AuthInfo auth_info;
    private String signature;

    public AuthInfo getAuth_info() { return auth_info; }
    public String getSignature() { return signature; }

    public static class AuthInfo {
        private String city;
        private String height;
        private String weight;
        private String constellation;

        public String getCity() { return city; }
        public String getHeight() { return height; }
        public String getWeight() { return weight; }
        public String getConstellation() { return constellation; }
    }
}
