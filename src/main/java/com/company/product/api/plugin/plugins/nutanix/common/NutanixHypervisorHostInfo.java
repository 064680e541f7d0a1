/*
 * Carries a Nutanix host's name, address, port and login, handing all five values unchanged to the
 * HostInfo constructor, adding nothing.
 */
package com.company.product.api.plugin.plugins.nutanix.common;

import com.company.product.api.plugin.misc.HostInfo;

/**
 * A Nutanix host and its login.
 */
public class NutanixHypervisorHostInfo extends HostInfo {

    public NutanixHypervisorHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
