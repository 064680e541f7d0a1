/*
 * Checks the VM backup job with two tests. The first builds a job from mostly empty parts and
 * checks the roles stamped on them. It then checks that toString hides both the metadata password
 * and the job password, keeps the metadata job name, and ends with a dump of the custom state. The
 * second test checks that a storage snapshot is used only when its MOR id, snapshot datastore and
 * original datastore are all set.
 */
package com.company.product.api.plugin.plugins.vmware.job.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;
import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class VmBackupJobImplTest {

    @Test
    void backupJob() {
        VmMetadata metadata = new VmMetadata()
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("metaSecret")).setJobName("nightly");
        // A fresh VmMetadata reports version 2.
        assertEquals(2, metadata.getVersion());
        byte[] state = {1, 2, 3};
        // The transporter, host and repository constructors get only nulls, zeros and false, since
        // only roles, secrets and the custom state are checked.
        VmBackupJob job = new VmBackupJobImpl()
                .setSourceTransporter(new VmwareTransporterHostInfo(null, null, null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setTargetTransporter(new TransporterHostInfo(null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setSourceHostInfo(new VmwareHypervisorHostInfo(null, null, null, null, null, false, null, null))
                .setTargetBackupRepository(new PluginBackupRepository(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false))
                .setSourceVm(new JobObjectInfo()).setTargetBackupObject(new JobObjectInfo())
                .setSourceVmMetadata(new Gson().toJson(metadata).getBytes(StandardCharsets.UTF_8))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword("jobSecret"));
        // The custom state is set in its own statement, after the chain.
        job.setCustomState(state);

        // The source transporter, source host and VM come back SOURCE; the target transporter,
        // repository and backup object come back TARGET.
        assertEquals(SOURCE, job.getSourceTransporter().getRole());
        assertEquals(TARGET, job.getTargetTransporter().getRole());
        assertEquals(SOURCE, job.getSourceHostInfo().getRole());
        assertEquals(TARGET, job.getTargetBackupRepository().getRole());
        assertEquals(SOURCE, job.getSourceVm().getRole());
        assertEquals(TARGET, job.getTargetBackupObject().getRole());
        String text = job.toString();
        assertFalse(text.contains("metaSecret") || text.contains("jobSecret"));
        // The job name "nightly" from the metadata JSON stays readable while its password is
        // masked.
        assertTrue(text.contains("\"password\":\"******\"") && text.contains("nightly"));
        // The custom state is rendered by PluginUtils.dump between CRLF line breaks, followed by
        // the closing brace, so it is the last field printed.
        assertTrue(text.contains("customState=\r\n" + PluginUtils.dump(state) + "\r\n}"));
    }

    @Test
    void storageSnapshotNeedsAllThreeParts() {
        VmBackupJobImpl job = new VmBackupJobImpl();
        // A fresh job has no snapshot info and reports false.
        assertFalse(job.isUseStorageSnapshot());
        // All three values set, so the job reports that it uses a storage snapshot.
        assertTrue(job.setStorageSnapshotInfo(new StorageSnapshotInfo().setSnapshotMorId("snap-1")
                .setSnapshotDatastore("ds-snap").setOriginalDatastore("ds-1")).isUseStorageSnapshot());
        // Each partial info lacks one of the three values. The same job is reused, so each call
        // replaces the previous info and the result drops back to false.
        for (StorageSnapshotInfo partial : new StorageSnapshotInfo[]{
                new StorageSnapshotInfo().setSnapshotDatastore("ds-snap").setOriginalDatastore("ds-1"),
                new StorageSnapshotInfo().setSnapshotMorId("snap-1").setOriginalDatastore("ds-1"),
                new StorageSnapshotInfo().setSnapshotMorId("snap-1").setSnapshotDatastore("ds-snap")}) {
            // The partial info's own text is the failure message, which shows which value was
            // missing.
            assertFalse(job.setStorageSnapshotInfo(partial).isUseStorageSnapshot(), partial.toString());
        }
    }
}
