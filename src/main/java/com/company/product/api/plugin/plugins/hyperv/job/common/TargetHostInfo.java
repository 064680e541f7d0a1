/*
 * Adds only a type to HypervHypervisorHostInfo, so a method signature can ask specifically for a
 * target host; it uses the password login form.
 */
package com.company.product.api.plugin.plugins.hyperv.job.common;

import com.company.product.api.plugin.plugins.hyperv.common.HypervHypervisorHostInfo;

/**
 * Hyper-V host to which a recovery or a replication writes.
 */
public class TargetHostInfo extends HypervHypervisorHostInfo {

    public TargetHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
