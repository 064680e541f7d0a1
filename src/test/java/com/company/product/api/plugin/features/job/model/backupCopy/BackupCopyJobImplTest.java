/*
 * Verifies that the backup-copy job's setters tag what they receive with a job role as a side
 * effect. Source transporter, storage and object become SOURCE, the target ones become TARGET, and
 * proxy transporters keep NONE. It also checks that the job's text form hides both the repository
 * password and the encryption password. The encryption mode prints as its own field, and that
 * field reads null when either the info or its mode is missing.
 */
package com.company.product.api.plugin.features.job.model.backupCopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

import org.junit.jupiter.api.Test;

class BackupCopyJobImplTest {

    @Test
    void tagsStoragesAndObjectsLeavesProxiesAndPrintsEncryptionMode() {
        // The four transporters differ only in name, host and uuid, so the role of each instance
        // can be checked on its own.
        TransporterHostInfo source = new TransporterHostInfo("src", "transporter-src", 9446, 9447, 9450, 1,
                null, null, null, false, null, null, "src-uuid", false, null);
        TransporterHostInfo target = new TransporterHostInfo("tgt", "transporter-tgt", 9446, 9447, 9450, 1,
                null, null, null, false, null, null, "tgt-uuid", false, null);
        TransporterHostInfo sourceProxy = new TransporterHostInfo("src-proxy", "transporter-src-proxy", 9446, 9447, 9450, 1,
                null, null, null, false, null, null, "src-proxy-uuid", false, null);
        TransporterHostInfo targetProxy = new TransporterHostInfo("tgt-proxy", "transporter-tgt-proxy", 9446, 9447, 9450, 1,
                null, null, null, false, null, null, "tgt-proxy-uuid", false, null);
        // Both repositories use the same password, so one absent-string check below covers both
        // storages in the printout.
        PluginBackupRepository sourceStorage = new PluginBackupRepository(1L, "src-repo", null, null, "/backups", "src-repo",
                "repo-user", "repoSecret", null, null, null, null, null, null, null, null, null, null, null,
                false, false, null, null, null, false);
        PluginBackupRepository targetStorage = new PluginBackupRepository(1L, "tgt-repo", null, null, "/backups", "tgt-repo",
                "repo-user", "repoSecret", null, null, null, null, null, null, null, null, null, null, null,
                false, false, null, null, null, false);
        JobObjectInfo sourceObject = new JobObjectInfo().setUuid("src-bo");
        JobObjectInfo targetObject = new JobObjectInfo().setUuid("tgt-bo");

        // Every setter returns the job, so the whole configuration is one chain, and the roles are
        // stamped on the passed objects during these calls.
        BackupCopyJob job = new BackupCopyJobImpl().setUuid("job-uuid").setName("copy job")
                .setSourceTransporter(source).setSourceProxyTransporter(sourceProxy)
                .setTargetTransporter(target).setTargetProxyTransporter(targetProxy)
                .setSourceBackupDataStorage(sourceStorage).setTargetBackupDataStorage(targetStorage)
                .setSourceBackupObject(sourceObject).setTargetBackupObject(targetObject)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true)
                        .setEncryptionMode("AES256").setPassword("encSecret"));

        assertEquals("copy job", job.getName());
        // assertSame confirms that the job hands back the very instances it was given.
        assertSame(sourceStorage, job.getSourceBackupDataStorage());
        assertSame(targetProxy, job.getTargetProxyTransporter());

        assertEquals(JOB_ROLE.SOURCE, source.getRole());
        assertEquals(JOB_ROLE.SOURCE, sourceStorage.getRole());
        assertEquals(JOB_ROLE.SOURCE, sourceObject.getRole());
        assertEquals(JOB_ROLE.TARGET, target.getRole());
        assertEquals(JOB_ROLE.TARGET, targetStorage.getRole());
        assertEquals(JOB_ROLE.TARGET, targetObject.getRole());
        // Proxy transporters are stored but never tagged, so they keep the default NONE role.
        assertEquals(JOB_ROLE.NONE, sourceProxy.getRole());
        assertEquals(JOB_ROLE.NONE, targetProxy.getRole());

        String text = job.toString();
        assertFalse(text.contains("encSecret"), text);
        assertFalse(text.contains("repoSecret"), text);
        // The encryption info is rendered as JSON, with its password replaced by six asterisks.
        assertTrue(text.contains("\"password\":\"******\""), text);
        // The mode is printed as a separate key=value entry followed by a comma, outside the JSON
        // block.
        assertTrue(text.contains("backupEncryptionMode=AES256,"), text);
    }

    @Test
    void encryptionModePrintsNullWhenInfoOrModeIsMissing() {
        // A fresh job has no encryption info, and the mode field must still print as null instead
        // of throwing.
        BackupCopyJobImpl job = new BackupCopyJobImpl();
        assertTrue(job.toString().contains("backupEncryptionMode=null,"));
        // Info that is present but has no mode also prints null, and the password set here is
        // still masked.
        job.setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("encSecret"));
        String text = job.toString();
        assertTrue(text.contains("backupEncryptionMode=null,"), text);
        assertFalse(text.contains("encSecret"), text);
    }
}
