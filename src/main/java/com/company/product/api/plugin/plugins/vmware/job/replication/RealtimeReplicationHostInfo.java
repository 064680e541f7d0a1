/*
 * Extends HostInfo with a key and with a fingerprint held both as bytes and as a string, for a
 * realtime replication endpoint. The constructor fills host, port, key and the byte fingerprint.
 * The string fingerprint is set only through its chained setter. toString prints just host, port
 * and the string fingerprint.
 */
package com.company.product.api.plugin.plugins.vmware.job.replication;

import com.company.product.api.plugin.misc.HostInfo;

public class RealtimeReplicationHostInfo
    extends HostInfo {
    private byte[] key;
    private String fingerprint;
    private byte[] fingerprintInBytes;

    public RealtimeReplicationHostInfo(String host, Integer port, byte[] key, byte[] fingerprintInBytes) {
        // Null is passed for the other three HostInfo arguments, so only host and port reach the
        // base class.
        super(null, host, port, null, null);
        this.key = key;
        this.fingerprintInBytes = fingerprintInBytes;
    }

    public byte[] getKey() {
        return key;
    }

    public RealtimeReplicationHostInfo setKey(byte[] key) {
        this.key = key;
        return this;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public RealtimeReplicationHostInfo setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public byte[] getFingerprintInBytes() {
        return fingerprintInBytes;
    }

    public RealtimeReplicationHostInfo setFingerprintInBytes(byte[] fingerprintInBytes) {
        this.fingerprintInBytes = fingerprintInBytes;
        return this;
    }

    @Override
    public String toString() {
        // The key and the byte fingerprint are left out. The fingerprint prints as null until
        // setFingerprint has been called.
        return "RealtimeReplicationHostInfo{" +
            "host=" + getHost() +
            ", port=" + getPort() +
            ", fingerprint='" + fingerprint + '\'' +
            '}';
    }
}
