/*
 * Wraps the virtual NIC mapping of a VM recovery. It keeps the map reference it is given and
 * prints the map through GlobalRenderingService.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.vm;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

public class VmRecoveryMappingInfo
{
    private Map<String, String> vnicMapping;

    /**
     * Stores the caller's map reference without copying it, so later changes the caller makes to
     * the map show through getVnicMapping.
     */
    public VmRecoveryMappingInfo(Map<String, String> vnicMapping)
    {
        this.vnicMapping = vnicMapping;
    }

    public Map<String, String> getVnicMapping()
    {
        return vnicMapping;
    }

    @Override
    public String toString()
    {
        // The mapping is formatted by GlobalRenderingService rather than by Map.toString.
        return "VmRecoveryMappingInfo{" +
            "vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
            '}';
    }
}
