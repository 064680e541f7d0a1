/*
 * Checks a backup replication job built from a source repository and backup object plus a target
 * host and VM. The source parts are stamped SOURCE and the target parts TARGET. toString must hide
 * the shared password and show the encryption password as a masked JSON pair.
 */
package com.company.product.api.plugin.plugins.proxmox.job.replication.backup;

import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;
import org.junit.jupiter.api.Test;

class BackupReplicationJobImplTest {
    private static final String SECRET = "s3cret-pw";

    @Test
    void backupReplicationJobStampsRolesAndMasksSecrets() {
        // Only the name and the two password positions are filled; every other argument is null or
        // false.
        PluginBackupRepository repository = new PluginBackupRepository(null, null, null, null, null, "repo", null, SECRET,
                null, null, null, null, null, null, SECRET, null, null, null, null, false, false, null, null, null, false);

        // The chain ends with setBackupEncryptionInfo, so every setter must keep a type that can
        // be assigned to BackupReplicationJob.
        BackupReplicationJob job = new BackupReplicationJobImpl().setSourceBackupRepository(repository)
                .setSourceBackupObject(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setTargetHostInfo(new TargetHostInfo("dst", "pve2.example", 8006, "root", SECRET))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword(SECRET));

        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupRepository().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupObject().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetHostInfo().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetVm().getRole());
        String text = job.toString();
        assertFalse(text.contains(SECRET), text);
        // The encryption password appears in the output as a JSON pair whose value is six
        // asterisks, so that part is rendered as JSON; the quotes are escaped only in the Java
        // literal.
        assertTrue(text.contains("\"password\":\"******\""), text);
    }
}
