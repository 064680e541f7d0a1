/*
 * Holds the two string maps of a recovery into a VM, one for vdisks and one for vnics; the
 * constructor checks nothing, so either may be null, and both getters return the stored instances.
 */
package com.company.product.api.plugin.plugins.physical.job.recovery.backup;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

/**
 * Vdisk and vnic mapping of a recovery into a VM. Both maps are kept by reference.
 */
public class BackupRecoveryMappingInfo {

    private Map<String, String> vdiskMapping;

    private Map<String, String> vnicMapping;

    public BackupRecoveryMappingInfo(Map<String, String> vdiskMapping, Map<String, String> vnicMapping) {
        this.vdiskMapping = vdiskMapping;
        this.vnicMapping = vnicMapping;
    }

    public Map<String, String> getVdiskMapping() {
        return vdiskMapping;
    }

    public Map<String, String> getVnicMapping() {
        return vnicMapping;
    }

    @Override
    public String toString() {
        return "BackupRecoveryMappingInfo{" +
                "vdiskMapping=" + vdiskMapping +
                ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
                '}';
    }
}
