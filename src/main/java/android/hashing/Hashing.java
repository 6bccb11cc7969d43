/*
 * Turns text into a lowercase hex MD5 digest of its UTF-8 bytes; createKey applies it to the
 * DeviceInfo id, so one device always gets one key.
 */
package android.hashing;

import android.content.Context;
import android.device.DeviceInfo;

import java.security.MessageDigest;

/**
 * Hex digests for the studio's tokens, and this device's key
 */
public final class Hashing {

    public static String hash(final String text) {
        try {
            final StringBuilder hex = new StringBuilder();
            for (final byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // %02x pads each byte to two digits, so the result is always 32 characters; a byte
                // of -1 prints as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (final java.security.GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    public static String createKey(final Context cx) {
        return hash(DeviceInfo.getId(cx));
    }

}
