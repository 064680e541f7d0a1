/*
 * Carries a vnic mapping and a collection of vdisk names for a flash boot, both fixed at
 * construction and read back only through getters.
 */
package com.company.product.api.plugin.plugins.nutanix.job.recovery.backup;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Collection;
import java.util.Map;

/**
 * Flash boot mapping info
 *
 */
public class FlashBootMappingInfo {

    /**
     * List of vdisks that will be used
     */
    private Collection<String> vdiskList;
    /**
     * Mapping of old vnic to new vnic
     */
    private Map<String, String> vnicMapping;

    /**
     * The argument order, vnic map first, is the reverse of BackupRecoveryMappingInfo's; both
     * values are stored by reference.
     */
    public FlashBootMappingInfo(Map<String, String> vnicMapping, Collection<String> vdiskList) {
        this.vnicMapping = vnicMapping;
        this.vdiskList = vdiskList;
    }

    public Map<String, String> getVnicMapping() {
        return vnicMapping;
    }

    public Collection<String> getVdiskList() {
        return vdiskList;
    }

    /**
     * vdiskList prints in quotes through the collection's own toString, while the vnic map is
     * rendered by a GlobalRenderingService helper.
     */
    @Override
    public String toString() {
        return "FlashBootMappingInfo{" +
                ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
                ", vdiskList='" + vdiskList + '\'' +
                '}';
    }
}
