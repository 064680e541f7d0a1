/*
 * Marks a vCloud host as the target of a recovery; it adds nothing to VcloudHypervisorHostInfo and
 * only forwards the five constructor arguments.
 */
package com.company.product.api.plugin.plugins.vcloud.job.common;

import com.company.product.api.plugin.plugins.vcloud.common.VcloudHypervisorHostInfo;

/**
 * vCloud host to which a recovery writes.
 */
public class TargetHostInfo extends VcloudHypervisorHostInfo {

    public TargetHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
