/*
 * Marks a host as Hyper-V and offers only HostInfo's password login, so no private key or proxy
 * transporter is set.
 */
package com.company.product.api.plugin.plugins.hyperv.common;

import com.company.product.api.plugin.misc.HostInfo;

/**
 * A Hyper-V host and its login.
 */
public class HypervHypervisorHostInfo extends HostInfo {

    public HypervHypervisorHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
