/*
 * Holds a transporter's connection data together with the VM it is tied to. The VM is kept as a
 * host info object plus its vmMorId, next to everything the base TransporterHostInfo keeps. Both
 * constructors forward the transport settings to the superclass unchanged and then set the two
 * extra fields. Those fields are final and have only getters, so this class's own part cannot
 * change after construction.
 */
package com.company.product.api.plugin.plugins.vcloud.transporter.model;

import com.company.product.api.plugin.features.transporter.TransporterConstants;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.HostInfo;
import com.company.product.api.plugin.plugins.vcloud.common.VcloudHypervisorHostInfo;

public class VcloudTransporterHostInfo extends TransporterHostInfo {

    private final HostInfo hostInfo;
    private final String vmMorId;

    /**
     * Variant without credentials. It accepts any HostInfo and uses the superclass constructor
     * that takes no username or password.
     */
    public VcloudTransporterHostInfo(String name, String vmMorId, HostInfo vmHostInfo, String host, Integer port, Integer dataPortRangeStart, Integer dataPortRangeEnd, Integer maxLoad,
                                     TransporterConstants.LOGGING_LEVEL loggingLevel, byte[] key, byte[] fingerprint, boolean isProxyTransporter, String publicIp, Integer publicPort,
                                     String uuid, boolean isActiveDirectConnect, Integer internalPort) {
        super(name, host, port, dataPortRangeStart, dataPortRangeEnd, maxLoad, loggingLevel, key, fingerprint, isProxyTransporter, publicIp, publicPort, uuid, isActiveDirectConnect, internalPort);
        this.vmMorId = vmMorId;
        this.hostInfo = vmHostInfo;
    }

    /**
     * Variant with credentials. It accepts only a VcloudHypervisorHostInfo, forwards username and
     * password, and passes null for the superclass argument between fingerprint and
     * isProxyTransporter.
     */
    public VcloudTransporterHostInfo(String name, String vmMorId, VcloudHypervisorHostInfo vmHostInfo, String host, Integer port, Integer dataPortRangeStart, Integer dataPortRangeEnd, Integer maxLoad, String username,
                                     String password, TransporterConstants.LOGGING_LEVEL loggingLevel, byte[] key, byte[] fingerprint, boolean isProxyTransporter, String publicIp, Integer publicPort,
                                     String uuid, boolean isActiveDirectConnect, Integer internalPort) {
        super(name, host, port, dataPortRangeStart, dataPortRangeEnd, maxLoad, username, password, loggingLevel, key, fingerprint, null, isProxyTransporter, publicIp, publicPort, uuid, isActiveDirectConnect, internalPort);
        this.vmMorId = vmMorId;
        this.hostInfo = vmHostInfo;
    }

    public String getVmMorId() {
        return vmMorId;
    }

    public HostInfo getHostInfo() {
        return hostInfo;
    }

    @Override
    public String toString() {
        // The two vCloud fields come first, then a space and the superclass text, so every
        // inherited field is rendered by TransporterHostInfo.toString().
        return "VcloudTransporterHostInfo{" + "hostInfo=" + hostInfo + ", vmMorId='" + vmMorId + '\'' + "} " + super.toString();
    }
}
