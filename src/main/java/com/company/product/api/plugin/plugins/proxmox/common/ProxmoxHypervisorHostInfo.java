/*
 * Carries a Proxmox host's name, address, port and login, handing all five values unchanged to the
 * HostInfo constructor, adding nothing.
 */
package com.company.product.api.plugin.plugins.proxmox.common;

import com.company.product.api.plugin.misc.HostInfo;

/**
 * A Proxmox host and its login.
 */
public class ProxmoxHypervisorHostInfo extends HostInfo {

    public ProxmoxHypervisorHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
