/*
 * Checks the two restore-from-backup job types, one reading a backup object directly and one also
 * reading from tape data storage. Both are expected to stamp roles on the objects passed to their
 * setters. When rendered, both must hide the host password, the encryption password and the keys
 * of the network adapter map.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.NONE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BackupRecoveryJobsTest {

    @Test
    void restoreFromBackupStampsRolesAndMasksNicKeys() {
        TargetHostInfo host = new TargetHostInfo("h", "hv.example", 5985, "admin", "hostSecret");
        JobObjectInfo backup = new JobObjectInfo();
        JobObjectInfo vm = new JobObjectInfo();
        // The mapping holds a folder, a disk map and a NIC map; only the NIC map keys are treated
        // as sensitive, and the disk keys are expected to print.
        BackupRecoveryMappingInfo mapping = new BackupRecoveryMappingInfo("C:\\vm", Map.of("disk-1", "D:\\d1"), Map.of("nic-key-1", "LAN"));
        BackupRecoveryJobImpl impl = new BackupRecoveryJobImpl()
                .setTargetHostInfo(host)
                .setSourceBackupObject(backup)
                .setTargetVm(vm)
                .setMappingInfo(mapping);
        // Encryption info is set in a separate statement on the implementation type, before the
        // job is viewed through its interface.
        impl.setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("encSecret"));
        BackupRecoveryJob job = impl;

        assertSame(mapping, job.getMappingInfo());
        assertSame(host, job.getTargetHostInfo());
        assertEquals(List.of(TARGET, SOURCE, TARGET), List.of(host.getRole(), backup.getRole(), vm.getRole()));

        String text = job.toString();
        for (String secret : List.of("hostSecret", "encSecret", "nic-key-1")) {
            assertFalse(text.contains(secret), secret);
        }
        // Each NIC key is replaced by six asterisks while its network name stays, so the map keeps
        // its key-to-value shape.
        assertTrue(text.contains("vnicMapping={******=LAN}"), text);
        // Disk map keys are not masked.
        assertTrue(text.contains("disk-1"), text);
    }

    @Test
    void restoreFromTapeStampsRolesAndPrintsNoSecret() {
        // The anonymous storage keeps only a role, starting at NONE, so the later assertion shows
        // that the job's setter changed it to SOURCE.
        PluginBackupDataStorage storage = new PluginBackupDataStorage() {
            JOB_ROLE role = NONE;

            public JOB_ROLE getRole() {
                return role;
            }

            public PluginBackupDataStorage setRole(JOB_ROLE role) {
                this.role = role;
                return this;
            }
        };
        TargetHostInfo host = new TargetHostInfo("h", "hv.example", 5985, "admin", "hostSecret");
        JobObjectInfo backup = new JobObjectInfo();
        JobObjectInfo vm = new JobObjectInfo();

        // A mapping with a null folder and a null disk map must still render; the tape job also
        // keeps a last recovery point flag.
        TapeBackupRecoveryJob job = new TapeBackupRecoveryJobImpl()
                .setSourceBackupDataStorage(storage)
                .setTargetHostInfo(host)
                .setSourceBackupObject(backup)
                .setTargetVm(vm)
                .setMappingInfo(new BackupRecoveryMappingInfo(null, null, Map.of("nic-key-1", "LAN")))
                .setLastRecoveryPoint(true);

        assertSame(storage, job.getSourceBackupDataStorage());
        assertTrue(job.isLastRecoveryPoint());
        assertEquals(List.of(SOURCE, TARGET, SOURCE, TARGET), List.of(storage.getRole(), host.getRole(), backup.getRole(), vm.getRole()));

        String text = job.toString();
        // Only a leak check is made here; the exact masked format is covered by the first test.
        assertFalse(text.contains("hostSecret") || text.contains("nic-key-1"), text);
    }
}
