/*
 * Carries the disk and NIC maps of one vCloud recovery and renders them for logs.
 */
package com.company.product.api.plugin.plugins.vcloud.job.recovery.backup;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

/**
 * Vdisk and nic mapping info
 *
 */
public class BackupRecoveryMappingInfo {

    /**
     * Mapping of vdisks
     */
    private Map<String, String> vdiskMapping;
    /**
     * Mapping of old vnic to new vnic
     */
    private Map<String, String> vnicMapping;

    /**
     * Both maps are kept by reference with no copy or null check, so later changes by the caller
     * appear here.
     */
    public BackupRecoveryMappingInfo(Map<String, String> vdiskMapping, Map<String, String> vnicMapping) {
        this.vdiskMapping = vdiskMapping;
        this.vnicMapping = vnicMapping;
    }

    /**
     * Returns the stored map itself, so edits made through it change what every later reader of
     * this object sees.
     */
    public Map<String, String> getVdiskMapping() {
        return vdiskMapping;
    }

    public Map<String, String> getVnicMapping() {
        return vnicMapping;
    }

    @Override
    public String toString() {
        // The disk map is printed with its own toString, while the NIC map goes through
        // GlobalRenderingService first, so the two maps appear in different forms in log output.
        return "BackupRecoveryMappingInfo{" +
                "vdiskMapping=" + vdiskMapping +
                ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
                '}';
    }
}
