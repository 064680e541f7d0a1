/*
 * Wraps a string-to-string map for a recovery job. The constructor keeps the given map reference
 * without a null check, and the getter returns that same map, so later changes by whoever built it
 * show through.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.vm;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

public class VmRecoveryMappingInfo
{
    private Map<String, String> vnicMapping;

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
        return "VmRecoveryMappingInfo{" +
            "vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
            '}';
    }
}
