package com.zennetia.at.dmis.ws.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher operations behind the WS-Security UsernameToken: the AES request key encrypts the
 * credentials, and the service's RSA public key encrypts the request key.
 */
public final class CypherUtils {

    private CypherUtils() {
    }

    /**
     * Loads the JKS keystore at path from the classpath and returns the public key of the
     * certificate under alias.
     */
    public static PublicKey getPublicKeyFromKeystore(final String path, final String password, final String alias) throws GeneralSecurityException, IOException {
        final KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = CypherUtils.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("Keystore not found on the classpath: " + path);
            }
            keyStore.load(in, password.toCharArray());
        }
        return keyStore.getCertificate(alias).getPublicKey();
    }

    /**
     * A new random 128-bit AES key.
     */
    public static byte[] generateRequestKey() throws NoSuchAlgorithmException {
        final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Encrypts the UTF-8 bytes of text with the AES key.
     */
    public static byte[] cypherCredential(final byte[] key, final String text) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Encrypts the AES key with the RSA public key.
     */
    public static byte[] cypherRequestKey(final PublicKey publicKey, final byte[] key) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(key);
    }
}
