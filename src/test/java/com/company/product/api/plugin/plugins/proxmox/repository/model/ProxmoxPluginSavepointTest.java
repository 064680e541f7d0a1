/*
 * Checks how backup objects and savepoints derive names, child-UUID strings, tape UUIDs, zero-disk
 * flags and text forms. A helper builds an anonymous AbstractPluginBackupObject whose savepoint
 * list is whatever the test passes, including null, so getName can be tried on each case. The
 * savepoint tests reuse one ProxmoxPluginSavepoint instance and change its fields between asserts,
 * so the order of those steps matters.
 */
package com.company.product.api.plugin.plugins.proxmox.repository.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.repository.model.AbstractPluginBackupObject;
import com.company.product.api.plugin.features.repository.model.AbstractPluginSavepoint;
import com.company.product.api.plugin.features.repository.model.PboDisk;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProxmoxPluginSavepointTest {

    /**
     * Returns a backup object with UUID "bo-uuid" whose getSavepoints hands back the given list as
     * is. setUuid returns the backup object, so the chained call is the value returned.
     */
    private static AbstractPluginBackupObject backupObject(List<ProxmoxPluginSavepoint> savepoints) {
        return new AbstractPluginBackupObject() {
            @Override
            public List<? extends AbstractPluginSavepoint> getSavepoints() {
                return savepoints;
            }
        }.setUuid("bo-uuid");
    }

    @Test
    void backupObjectIsNamedAfterItsFirstSavepointElseItsUuid() {
        // setName returns a base type, so each result is cast back to ProxmoxPluginSavepoint.
        ProxmoxPluginSavepoint first = (ProxmoxPluginSavepoint) new ProxmoxPluginSavepoint().setName("first");
        ProxmoxPluginSavepoint second = (ProxmoxPluginSavepoint) new ProxmoxPluginSavepoint().setName("second");
        // getName takes the name of the first savepoint, so "first" wins over "second".
        assertEquals("first", backupObject(List.of(first, second)).getName());
        // With an empty list or a null list, getName falls back to the backup object's UUID.
        assertEquals("bo-uuid", backupObject(List.of()).getName());
        assertEquals("bo-uuid", backupObject(null).getName());
    }

    @Test
    void childUuidsJoinWithCommas() {
        AbstractPluginBackupObject backupObject = backupObject(null);
        // The setter returns the object so the getter can chain. Two items join as "a,b" and an
        // empty list gives the empty string.
        assertEquals("a,b", backupObject.setChildBackupObjectUuids(List.of("a", "b")).getChildBackupObjectUuids());
        assertEquals("", backupObject.setChildBackupObjectUuids(List.of()).getChildBackupObjectUuids());
        // A null list is not accepted and throws NullPointerException; the cast selects the List
        // overload of the setter.
        assertThrows(NullPointerException.class, () -> backupObject.setChildBackupObjectUuids((List<String>) null));
    }

    @Test
    void tapeUuidAndZeroDisk() {
        ProxmoxPluginSavepoint savepoint = new ProxmoxPluginSavepoint();
        savepoint.setUuid("sp");
        // getTapeBackupUuid joins the savepoint UUID and the internal identifier with "~"; an
        // unset identifier prints as the word null, giving "sp~null".
        assertEquals("sp~null", savepoint.getTapeBackupUuid());
        assertEquals("sp~tape", savepoint.setInternalSavepointIdentifier("tape").getTapeBackupUuid());

        // A savepoint counts as zero-disk while its disk list is unset or empty; a single PboDisk
        // makes the flag false.
        assertTrue(savepoint.isZeroDisk());
        savepoint.setVirtualDisks(new ArrayList<>());
        assertTrue(savepoint.isZeroDisk());
        savepoint.setVirtualDisks(List.of(new PboDisk()));
        assertFalse(savepoint.isZeroDisk());
    }

    @Test
    void toStringPutsOwnFieldsBeforeTheBaseOnes() {
        ProxmoxPluginSavepoint savepoint = new ProxmoxPluginSavepoint().setHwVersion("7").setCoreCount(4);
        savepoint.setUuid("sp").setSourceItemMetadata("{\"a\":1}".getBytes());
        String text = savepoint.toString();
        // toString prints the subclass fields first, then the AbstractPluginSavepoint block after
        // a space; the unset hwUuid and memorySize print as null.
        assertTrue(text.startsWith("ProxmoxPluginSavepoint{hwVersion='7', hwUuid='null', coreCount=4, memorySize=null} AbstractPluginSavepoint{uuid='sp'"), text);
        // The metadata bytes are printed as text, so the JSON {"a":1} appears as written.
        assertTrue(text.contains("sourceItemMetadata={\"a\":1}"), text);
    }
}
