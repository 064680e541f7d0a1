/*
 * Extends the base transporter host record with a Nutanix host record, the UUID of the VM it
 * belongs to, and a lock supplied by the caller. The constructor forwards every shared setting to
 * the superclass and keeps the three extra values, which are then only read through getters.
 */
package com.company.product.api.plugin.plugins.nutanix.transporter.model;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.transporter.TransporterConstants;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.plugins.nutanix.common.NutanixHypervisorHostInfo;

@Deprecated
public class NutanixTransporterHostInfo extends TransporterHostInfo {

    private NutanixHypervisorHostInfo hostInfo;
    private String vmUuid;

    /**
     * Marked transient, so Java serialization skips this field and a deserialized instance holds
     * null here.
     */
    private transient Lock lock;

    /**
     * Stores vmHostInfo and lock by reference, with no null checks.
     */
    public NutanixTransporterHostInfo(String name, String vmUuid, NutanixHypervisorHostInfo vmHostInfo, String host, Integer port, Integer dataPortRangeStart, Integer dataPortRangeEnd, Integer maxLoad, TransporterConstants.LOGGING_LEVEL loggingLevel, byte[] key, byte[] fingerprint, Lock lock, boolean isProxyTransporter, String publicIp, Integer publicPort, String uuid, boolean isActiveDirectConnect, Integer internalPort) {
        super(name, host, port, dataPortRangeStart, dataPortRangeEnd, maxLoad, loggingLevel, key, fingerprint, isProxyTransporter, publicIp, publicPort, uuid, isActiveDirectConnect, internalPort);
        this.vmUuid = vmUuid;
        this.hostInfo = vmHostInfo;

        this.lock = lock;
    }

    public Lock getLock() {
        return lock;
    }

    public NutanixHypervisorHostInfo getHostInfo() {
        return hostInfo;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    @Override
    public String toString() {
        return "NutanixTransporterHostInfo{" +
                "hostInfo=" + hostInfo +
                ", vmUuid='" + GlobalRenderingService.obfuscate(vmUuid) + '\'' +
                "} " + super.toString();
    }
}
