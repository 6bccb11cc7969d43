/*
 * Writes preference strings through a PreferenceCipher: each value is encrypted before it reaches
 * the one shared editor, and nothing is saved until commit runs.
 */
package android.obfuscation;

import android.content.SharedPreferences;

/**
 * Preferences whose values are stored encrypted
 */
public final class ObfuscatedPreferences {

    private final SharedPreferences.Editor editor;
    private final PreferenceCipher cipher;

    public ObfuscatedPreferences(final SharedPreferences prefs, final PreferenceCipher cipher) {
        super();
        this.editor = prefs.edit();
        this.cipher = cipher;
    }

    public void putString(final String key, final String value) {
        // Only the value is encrypted; the key is stored as given.
        editor.putString(key, cipher.encrypt(value));
    }

    public void commit() {
        editor.commit();
    }

}
