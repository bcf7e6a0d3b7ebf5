/*
 * Holds a password as Base64 text in a char array. valueOf wraps an already encoded string, encode
 * encodes plain text first, and getDecodedPassword reverses the encoding.
 */
package com.ibm.alphablox.bloxbuilder.common.datatype;

import com.alphablox.util.DecodeBase64;
import com.alphablox.util.EncodeBase64;

import java.io.IOException;

/**
 * Encodes/decodes password strings.
 *
 */
public class Password {

    private static final String PASSWORD_MASK = "********";
    private char[] password;
    private DecodeBase64 decoder;

    /**
     * No encoding is done here; a null argument throws NullPointerException from toCharArray.
     */
    public static Password valueOf(String encodedPassword) {
        return new Password(encodedPassword.toCharArray());
    }

    public static Password encode(String decodedPassword) {
        return new Password(new EncodeBase64().encode(decodedPassword).toCharArray());
    }

    private Password(char[] password) {
        this.password = password;
    }

    public String getEncodedPassword() {
        return new String(password);
    }

    /**
     * The decoder is created on the first call and reused by this instance afterwards.
     */
    public String getDecodedPassword() throws IOException {
        if (decoder == null) {
            decoder = new DecodeBase64();
        }
        return decoder.decode(new String(password));
    }

    /**
     * Note: The value of the Password object  is masked.
     */
    public String toString() {
        return PASSWORD_MASK;
    }

}
