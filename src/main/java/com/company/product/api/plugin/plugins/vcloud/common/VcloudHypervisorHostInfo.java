/*
 * Adds no state of its own; the constructor hands all five login fields to HostInfo, so every
 * field and behaviour comes from there.
 */
package com.company.product.api.plugin.plugins.vcloud.common;

import com.company.product.api.plugin.misc.HostInfo;

/**
 * A vCloud host and its login.
 */
public class VcloudHypervisorHostInfo extends HostInfo {

    public VcloudHypervisorHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
