/*
 * Extends the shared savepoint model with a VM's hardware version, hardware identifier, core count
 * and memory size. These are set through chained setters that return the same instance.
 */
package com.company.product.api.plugin.plugins.proxmox.repository.model;

import com.company.product.api.plugin.features.repository.model.AbstractPluginSavepoint;

public class ProxmoxPluginSavepoint extends AbstractPluginSavepoint {

    private String hwVersion;
    private String hwUuid;
    /**
     * Boxed, so null means the value was not recorded; this class enforces no unit or range for
     * either count.
     */
    private Integer coreCount;
    private Long memorySize;

    public String getHwVersion() {
        return hwVersion;
    }

    public ProxmoxPluginSavepoint setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
        return this;
    }

    public String getHwUuid() {
        return hwUuid;
    }

    public ProxmoxPluginSavepoint setHwUuid(String hwUuid) {
        this.hwUuid = hwUuid;
        return this;
    }

    public Integer getCoreCount() {
        return coreCount;
    }

    public ProxmoxPluginSavepoint setCoreCount(Integer coreCount) {
        this.coreCount = coreCount;
        return this;
    }

    public Long getMemorySize() {
        return memorySize;
    }

    public ProxmoxPluginSavepoint setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
        return this;
    }

    @Override
    public String toString() {
        // Appends the parent's toString after the closing brace, so shared savepoint fields print
        // after these four.
        return "ProxmoxPluginSavepoint{" +
                "hwVersion='" + hwVersion + '\'' +
                ", hwUuid='" + hwUuid + '\'' +
                ", coreCount=" + coreCount +
                ", memorySize=" + memorySize +
                "} " + super.toString();
    }
}
