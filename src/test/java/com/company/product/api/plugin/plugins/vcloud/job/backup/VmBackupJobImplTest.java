/*
 * Checks that a VM backup job stamps roles on all six parts and keeps four separate secrets out of
 * its toString. The source side, made of the host, the source transporter and the VM, becomes
 * SOURCE; the target side, made of the target transporter, the repository and the backup object,
 * becomes TARGET. VM metadata is handed to the job as UTF-8 JSON bytes made by Gson. The text form
 * must render that JSON with its nested password masked while other fields, such as the vApp UUID,
 * stay readable.
 */
package com.company.product.api.plugin.plugins.vcloud.job.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vcloud.common.VcloudHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vcloud.transporter.model.VcloudTransporterHostInfo;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class VmBackupJobImplTest {

    @Test
    void backupJobStampsRolesAndMasksSecretsInToString() {
        // Each part gets its own secret, so a failing check names exactly which one leaked.
        VcloudHypervisorHostInfo host = new VcloudHypervisorHostInfo("director", "director.example", 443, "admin", "host-secret");
        // The source transporter wraps the same host object, so the host secret can be reached
        // from two parts.
        VcloudTransporterHostInfo source = new VcloudTransporterHostInfo("t1", "vm-1", host, "t1.example", 9000, 9001, 9010, 4,
                null, null, null, false, null, null, "t1-uuid", false, null);
        TransporterHostInfo target = new TransporterHostInfo("t2", "t2.example", 9000, 9001, 9010, 4,
                null, null, null, false, null, null, "t2-uuid", false, null);
        // Filled positions are the id, UUID, path, name, user and password; the rest are null or
        // false.
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-uuid", null, null, "/backups", "repo", "repo-user",
                "repo-secret", null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false);
        JobObjectInfo vm = new JobObjectInfo().setUuid("vm-uuid").setName("vm");
        JobObjectInfo backupObject = new JobObjectInfo().setUuid("bo-uuid").setName("bo");
        BackupEncryptionInfo encryption = new BackupEncryptionInfo().setUseBackupEncryption(true).setEncryptionMode("AES").setPassword("enc-secret");
        // The metadata carries its own encryption info, with password "meta-secret", and the vApp
        // UUID "vapp-7". Gson serializes it, so the job holds only bytes.
        VmMetadata metadata = new VmMetadata().setBackupEncryptionInfo(
                new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword("meta-secret")).setVappUuid("vapp-7");

        // The whole job is one chain ending in setBackupEncryptionInfo, so each setter keeps a
        // type that can be assigned to VmBackupJob.
        VmBackupJob job = new VmBackupJobImpl().setUuid("job-uuid").setName("job")
                .setSourceHostInfo(host).setSourceTransporter(source).setTargetTransporter(target)
                .setTargetBackupRepository(repository).setSourceVm(vm).setTargetBackupObject(backupObject)
                .setSourceVmMetadata(new Gson().toJson(metadata).getBytes(StandardCharsets.UTF_8))
                .setBackupEncryptionInfo(encryption);

        // Stamps come from the setter used: the source host, the source transporter and the VM are
        // SOURCE.
        assertEquals(JOB_ROLE.SOURCE, job.getSourceHostInfo().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceTransporter().getRole());
        // The target transporter, the repository and the backup object are TARGET.
        assertEquals(JOB_ROLE.TARGET, job.getTargetTransporter().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetBackupRepository().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceVm().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetBackupObject().getRole());

        String text = job.toString();
        // The secret itself is the failure message, so the report names the leak directly.
        for (String secret : new String[] {"host-secret", "repo-secret", "enc-secret", "meta-secret"}) {
            assertFalse(text.contains(secret), secret);
        }
        // At least one password shows as a JSON pair with six asterisks.
        assertTrue(text.contains("\"password\":\"******\""));
        // The vApp UUID from the metadata JSON survives in the output, so the bytes are rendered
        // as readable JSON with only the password hidden.
        assertTrue(text.contains("\"vappUuid\":\"vapp-7\""));
    }
}
