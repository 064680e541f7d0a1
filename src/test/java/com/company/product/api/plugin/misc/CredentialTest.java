/*
 * Checks the three credential forms, each chosen by constructor: username and password, private
 * key text with a key password, and certificate bytes with a certificate password. It also checks
 * that every form prints its password masked and shows no secret text.
 */
package com.company.product.api.plugin.misc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CredentialTest {

    @Test
    void passwordKeyAndCertificateFormsPrintNoSecret() {
        Credential password = new Credential(List.of("h1"), "user", "pass-secret");
        assertFalse(password.usePrivateKey());
        assertFalse(password.isUseCertificate());

        // In the key form, getPassword also returns the key password, and the key text comes back
        // as a char array.
        Credential key = new Credential(List.of("h1"), "user", "key-secret", "keypass-secret");
        assertTrue(key.usePrivateKey());
        assertArrayEquals("key-secret".toCharArray(), key.getPrivateKey());
        assertEquals("keypass-secret", key.getKeyPassword());
        assertEquals("keypass-secret", key.getPassword());

        Credential certificate = new Credential(List.of("h1"), "user", "pass-secret", "cert-secret".getBytes(), "certpass-secret");
        assertTrue(certificate.isUseCertificate());
        // A certificate credential does not count as using a private key.
        assertFalse(certificate.usePrivateKey());

        for (Credential credential : List.of(password, key, certificate)) {
            String text = credential.toString();
            assertFalse(text.contains("secret"), text);
            assertTrue(text.contains("password=[******]"), text);
        }
    }

    @Test
    void nullKeyTextIsRefused() {
        // The cast selects the key constructor, and null key text throws NullPointerException at
        // construction.
        assertThrows(NullPointerException.class, () -> new Credential(List.of("h1"), "user", (String) null, "keypass"));
    }
}
