/*
 * Builds one AES/CBC encryptor in the constructor from a PBKDF2 key and reuses it for every
 * encrypt call, which returns single-line Base64 text.
 */
package android.obfuscation;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts preference values with a key derived from a salt, the package and the device id
 */
public final class PreferenceCipher {

    private final Cipher encryptor;

    public PreferenceCipher(final byte[] salt, final String packageName, final String deviceId) {
        super();
        try {
            final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // The password is the package name followed by the device id; 1024 rounds stretch it
            // into 256 bits, the AES-256 key length.
            final PBEKeySpec spec = new PBEKeySpec((packageName + deviceId).toCharArray(), salt, 1024, 256);
            final SecretKeySpec key = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
            encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryptor.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[16]));
        } catch (final GeneralSecurityException e) {
            // Only an unavailable algorithm or a rejected key or spec lands here; it becomes
            // unchecked, so callers need no handler.
            throw new RuntimeException("Invalid environment", e);
        }
    }

    public String encrypt(final String original) {
        try {
            // doFinal encrypts the whole value at once and leaves the cipher ready for the next
            // call; NO_WRAP keeps the Base64 on one line.
            return Base64.encodeToString(encryptor.doFinal(original.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (final GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

}
