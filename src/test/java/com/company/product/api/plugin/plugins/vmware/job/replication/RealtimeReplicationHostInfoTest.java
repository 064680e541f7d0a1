/*
 * Checks that toString of a real-time replication host prints host, port and fingerprint but none
 * of the byte arrays passed to the constructor.
 */
package com.company.product.api.plugin.plugins.vmware.job.replication;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RealtimeReplicationHostInfoTest {

    @Test
    void printsHostPortAndFingerprintButNoKey() {
        RealtimeReplicationHostInfo host = new RealtimeReplicationHostInfo("journal", 9500, "key".getBytes(), new byte[]{1})
                .setFingerprint("AA:BB");
        assertEquals("RealtimeReplicationHostInfo{host=journal, port=9500, fingerprint='AA:BB'}", host.toString());
    }
}
