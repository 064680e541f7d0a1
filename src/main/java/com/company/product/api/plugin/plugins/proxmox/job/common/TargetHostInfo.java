/*
 * Marks a Proxmox host as the one a job writes to; it adds no state and forwards all constructor
 * arguments unchanged.
 */
package com.company.product.api.plugin.plugins.proxmox.job.common;

import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;

/**
 * Proxmox host to which a recovery or replication writes.
 */
public class TargetHostInfo extends ProxmoxHypervisorHostInfo {

    public TargetHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
