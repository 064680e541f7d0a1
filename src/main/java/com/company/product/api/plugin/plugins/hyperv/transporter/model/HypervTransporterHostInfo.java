/*
 * Describes a transporter host tied to a Hyper-V VM. It keeps every TransporterHostInfo connection
 * setting and adds a VM instance id, the hypervisor host info and a Lock. All three extra values
 * are set once in the constructor, and this class offers only getters for them.
 */
package com.company.product.api.plugin.plugins.hyperv.transporter.model;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.transporter.TransporterConstants;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.plugins.hyperv.common.HypervHypervisorHostInfo;

@Deprecated
public class HypervTransporterHostInfo extends TransporterHostInfo {
    private HypervHypervisorHostInfo hostInfo;
    private String vmInstanceId;

    /**
     * Marked transient, so Java serialization skips it: a deserialized instance holds a null lock,
     * and with no setter here it stays null.
     */
    private transient Lock lock;

    public HypervTransporterHostInfo(String name,
                                     String vmInstanceId,
                                     HypervHypervisorHostInfo vmHostInfo,
                                     String host,
                                     Integer port,
                                     Integer dataPortRangeStart,
                                     Integer dataPortRangeEnd,
                                     Integer maxLoad,
                                     TransporterConstants.LOGGING_LEVEL loggingLevel,
                                     byte[] key,
                                     byte[] fingerprint,
                                     Lock lock,
                                     boolean isProxyTransporter,
                                     String publicIp,
                                     Integer publicPort,
                                     String uuid,
                                     boolean isActiveDirectConnect,
                                     Integer internalPort) {
        // Forwards every connection setting to TransporterHostInfo in its own order. Only
        // vmInstanceId, vmHostInfo and lock are kept here, and vmHostInfo is stored as hostInfo.
        super(name,
                host,
                port,
                dataPortRangeStart,
                dataPortRangeEnd,
                maxLoad,
                loggingLevel,
                key,
                fingerprint,
                isProxyTransporter,
                publicIp,
                publicPort,
                uuid,
                isActiveDirectConnect,
                internalPort);

        this.vmInstanceId = vmInstanceId;
        this.hostInfo = vmHostInfo;
        this.lock = lock;
    }

    public Lock getLock() {
        return lock;
    }

    public HypervHypervisorHostInfo getHostInfo() {
        return hostInfo;
    }

    public String getVmInstanceId() {
        return vmInstanceId;
    }

    @Override
    public String toString() {
        // Prints hostInfo through its own toString and vmInstanceId through GlobalRenderingService
        // rather than raw. The superclass text is appended after the closing brace, with a space
        // between them.
        return "HypervTransporterHostInfo{" +
                "hostInfo=" + hostInfo +
                ", vmInstanceId='" + GlobalRenderingService.obfuscate(vmInstanceId) + '\'' +
                "} " + super.toString();
    }
}
