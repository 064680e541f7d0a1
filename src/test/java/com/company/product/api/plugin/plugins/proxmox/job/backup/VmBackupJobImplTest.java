/*
 * Checks the Proxmox VM backup job and its two metadata models. The first test wires a full job
 * and checks roles, the clustered flag and masking, including the password inside metadata
 * serialized with Gson. The second shows the clustered flag is kept even with a null VM, and that
 * absent metadata prints as empty. The third shows both metadata classes start at version 2, keep
 * the encryption object, and hide its password in their own toString.
 */
package com.company.product.api.plugin.plugins.proxmox.job.backup;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;
import com.google.gson.Gson;
import java.util.List;
import org.junit.jupiter.api.Test;

class VmBackupJobImplTest {
    /**
     * One value is reused for every password field, so a single contains check per toString covers
     * the host, repository, credential and encryption passwords together.
     */
    private static final String SECRET = "s3cret-pw";

    @Test
    void backupJobStampsRolesAndMasksMetadataEncryptionAndCredential() {
        BackupEncryptionInfo encryption = new BackupEncryptionInfo().setPassword(SECRET);
        VmMetadata metadata = new VmMetadata().setBackupEncryptionInfo(encryption).setJobUuid("job-1");
        JobObjectInfo vm = new JobObjectInfo().setName("vm");
        JobObjectInfo backup = new JobObjectInfo().setName("backup");
        ProxmoxHypervisorHostInfo host = new ProxmoxHypervisorHostInfo("pve", "pve.example", 8006, "root", SECRET);
        TransporterHostInfo source = new TransporterHostInfo("t1", "t1.example", 1, 2, 3, 0, null, null, null, false, null, null, null, false, null);
        TransporterHostInfo target = new TransporterHostInfo("t2", "t2.example", 1, 2, 3, 0, null, null, null, false, null, null, null, false, null);
        // SECRET fills two constructor positions of the repository, and neither may leak.
        PluginBackupRepository repository = new PluginBackupRepository(null, null, null, null, null, "repo", null, SECRET,
                null, null, null, null, null, null, SECRET, null, null, null, null, false, false, null, null, null, false);

        // setSourceVm takes the clustered flag alongside the VM, and sourceVmIsClustered reads it
        // back.
        VmBackupJob job = new VmBackupJobImpl().setSourceVm(vm, true).setTargetBackupObject(backup)
                .setSourceHostInfo(host).setSourceTransporter(source).setTargetTransporter(target)
                .setTargetBackupRepository(repository).setBackupEncryptionInfo(encryption)
                .setCredential(new Credential(List.of("pve.example"), "root", SECRET))
                .setSourceVmMetadata(new Gson().toJson(metadata).getBytes(UTF_8));

        assertEquals(JOB_ROLE.SOURCE, job.getSourceVm().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceHostInfo().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceTransporter().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetTransporter().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetBackupObject().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetBackupRepository().getRole());
        assertTrue(job.sourceVmIsClustered());
        String text = job.toString();
        assertFalse(text.contains(SECRET), text);
        assertTrue(text.contains("\"password\":\"******\""), text);
        // A non-secret metadata field such as jobUuid survives masking unchanged.
        assertTrue(text.contains("\"jobUuid\":\"job-1\""), text);
    }

    @Test
    void clusteredFlagIsStoredWithoutVmAndMissingMetadataPrintsEmpty() {
        // Passing a null VM with true still stores the flag, so the flag does not depend on the VM
        // object.
        VmBackupJob job = new VmBackupJobImpl().setSourceVm(null, true);

        assertNull(job.getSourceVm());
        assertTrue(job.sourceVmIsClustered());
        // Fixes the exact layout: missing metadata prints as nothing, followed by a comma, a
        // newline, a space and backupEncryptionInfo=null.
        assertTrue(job.toString().contains("sourceVmMetadata=,\n backupEncryptionInfo=null"), job.toString());
    }

    @Test
    void savepointMetadataStartsAtVersionTwoAndPrintsNoPassword() {
        BackupEncryptionInfo encryption = new BackupEncryptionInfo().setPassword(SECRET);
        VmMetadata vmMetadata = new VmMetadata().setBackupEncryptionInfo(encryption).setNodeId("node");
        ProxmoxMetadata proxmoxMetadata = new ProxmoxMetadata().setBackupEncryptionInfo(encryption).setVmTemplate(true);

        // Version 2 holds straight after construction, without any setter.
        assertEquals(2, vmMetadata.getVersion());
        assertEquals(2, proxmoxMetadata.getVersion());
        assertSame(encryption, vmMetadata.getBackupEncryptionInfo());
        // The metadata classes' own toString also keeps the shared encryption password out of the
        // text.
        assertFalse(vmMetadata.toString().contains(SECRET), vmMetadata.toString());
        assertFalse(proxmoxMetadata.toString().contains(SECRET), proxmoxMetadata.toString());
    }
}
