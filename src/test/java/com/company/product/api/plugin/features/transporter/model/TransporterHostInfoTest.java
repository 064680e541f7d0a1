/*
 * Covers how a transporter host derives its direct-connect mode from two constructor flags, when
 * it accepts proxy info, and how its long and short text forms print secrets and the mode. Direct
 * connect exists only for proxy transporters. With the proxy flag set, the second flag chooses
 * active, and otherwise the mode is passive. Without the proxy flag both checks are false, and the
 * mode prints as none in the long form and as empty in the short form.
 */
package com.company.product.api.plugin.features.transporter.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;

import org.junit.jupiter.api.Test;

class TransporterHostInfoTest {

    /**
     * Fixes every other argument, including a password, a key and a two-byte fingerprint, so the
     * tests vary only the two flags.
     */
    private static TransporterHostInfo transporter(boolean isProxyTransporter, boolean isActiveDirectConnect) {
        return new TransporterHostInfo("name", "host", 9446, 1, 2, null, "user", "pass-secret", null,
                "key-secret".getBytes(), new byte[]{1, 2}, 22, isProxyTransporter, null, null, "uuid",
                isActiveDirectConnect, null);
    }

    @Test
    void directConnectModesNeedAProxyTransporter() {
        // A proxy transporter with the active flag off is passive.
        assertTrue(transporter(true, false).isPassiveDirectConnect());
        assertTrue(transporter(true, true).isActiveDirectConnect());
        assertFalse(transporter(true, true).isPassiveDirectConnect());
        // The active flag is ignored on a transporter that is not a proxy.
        TransporterHostInfo plain = transporter(false, true);
        assertFalse(plain.isActiveDirectConnect());
        assertFalse(plain.isPassiveDirectConnect());
        // For the same unset mode, the long form prints none and the short form prints an empty
        // string.
        assertTrue(plain.toString().contains("isDirectConnect='none'"));
        assertTrue(plain.toShortString().contains("isDirectConnect=''"));
        assertTrue(transporter(true, true).toShortString().contains("isDirectConnect='active'"));
    }

    @Test
    void proxyInfoIsKeptOnlyForAnotherEndpointOrAnActiveProxyWithInternalPort() {
        TransporterHostInfo transporter = transporter(false, false);
        TransporterHostProxyInfo other = new TransporterHostProxyInfo("proxy", 9446, null, null, null, false, null);
        // Proxy info that names a different host is stored and returned as the same instance.
        assertSame(other, transporter.setTransporterHostProxyInfo(other).getTransporterHostProxyInfo());

        // Same host and port as the transporter, but not active: the setter ignores it, and the
        // earlier value stays.
        TransporterHostProxyInfo samePassive = new TransporterHostProxyInfo("host", 9446, null, null, null, false, 10);
        assertSame(other, transporter.setTransporterHostProxyInfo(samePassive).getTransporterHostProxyInfo());
        // Same endpoint, but active and with an internal port: it is accepted and replaces the
        // stored value.
        TransporterHostProxyInfo sameActive = new TransporterHostProxyInfo("host", 9446, null, null, null, true, 10);
        assertSame(sameActive, transporter.setTransporterHostProxyInfo(sameActive).getTransporterHostProxyInfo());

        // Same endpoint and active, but with no internal port: it is ignored, so a fresh
        // transporter keeps null.
        assertNull(transporter(false, false).setTransporterHostProxyInfo(
                new TransporterHostProxyInfo("host", 9446, null, null, null, true, null)).getTransporterHostProxyInfo());
        // Passing null throws NullPointerException, so this setter cannot be used to clear the
        // proxy info.
        assertThrows(NullPointerException.class, () -> transporter(false, false).setTransporterHostProxyInfo(null));
    }

    @Test
    void printsWithSecretsMaskedAndKeepsSubtypeInChains() {
        // The setters chain and keep the transporter type, so the result is assigned without a
        // cast.
        TransporterHostInfo transporter = transporter(true, false).setName("renamed").setPort(1);
        transporter.setRole(JOB_ROLE.SOURCE);
        assertEquals(JOB_ROLE.SOURCE, transporter.getRole());
        String text = transporter.toString();
        assertFalse(text.contains("secret"), text);
        // Port 1 from setPort is followed by the second and third constructor ports, printed as
        // 1-2.
        assertTrue(text.contains("name='renamed'") && text.contains("port=1, 1-2"), text);
        assertTrue(text.contains("password=[******], key=[******]"), text);
        // The fingerprint bytes print as a hex dump that starts on a new line with an offset
        // column.
        assertTrue(text.contains("fingerprint='\r\n00000000  01 02'"), text);
        String shortText = transporter.toShortString();
        // The short form leaves out credentials entirely rather than masking them.
        assertFalse(shortText.contains("username") || shortText.contains("password"), shortText);
    }
}
