/*
 * Lists the commands that replication requests can send; only MONITOR_SNAPSHOT exists.
 */
package com.company.product.api.plugin.features.realtime.replication;

public class Constants {

    /**
     * Commands sent to the realtime replication service; the name is written into each request.
     */
    public enum COMMAND {
        MONITOR_SNAPSHOT
    }
}
