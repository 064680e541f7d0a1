/*
 * Builds a replication-from-backup job that reuses the backup recovery mapping type. It checks
 * role stamping and that the mapping instance comes back as given. It also checks that the host
 * password, the encryption password and the NIC keys never appear in toString.
 */
package com.company.product.api.plugin.plugins.hyperv.job.replication.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.recovery.backup.BackupRecoveryMappingInfo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BackupReplicationJobImplTest {

    @Test
    void replicationFromBackupStampsRolesAndMasksSecrets() {
        TargetHostInfo host = new TargetHostInfo("h", "hv.example", 5985, "admin", "hostSecret");
        JobObjectInfo backup = new JobObjectInfo();
        JobObjectInfo replica = new JobObjectInfo();
        // The folder is null here, so rendering must still succeed with only the disk and NIC maps
        // present.
        BackupRecoveryMappingInfo mapping = new BackupRecoveryMappingInfo(null, Map.of("disk-1", "D:\\d1"), Map.of("nic-key-1", "LAN"));

        BackupReplicationJob job = new BackupReplicationJobImpl()
                .setTargetHostInfo(host)
                .setSourceBackupObject(backup)
                .setTargetVm(replica)
                .setMappingInfo(mapping)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("encSecret"));

        assertSame(mapping, job.getMappingInfo());
        // The backup object is the only SOURCE; host and replica are TARGET.
        assertEquals(List.of(TARGET, SOURCE, TARGET), List.of(host.getRole(), backup.getRole(), replica.getRole()));

        String text = job.toString();
        for (String secret : List.of("hostSecret", "encSecret", "nic-key-1")) {
            assertFalse(text.contains(secret), secret);
        }
        // The encryption password prints in masked JSON form even though the use flag was never
        // set.
        assertTrue(text.contains("\"password\":\"******\""), text);
    }
}
