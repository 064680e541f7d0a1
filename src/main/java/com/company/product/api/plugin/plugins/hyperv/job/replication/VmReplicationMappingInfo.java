/*
 * Carries per-VM replication settings: a configuration file path, a disk map, a NIC map and a
 * thin-disk flag, all set once by the constructor and read back through getters. There are no
 * setters, but the getters hand out the stored map references, so a caller that edits a returned
 * map changes this object too.
 */
package com.company.product.api.plugin.plugins.hyperv.job.replication;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

public class VmReplicationMappingInfo {
    private Map<String, String> vdiskMapping;
    private Map<String, String> vnicMapping;
    private String configurationFilePath;
    private Boolean forceThinDisk;

    /**
     * Takes the configuration path first, unlike the field order; no argument is checked, so any
     * of them may be null.
     */
    public VmReplicationMappingInfo(
            String configurationFilePath,
            Map<String, String> vdiskMapping,
            Map<String, String> vnicMapping,
            Boolean forceThinDisk
    ) {
        this.vdiskMapping = vdiskMapping;
        this.vnicMapping = vnicMapping;
        this.forceThinDisk = forceThinDisk;
        this.configurationFilePath = configurationFilePath;
    }

    public String getConfigurationFilePath() {
        return configurationFilePath;
    }

    /**
     * Returns the boxed flag as stored, so a caller that unboxes an unset flag gets a
     * NullPointerException.
     */
    public Boolean getForceThinDisk() {
        return forceThinDisk;
    }

    public Map<String, String> getVdiskMapping() {
        return vdiskMapping;
    }

    public Map<String, String> getVnicMapping() {
        return vnicMapping;
    }

    @Override
    public String toString() {
        // The NIC map is passed through a GlobalRenderingService helper before printing, while the
        // disk map is printed directly.
        return "VmReplicationMappingInfo{" +
                "vdiskMapping=" + vdiskMapping +
                ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
                ", configurationFilePath='" + configurationFilePath + '\'' +
                ", forceThinDisk=" + forceThinDisk +
                '}';
    }
}
