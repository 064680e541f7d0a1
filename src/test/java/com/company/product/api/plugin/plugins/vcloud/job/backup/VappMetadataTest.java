/*
 * Checks that VappMetadata keeps child backup object UUIDs and child savepoint UUIDs each as one
 * string with its own separator, and splits those strings back into lists.
 */
package com.company.product.api.plugin.plugins.vcloud.job.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class VappMetadataTest {

    @Test
    void childUuidListsJoinAndSplitOnTheirOwnSeparators() {
        VappMetadata metadata = new VappMetadata();
        // Before anything is set, both list getters give empty lists rather than null.
        assertTrue(metadata.getChildBackupObjectUuidList().isEmpty());
        assertTrue(metadata.getChildSavepointUuidList().isEmpty());

        metadata.setChildBackupObjectUuids(List.of("bo-1", "bo-2"));
        metadata.setChildSavepointUuids(List.of("sp-1", "sp-2", "sp-3"));

        // Backup object UUIDs join with commas and savepoint UUIDs with semicolons; splitting each
        // string gives back the original items in order.
        assertEquals("bo-1,bo-2", metadata.getChildBackupObjectUuids());
        assertEquals("sp-1;sp-2;sp-3", metadata.getChildSavepointUuids());
        assertEquals(List.of("bo-1", "bo-2"), metadata.getChildBackupObjectUuidList());
        assertEquals(List.of("sp-1", "sp-2", "sp-3"), metadata.getChildSavepointUuidList());
    }
}
