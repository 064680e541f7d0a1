/*
 * Carries the disk and NIC maps of one VMware VM replication; VmReplicationJob returns this object
 * and also exposes each map through its own getter.
 */
package com.company.product.api.plugin.plugins.vmware.job.replication;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

/**
 * Disk and NIC maps for one VM replication. Both maps are kept by reference, not copied.
 */
public class VmReplicationMappingInfo {
    private Map<String, String> vdiskMapping;
    private Map<String, String> vnicMapping;

    public VmReplicationMappingInfo(Map<String, String> vdiskMapping, Map<String, String> vnicMapping) {
        this.vdiskMapping = vdiskMapping;
        this.vnicMapping = vnicMapping;
    }

    /**
     * Returns the stored reference, so changes made through it reach every holder of this object.
     */
    public Map<String, String> getVdiskMapping() {
        return vdiskMapping;
    }

    public Map<String, String> getVnicMapping() {
        return vnicMapping;
    }

    @Override
    public String toString() {
        // As in the recovery mapping, the NIC map goes through GlobalRenderingService while the
        // disk map is printed directly.
        return "VmReplicationMappingInfo{" +
                "vdiskMapping=" + vdiskMapping +
                ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
                '}';
    }
}
