/*
 * Hashes a string's bytes with MD5 and returns the digest as lowercase hex, two characters per
 * byte (32 in all), or null if the platform has no MD5 algorithm.
 */
package com.zaldavex.voice.ui.live.music;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String md5(String s) {
        String md5 = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so non-ASCII input is
            // hashed in that encoding.
            instance.update(s.getBytes());
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 255 turns the signed byte into 0 to 255; one-digit results get a
                // leading zero, e.g. byte 10 gives "a" and then "0a".
                String hexString = Integer.toHexString(digest[i] & 255);
                if (hexString.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexString);
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException unused) {
        }
        return md5;
    }
}
