/*
 * Checks that a volume mapping reports residing on a disk only after that disk id has been added,
 * and that added ids print comma-joined in insertion order.
 */
package com.company.product.api.plugin.plugins.generic.job.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VolumeMappingInfoTest {

    @Test
    void residesOnlyOnAddedDisks() {
        VolumeMappingInfo volume = new VolumeMappingInfo("v1", null, true, false, false, null);
        // A null path given to the constructor reads back as an empty string.
        assertEquals("", volume.getPath());
        assertFalse(volume.resideOnDisk("d1"));
        volume.addDiskId("d1").addDiskId("d2");
        assertTrue(volume.resideOnDisk("d1"));
        assertFalse(volume.resideOnDisk("d3"));
        assertTrue(volume.toString().contains("diskIds=d1,d2"), volume.toString());
    }
}
