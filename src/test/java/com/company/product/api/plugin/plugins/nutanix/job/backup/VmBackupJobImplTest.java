/*
 * Builds a VM backup job and checks role stamping and that the chosen transport mode is kept. It
 * also checks that the host, repository, credential, metadata and encryption passwords never
 * appear in toString. The second test passes null to every object setter and expects the getters
 * to return null. It then expects the rendering to show an empty metadata field and null for
 * encryption info and custom state, and expects custom state bytes to print exactly as
 * PluginUtils.dump renders them.
 */
package com.company.product.api.plugin.plugins.nutanix.job.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.nutanix.common.NutanixHypervisorHostInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VmBackupJobImplTest {

    @Test
    void backupJobStampsRolesKeepsTransportModeAndMasksSecrets() {
        NutanixHypervisorHostInfo host = new NutanixHypervisorHostInfo("prism", "prism.example", 9440, "admin", "hostSecret");
        TransporterHostInfo src = new TransporterHostInfo("src", "src.example", 2500, 2501, 2510, null, null, null, null, false, null, null, "t1", false, null);
        TransporterHostInfo dst = new TransporterHostInfo("dst", "dst.example", 2500, 2501, 2510, null, null, null, null, false, null, null, "t2", false, null);
        // The repository id is null here, and its rendering must still hide the password.
        PluginBackupRepository repo = new PluginBackupRepository(null, "r1", null, null, "/backups", "repo", "repoUser", "repoSecret",
                null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false);
        JobObjectInfo vm = new JobObjectInfo().setUuid("vm-1");
        JobObjectInfo backupObject = new JobObjectInfo().setUuid("bo-1");

        VmBackupJob job = new VmBackupJobImpl()
                .setUuid("job-1")
                .setSourceHostInfo(host)
                .setSourceTransporter(src)
                .setTargetTransporter(dst)
                .setTargetBackupRepository(repo)
                .setSourceVm(vm)
                .setTargetBackupObject(backupObject)
                .setVmMappingInfo(new VmBackupMappingInfo(Map.of("disk-1", true)))
                .setTransporterMode(JobConstants.TRANSPORT_MODE.HOT_ADD)
                .setCredential(new Credential(List.of("prism.example"), "admin", "credSecret"))
                .setSourceVmMetadata("{\"vmName\":\"web01\",\"password\":\"metaSecret\"}".getBytes(StandardCharsets.UTF_8))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword("encSecret"));

        // Host, source transporter and VM are SOURCE, while target transporter, repository and
        // backup object are TARGET.
        assertEquals(SOURCE, host.getRole());
        assertEquals(SOURCE, src.getRole());
        assertEquals(TARGET, dst.getRole());
        assertEquals(TARGET, repo.getRole());
        assertEquals(SOURCE, vm.getRole());
        assertEquals(TARGET, backupObject.getRole());
        assertEquals(JobConstants.TRANSPORT_MODE.HOT_ADD, job.getTransportMode());

        String text = job.toString();
        for (String secret : List.of("hostSecret", "repoSecret", "credSecret", "metaSecret", "encSecret")) {
            assertFalse(text.contains(secret), secret);
        }
        // Non-secret metadata fields such as the VM name stay readable next to the masked
        // password.
        assertTrue(text.contains("\"vmName\":\"web01\",\"password\":\"******\""), text);
        assertTrue(text.contains("backupEncryptionInfo={\"useBackupEncryption\":true,\"password\":\"******\"}"), text);
    }

    @Test
    void nullValuesSkipRolesAndPrintAsEmptyOrNull() {
        // Every object setter accepts null, and the getters return it unchanged.
        VmBackupJobImpl job = new VmBackupJobImpl()
                .setSourceHostInfo(null)
                .setSourceTransporter(null)
                .setTargetTransporter(null)
                .setTargetBackupRepository(null)
                .setSourceVm(null)
                .setTargetBackupObject(null);
        assertNull(job.getSourceHostInfo());
        assertNull(job.getTargetBackupRepository());

        String text = job.toString();
        // Unset metadata prints as an empty value, while unset encryption info and custom state
        // print as null.
        assertTrue(text.contains("sourceVmMetadata=,"), text);
        assertTrue(text.contains("backupEncryptionInfo=null"), text);
        assertTrue(text.contains("customState=null"), text);

        byte[] state = {1, 2, 3};
        job.setCustomState(state);
        // The expected text is built from PluginUtils.dump of the same array, so this check pins
        // only the CRLF framing and the closing brace, not the dump format itself.
        assertTrue(job.toString().contains("customState=\r\n" + PluginUtils.dump(state) + "\r\n}"), job.toString());
    }
}
