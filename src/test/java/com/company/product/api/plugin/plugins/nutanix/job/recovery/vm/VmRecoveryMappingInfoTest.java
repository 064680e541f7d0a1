/*
 * Fixes the exact toString of VmRecoveryMappingInfo: the vNIC key is replaced by ****** and the
 * network value is kept.
 */
package com.company.product.api.plugin.plugins.nutanix.job.recovery.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class VmRecoveryMappingInfoTest {

    @Test
    void vmRecoveryMappingMasksNicKeys() {
        assertEquals("VmRecoveryMappingInfo{vnicMapping={******=net-b}}",
                new VmRecoveryMappingInfo(Map.of("nic-key-1", "net-b")).toString());
    }
}
