/*
 * Checks that a restore-from-backup job, built through chained setters and read back through its
 * BackupRecoveryJob interface, tags each part with the side it plays and keeps secrets out of its
 * text form. Storing a part stamps its role: the target host and VM become TARGET, the repository
 * and backup object SOURCE. One password string is planted in the host, the repository and the
 * encryption info, so a single negative contains check covers all three.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.backup;

import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;
import java.util.Map;
import org.junit.jupiter.api.Test;

class BackupRecoveryJobImplTest {
    private static final String SECRET = "s3cret-pw";

    @Test
    void restoreJobKeepsTargetHostAndMasksNicKeysAndSecrets() {
        TargetHostInfo host = new TargetHostInfo("dst", "pve2.example", 8006, "root", SECRET);
        // The password sits in two positions of the long repository constructor, and the name
        // "repo" in another. Every other position is null or false because no assertion reads it.
        PluginBackupRepository repository = new PluginBackupRepository(null, null, null, null, null, "repo", null, SECRET,
                null, null, null, null, null, null, SECRET, null, null, null, null, false, false, null, null, null, false);
        BackupRecoveryJobImpl impl = new BackupRecoveryJobImpl().setTargetHostInfo(host)
                .setSourceBackupRepository(repository)
                .setSourceBackupObject(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setMappingInfo(new BackupRecoveryMappingInfo("pool", Map.of("scsi0", "local-lvm"), Map.of("nic-key-7", "vmbr1")));
        // Encryption info is set in its own statement on the impl; the impl is then viewed through
        // the BackupRecoveryJob interface for every check.
        impl.setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword(SECRET));
        BackupRecoveryJob job = impl;

        ProxmoxHypervisorHostInfo target = job.getTargetHostInfo();
        // assertSame shows the getter returns the very host object stored, typed as its
        // ProxmoxHypervisorHostInfo parent, so the TARGET stamp lands on the caller's instance.
        assertSame(host, target);
        assertEquals(JOB_ROLE.TARGET, target.getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetVm().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupRepository().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupObject().getRole());
        // The rendered text doubles as the failure message of each assertion, so a leak prints the
        // full output.
        String text = job.toString();
        assertFalse(text.contains(SECRET), text);
        assertFalse(text.contains("nic-key-7"), text);
        // NIC mapping keys print as six asterisks while the values stay readable, so "nic-key-7"
        // disappears but "vmbr1" remains, giving this exact fragment.
        assertTrue(text.contains("vnicMapping={******=vmbr1}"), text);
    }
}
