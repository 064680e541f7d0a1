/*
 * Configures a backup replication job whose source is a backup object in a repository and whose
 * target is a VM. It checks the role each transporter, repository, host and object reports, the
 * two separate savepoint identifiers, and the masking of the password and the NIC mapping key in
 * toString.
 */
package com.company.product.api.plugin.plugins.vmware.job.replication.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.recovery.backup.BackupRecoveryMappingInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;
import java.util.Map;
import org.junit.jupiter.api.Test;

class BackupReplicationJobImplTest {

    @Test
    void backupReplicationJob() {
        BackupReplicationJob job = new BackupReplicationJobImpl()
                .setSourceTransporter(new TransporterHostInfo(null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setTargetTransporter(new VmwareTransporterHostInfo(null, null, null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setSourceBackupRepository(new PluginBackupRepository(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false))
                .setTargetHostInfo(new TargetHostInfo(null, null, null, null, null, null, null, null, null))
                .setReplicaHostInfo(new TargetHostInfo(null, null, null, null, null, null, null, null, null))
                .setSourceBackupObject(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setLastSavepointUuid("replica-sp").setLastBackupSavepointUuid("backup-sp")
                .setMappingInfo(new BackupRecoveryMappingInfo(Map.of(), Map.of("nicSecret", "net-1")))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("jobSecret"));

        assertEquals(SOURCE, job.getSourceTransporter().getRole());
        assertEquals(TARGET, job.getTargetTransporter().getRole());
        assertEquals(SOURCE, job.getSourceBackupRepository().getRole());
        assertEquals(TARGET, job.getTargetHostInfo().getRole());
        // A TargetHostInfo like the target host, yet expected to report NONE, so the role comes
        // from the replica slot rather than the type.
        assertEquals(NONE, job.getReplicaHostInfo().getRole());
        assertEquals(SOURCE, job.getSourceBackupObject().getRole());
        assertEquals(TARGET, job.getTargetVm().getRole());
        assertEquals("replica-sp", job.getLastSavepointUuid());
        assertEquals("backup-sp", job.getLastBackupSavepointUuid());
        String text = job.toString();
        // Both secrets are checked in one assertion, so a failure does not show which of them
        // leaked.
        assertFalse(text.contains("jobSecret") || text.contains("nicSecret"));
        assertTrue(text.contains("\"password\":\"******\""));
    }
}
