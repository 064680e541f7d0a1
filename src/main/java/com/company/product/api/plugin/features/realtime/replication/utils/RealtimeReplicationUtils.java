/*
 * Offers a null-safe emptiness check that treats a null collection the same as an empty one.
 */
package com.company.product.api.plugin.features.realtime.replication.utils;

import java.util.Collection;

public class RealtimeReplicationUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
