/*
 * Checks that a tape restore job keeps its transport mode and stamps roles as parts are stored.
 * The tape data storage and backup object become SOURCE, and the target host and VM become TARGET.
 * One password, planted in the storage, the host and the encryption info, must not appear anywhere
 * in toString.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.backup;

import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;
import org.junit.jupiter.api.Test;

class TapeBackupRecoveryJobImplTest {
    private static final String SECRET = "s3cret-pw";

    @Test
    void tapeRestoreJobStampsRolesAndPrintsNoSecret() {
        // The tape storage is a PluginBackupRepository holding the password in two positions; the
        // remaining arguments are null or false.
        PluginBackupRepository storage = new PluginBackupRepository(null, null, null, null, null, "tape", null, SECRET,
                null, null, null, null, null, null, SECRET, null, null, null, null, false, false, null, null, null, false);

        // The whole job is set up in one chain ending in setBackupEncryptionInfo, so each setter
        // must return a type that can still be assigned to TapeBackupRecoveryJob.
        TapeBackupRecoveryJob job = new TapeBackupRecoveryJobImpl().setSourceBackupDataStorage(storage)
                .setTargetHostInfo(new TargetHostInfo("dst", "pve2.example", 8006, "root", SECRET))
                .setSourceBackupObject(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setTransporterMode(JobConstants.TRANSPORT_MODE.NETWORK)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword(SECRET));

        // The mode set through setTransporterMode reads back unchanged through getTransporterMode.
        assertEquals(JobConstants.TRANSPORT_MODE.NETWORK, job.getTransporterMode());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupDataStorage().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupObject().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetHostInfo().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetVm().getRole());
        // The text is passed as the failure message too, so a leak shows which part printed the
        // password.
        assertFalse(job.toString().contains(SECRET), job.toString());
    }
}
