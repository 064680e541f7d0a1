/*
 * Scopes the callback types that the realtime replication service accepts from callers.
 */
package com.company.product.api.plugin.features.realtime.replication;

public interface RealtimeReplicationService {

    /**
     * Handed in by the caller to find the host a replicated VM runs on.
     */
    interface HostDetector {
    }
}
