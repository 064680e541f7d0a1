/*
 * Checks an Office 365 backup job where only the source item is marked SOURCE. The transporter,
 * repository and backup object it receives are all marked TARGET. toString must hide the account
 * password, the certificate password, the password inside the metadata, the encryption password
 * and the repository password. The job is also read through the StatefulJob and
 * BackupEncryptionJob interfaces, which must return the stored values unchanged.
 */
package com.company.product.api.plugin.plugins.office365.job.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class Office365BackupJobTest {

    @Test
    void onlySourceItemIsSourceAndCredentialIsMasked() {
        TransporterHostInfo transporter = new TransporterHostInfo("tgt", "transporter-tgt", 9446, 9447, 9450, 1,
                null, null, null, false, null, null, "tgt-uuid", false, null);
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-uuid", null, null, "/backups", "repo",
                "repo-user", "repoSecret", null, null, null, null, null, null, null, null, null, null, null,
                false, false, null, null, null, false);
        JobObjectInfo mailbox = new JobObjectInfo().setUuid("mailbox-uuid").setName("mailbox");
        JobObjectInfo targetObject = new JobObjectInfo().setUuid("bo-uuid").setName("mailbox backup");
        // The five-argument credential form carries certificate bytes and a certificate password
        // in addition to the account password. Both passwords must be masked.
        Credential credential = new Credential(List.of("tenant.example"), "admin", "o365Secret",
                new byte[]{7}, "certSecret");
        SharePointSitesDescriptor sites = new SharePointSitesDescriptor();

        // No source transporter or source repository is set, so the mailbox item is the only
        // source-side object.
        Office365BackupJob job = new Office365BackupJob().setUuid("job-uuid").setName("o365 job")
                .setTargetTransporter(transporter)
                .setTargetBackupRepository(repository)
                .setSourceItem(mailbox)
                .setTargetBackupObject(targetObject)
                .setCredential(credential)
                .setSharePointSitesDescriptor(sites)
                .setSourceVmMetadata("{\"password\":\"metaSecret\"}".getBytes(StandardCharsets.UTF_8))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("encSecret"));

        // Reading through StatefulJob shows the uuid set by the builder chain is reachable through
        // that interface.
        StatefulJob stateful = job;
        assertEquals("job-uuid", stateful.getUuid());
        // Through the interface the getter returns the real password. Masking applies only to the
        // text output.
        assertEquals("encSecret", ((BackupEncryptionJob) job).getBackupEncryptionInfo().getPassword());
        assertSame(sites, job.getSharePointSitesDescriptor());

        assertEquals(JOB_ROLE.SOURCE, mailbox.getRole());
        assertEquals(JOB_ROLE.TARGET, transporter.getRole());
        assertEquals(JOB_ROLE.TARGET, repository.getRole());
        assertEquals(JOB_ROLE.TARGET, targetObject.getRole());

        String text = job.toString();
        for (String secret : new String[]{"o365Secret", "certSecret", "metaSecret", "encSecret", "repoSecret"}) {
            assertFalse(text.contains(secret), secret);
        }
        // The credential prints its username plainly and its password as [******], in brackets
        // rather than the JSON style.
        assertTrue(text.contains("username='admin', password=[******]"), text);
        assertTrue(text.contains("certificatePassword=[******]"), text);
    }
}
