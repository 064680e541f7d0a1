/*
 * Checks a restore job: the target host, target transporter and target VM are stamped TARGET,
 * while the source transporter, repository and backup object are stamped SOURCE. Three secrets
 * must stay out of toString. The transporter types are the reverse of the backup test: the plain
 * TransporterHostInfo is the source here, and the VcloudTransporterHostInfo, which wraps the
 * target host, is the target.
 */
package com.company.product.api.plugin.plugins.vcloud.job.recovery.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vcloud.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vcloud.transporter.model.VcloudTransporterHostInfo;

import org.junit.jupiter.api.Test;

class BackupRecoveryJobImplTest {

    @Test
    void recoveryJobStampsRolesAndMasksSecretsInToString() {
        // The target host's password also travels inside the target transporter built below, so it
        // can be reached from two parts.
        TargetHostInfo host = new TargetHostInfo("director", "director.example", 443, "admin", "host-secret");
        TransporterHostInfo source = new TransporterHostInfo("t1", "t1.example", 9000, 9001, 9010, 4,
                null, null, null, false, null, null, "t1-uuid", false, null);
        VcloudTransporterHostInfo target = new VcloudTransporterHostInfo("t2", "vm-1", host, "t2.example", 9000, 9001, 9010, 4,
                null, null, null, false, null, null, "t2-uuid", false, null);
        // Only the id, UUID, path, name, user and password are filled; the rest are null or false.
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-uuid", null, null, "/backups", "repo", "repo-user",
                "repo-secret", null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false);

        // The savepoint identifier and the NEW_VM recovery type only fill out the job; no
        // assertion reads them.
        BackupRecoveryJobImpl impl = new BackupRecoveryJobImpl().setUuid("job-uuid").setName("restore")
                .setTargetHostInfo(host).setSourceTransporter(source).setTargetTransporter(target)
                .setSourceBackupRepository(repository)
                .setSourceBackupObject(new JobObjectInfo().setUuid("bo-uuid"))
                .setTargetVm(new JobObjectInfo().setUuid("vm-uuid"))
                .setSourceSavepointIdentifier("sp-1").setRecoveryType(JobConstants.RECOVERY_TYPE.NEW_VM);
        // Encryption is set in its own statement on the impl, which is then viewed through the
        // BackupRecoveryJob interface for the checks.
        impl.setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword("enc-secret"));
        BackupRecoveryJob job = impl;

        // The target host, target transporter and target VM come back TARGET; the source
        // transporter, repository and backup object come back SOURCE.
        assertEquals(JOB_ROLE.TARGET, job.getTargetHostInfo().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceTransporter().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetTransporter().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupRepository().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceBackupObject().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetVm().getRole());

        String text = job.toString();
        // Each secret doubles as its own failure message.
        for (String secret : new String[] {"host-secret", "repo-secret", "enc-secret"}) {
            assertFalse(text.contains(secret), secret);
        }
        // The encryption password must still appear, but masked as a JSON pair of six asterisks.
        assertTrue(text.contains("\"password\":\"******\""));
    }
}
