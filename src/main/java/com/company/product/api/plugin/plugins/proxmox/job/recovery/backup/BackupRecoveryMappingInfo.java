/*
 * Groups a pool id with two String-to-String maps, one for virtual disks and one for virtual NICs,
 * used by the recovery job's mapping info. All three values are fixed at construction, with no
 * setters. The maps are stored and returned by reference, so changes a caller makes to them show
 * up here.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.backup;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

public class BackupRecoveryMappingInfo {

    private Map<String, String> vdiskMapping;

    private Map<String, String> vnicMapping;

    private String poolId;

    /**
     * The constructor takes poolId first, although the field and getter order differ, so a call
     * must pass the arguments in this order.
     */
    public BackupRecoveryMappingInfo(String poolId, Map<String, String> vdiskMapping, Map<String, String> vnicMapping) {
        this.vdiskMapping = vdiskMapping;
        this.vnicMapping = vnicMapping;
        this.poolId = poolId;
    }

    public Map<String, String> getVdiskMapping() {
        return vdiskMapping;
    }

    public Map<String, String> getVnicMapping() {
        return vnicMapping;
    }

    public String getPoolId() {
        return poolId;
    }

    @Override
    public String toString() {
        // vnicMapping is printed through a GlobalRenderingService helper, while vdiskMapping is
        // printed with the map's own toString.
        return "BackupRecoveryMappingInfo{" +
                "vdiskMapping=" + vdiskMapping +
                ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
                ", poolId='" + poolId + '\'' +
                '}';
    }
}
