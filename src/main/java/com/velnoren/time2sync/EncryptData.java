/*
 * Round-trips strings through Base64: decrypt reverses encrypt, using the platform default charset
 * for bytes.
 */
package com.velnoren.time2sync;

import android.util.Base64;

public class EncryptData {

    // Base64-encode string
    public String encrypt(String input) {
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    // Base64-decode string
    public String decrypt(String input) {
        return new String(Base64.decode(input, Base64.DEFAULT));
    }
}
