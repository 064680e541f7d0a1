/*
 * Extends HostInfo with two VMware-only fields that are set once in the constructor and only read
 * afterwards.
 */
package com.company.product.api.plugin.plugins.vmware.common;

import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.HostInfo;

/**
 * A VMware host: the HostInfo login, whether it runs a free licence, and its SSH port.
 */
public class VmwareHypervisorHostInfo extends HostInfo {

    private boolean isFree;
    /**
     * Boxed Integer, so it can hold null when no SSH port is given; callers must check before
     * unboxing.
     */
    private Integer sshPort;

    public VmwareHypervisorHostInfo(String name, String host, Integer port, String username, String password,
                                    boolean isFree, Integer sshPort, TransporterHostInfo proxyHostInfo) {
        // Unlike the vCloud host, this passes a transporter proxy to the six-argument HostInfo
        // constructor.
        super(name, host, port, username, password, proxyHostInfo);
        this.isFree = isFree;
        this.sshPort = sshPort;
    }

    public boolean isFree() {
        return isFree;
    }

    public Integer getSshPort() {
        return sshPort;
    }

    @Override
    public String toString() {
        // Prints its own two fields first, then appends HostInfo's toString, so the login part is
        // rendered by the parent.
        return "VmwareHypervisorHostInfo{" +
                "isFree=" + isFree +
                ", sshPort=" + sshPort +
                "} " + super.toString();
    }
}
