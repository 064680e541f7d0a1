/*
 * Marks a Nutanix host as the one a job writes to; it adds no state and forwards all constructor
 * arguments unchanged.
 */
package com.company.product.api.plugin.plugins.nutanix.job.common;

import com.company.product.api.plugin.plugins.nutanix.common.NutanixHypervisorHostInfo;

/**
 * Host to which a recovery or replication writes.
 */
public class TargetHostInfo extends NutanixHypervisorHostInfo {

    public TargetHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
