/*
 * Builds a file share backup job and checks the interfaces it serves, the roles its setters stamp
 * and how toString hides every credential. The share host, the JSON metadata bytes and the
 * encryption info each carry their own password, and each must print masked in its own format. The
 * second test shows that null setter arguments read back as null and print as an empty metadata
 * field or the word null, and that a custom state byte array prints as a hex dump.
 */
package com.company.product.api.plugin.plugins.nas.job.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.nas.common.FileShareHostInfo;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class NasBackupJobTest {

    @Test
    void stampsRolesAndMasksShareMetadataAndEncryptionSecrets() {
        TransporterHostInfo source = new TransporterHostInfo("src", "transporter-src", 9446, 9447, 9450, 1,
                null, null, null, false, null, null, "src-uuid", false, null);
        TransporterHostInfo target = new TransporterHostInfo("tgt", "transporter-tgt", 9446, 9447, 9450, 1,
                null, null, null, false, null, null, "tgt-uuid", false, null);
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-uuid", null, null, "/backups", "repo",
                "repo-user", "repoSecret", null, null, null, null, null, null, null, null, null, null, null,
                false, false, null, null, null, false);
        JobObjectInfo targetObject = new JobObjectInfo().setUuid("bo-uuid").setName("share backup");

        NasBackupJob job = new NasBackupJob().setUuid("job-uuid").setName("nas job")
                .setSourceTransporter(source)
                .setTargetTransporter(target)
                .setTargetBackupRepository(repository)
                .setTargetBackupObject(targetObject)
                .setFileShareHostInfo(new FileShareHostInfo("share", "nas-host", 445, "share-user", "shareSecret"))
                .setSourceFileShareMetadata("{\"share\":\"docs\",\"password\":\"metaSecret\"}".getBytes(StandardCharsets.UTF_8))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword("encSecret"));

        // Viewed as a StatefulJob and as a BackupEncryptionJob, the job must expose the uuid, name
        // and encryption flag set through its fluent setters.
        StatefulJob stateful = job;
        assertEquals("job-uuid", stateful.getUuid());
        assertEquals("nas job", stateful.getName());
        assertTrue(((BackupEncryptionJob) job).getBackupEncryptionInfo().isUseBackupEncryption());

        // Only the source transporter becomes SOURCE; target transporter, repository and backup
        // object become TARGET.
        assertEquals(JOB_ROLE.SOURCE, source.getRole());
        assertEquals(JOB_ROLE.TARGET, target.getRole());
        assertEquals(JOB_ROLE.TARGET, repository.getRole());
        assertEquals(JOB_ROLE.TARGET, targetObject.getRole());

        String text = job.toString();
        for (String secret : new String[]{"shareSecret", "metaSecret", "encSecret", "repoSecret"}) {
            assertFalse(text.contains(secret), secret);
        }
        // Host credentials print the user name and a bracketed mask, while the JSON sources keep
        // quotes around the six asterisks.
        assertTrue(text.contains("username='share-user', password=[******]"), text);
        assertTrue(text.contains("{\"share\":\"docs\",\"password\":\"******\"}"), text);
        assertTrue(text.contains("backupEncryptionInfo={\"useBackupEncryption\":true,\"password\":\"******\"}"), text);
    }

    @Test
    void nullsAreKeptAndPrintedWithoutLeaks() {
        // Each setter must accept null without error, and the getter then returns null.
        NasBackupJob job = new NasBackupJob().setSourceTransporter(null).setTargetTransporter(null)
                .setTargetBackupRepository(null).setTargetBackupObject(null);
        assertNull(job.getSourceTransporter());

        String empty = job.toString();
        // Metadata that was never set prints as an empty value, while unset encryption info and
        // custom state print as null.
        assertTrue(empty.contains("sourceFileShareMetadata=,"), empty);
        assertTrue(empty.contains("backupEncryptionInfo=null"), empty);
        assertTrue(empty.contains("customState=null"), empty);

        // A password holding an escaped quote must be masked whole, not cut at the quote.
        job.setSourceFileShareMetadata("{\"password\":\"ab\\\"tail\"}".getBytes(StandardCharsets.UTF_8));
        job.setCustomState(new byte[]{1, 2});
        String text = job.toString();
        assertFalse(text.contains("tail"), text);
        // The two bytes 1 and 2 print as one dump line, starting with offset 00000000 followed by
        // 01 02, with a CRLF before it and a CRLF before the closing brace.
        assertTrue(text.contains("customState=\r\n00000000  01 02\r\n}"), text);
    }
}
