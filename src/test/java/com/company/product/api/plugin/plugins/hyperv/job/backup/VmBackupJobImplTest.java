/*
 * Builds a VM backup job and checks three things: the fluent setters stamp roles on the objects
 * passed in, the clustered flag given with the source VM is kept, and toString hides every
 * credential, including a password nested in the raw VM metadata bytes. The second test runs
 * metadata JSON in several layouts through the same rendering, showing that masking does not
 * depend on spacing, escaped quotes or nesting depth.
 */
package com.company.product.api.plugin.plugins.hyperv.job.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.hyperv.common.HypervHypervisorHostInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class VmBackupJobImplTest {

    @Test
    void stampsRolesKeepsClusteredFlagAndMasksSecrets() {
        JobObjectInfo vm = new JobObjectInfo().setName("vm");
        JobObjectInfo backup = new JobObjectInfo();
        // Each object carries its own distinct secret, and the leak loop uses the secret as the
        // failure message, so a leak points straight to the object it came from.
        HypervHypervisorHostInfo host = new HypervHypervisorHostInfo("h", "hv.example", 5985, "admin", "hostSecret");
        TransporterHostInfo source = new TransporterHostInfo("s", "s.example", 1, 2, 3, null, null, null, null, false, null, null, null, false, null);
        TransporterHostInfo target = new TransporterHostInfo("t", "t.example", 1, 2, 3, null, null, null, null, false, null, null, null, false, null);
        PluginBackupRepository repository = new PluginBackupRepository(1L, "r", null, null, "/r", "repo", "u", "repoSecret",
                null, null, null, null, null, true, "repoKeySecret", null, null, null, null, false, false, null, null, null, false);
        // Metadata is handed over as UTF-8 bytes of JSON; the job is expected to render it as text
        // and mask the password field inside it.
        byte[] metadata = "{\"backupEncryptionInfo\":{\"useBackupEncryption\":true,\"password\":\"metaSecret\"}}".getBytes(UTF_8);

        VmBackupJob job = new VmBackupJobImpl()
                .setSourceVm(vm, true)
                .setTargetBackupObject(backup)
                .setSourceHostInfo(host)
                .setSourceTransporter(source)
                .setTargetTransporter(target)
                .setTargetBackupRepository(repository)
                .setCredential(new Credential(List.of("hv.example"), "admin", "credSecret"))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword("encSecret"))
                .setSourceVmMetadata(metadata);

        assertSame(vm, job.getSourceVm());
        assertTrue(job.sourceVmIsClustered());
        // The expected order follows the list: VM, host and source transporter are SOURCE, while
        // backup object, target transporter and repository are TARGET.
        assertEquals(List.of(SOURCE, TARGET, SOURCE, SOURCE, TARGET, TARGET),
                List.of(vm.getRole(), backup.getRole(), host.getRole(), source.getRole(), target.getRole(), repository.getRole()));

        String text = job.toString();
        for (String secret : List.of("hostSecret", "repoSecret", "repoKeySecret", "credSecret", "encSecret", "metaSecret")) {
            assertFalse(text.contains(secret), secret);
        }
        // The metadata bytes and the separate encryption object render the same masked JSON, so
        // masking is expected for raw bytes as well as for the object.
        assertTrue(text.contains("sourceVmMetadata={\"backupEncryptionInfo\":{\"useBackupEncryption\":true,\"password\":\"******\"}}"), text);
        assertTrue(text.contains("backupEncryptionInfo={\"useBackupEncryption\":true,\"password\":\"******\"}"), text);
    }

    @Test
    void metadataPasswordIsMaskedInEveryJsonShape() {
        // The three shapes cover spaces around the colon, a multi-line object whose value holds an
        // escaped quote, and passwords nested in an object and in an array element.
        List<String> shapes = List.of(
                "{\"password\" : \"metaSecret\"}",
                "{\n  \"password\": \"meta\\\"Secret\"\n}",
                "{\"a\":{\"password\":\"metaSecret\"},\"b\":[{\"password\":\"metaSecret\"}]}");
        for (String json : shapes) {
            // Only the metadata is set here, so any "Secret" in the output could come only from
            // it. The quoted asterisks show that the value was replaced rather than dropped.
            String text = new VmBackupJobImpl().setSourceVmMetadata(json.getBytes(UTF_8)).toString();
            assertFalse(text.contains("Secret"), text);
            assertTrue(text.contains("\"******\""), text);
        }
        // a null VM still records the flag passed with it
        assertTrue(new VmBackupJobImpl().setSourceVm(null, true).sourceVmIsClustered());
    }
}
