/*
 * Carries the disk map of one VMware backup, String keys to Boolean flags, and prints it for logs.
 */
package com.company.product.api.plugin.plugins.vmware.job.backup;

import java.util.Map;

/**
 * Holds the disk map as given, without copying; the getter hands back that same instance.
 */
public class VmBackupMappingInfo {
    private Map<String, Boolean> vdiskMapping;

    public VmBackupMappingInfo(Map<String, Boolean> vdiskMapping) {
        this.vdiskMapping = vdiskMapping;
    }

    public Map<String, Boolean> getVdiskMapping() {
        return vdiskMapping;
    }

    @Override
    public String toString() {
        // Relies on the map's own toString; a null map prints as "vdiskMapping=null".
        return "VmBackupMappingInfo{" +
                "vdiskMapping=" + vdiskMapping +
                '}';
    }
}
