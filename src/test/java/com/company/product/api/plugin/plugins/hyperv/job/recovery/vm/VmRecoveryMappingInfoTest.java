/*
 * Checks the exact rendering of a VM recovery mapping, with NIC keys masked, network names kept
 * and a null map printed as null.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VmRecoveryMappingInfoTest {

    @Test
    void nicKeysAreMaskedAndNetworksShown() {
        // LinkedHashMap keeps insertion order, so the expected string can list both entries in a
        // fixed order.
        Map<String, String> nics = new LinkedHashMap<>();
        nics.put("nic-key-1", "LAN");
        nics.put("nic-key-2", "DMZ");

        assertEquals("VmRecoveryMappingInfo{vnicMapping={******=LAN, ******=DMZ}}", new VmRecoveryMappingInfo(nics).toString());
        assertEquals("VmRecoveryMappingInfo{vnicMapping=null}", new VmRecoveryMappingInfo(null).toString());
    }
}
