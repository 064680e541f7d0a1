/*
 * Checks the two restore jobs, one from a backup repository and one from tape storage, built the
 * same way from empty parts. Each must stamp SOURCE on the source transporter, the storage and the
 * backup object, and TARGET on the target transporter, the host and the VM. Each keeps its
 * multi-channel flag off by default and hides both the encryption password and the NIC mapping
 * keys in toString. Only the repository test turns the flag on and checks the masked password
 * JSON.
 */
package com.company.product.api.plugin.plugins.vmware.job.recovery.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RecoveryJobsTest {

    @Test
    void restoreJob() {
        // The whole job is one chain ending in setBackupEncryptionInfo, so each setter keeps a
        // type that can be assigned to BackupRecoveryJob.
        BackupRecoveryJob job = new BackupRecoveryJobImpl()
                .setSourceTransporter(new TransporterHostInfo(null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setTargetTransporter(new VmwareTransporterHostInfo(null, null, null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setSourceBackupRepository(new PluginBackupRepository(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false))
                .setTargetHostInfo(new TargetHostInfo(null, null, null, null, null, null, null, null, null))
                .setSourceBackupObject(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setMappingInfo(new BackupRecoveryMappingInfo(Map.of(), Map.of("nicSecret", "net-1")))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("jobSecret"));

        assertEquals(SOURCE, job.getSourceTransporter().getRole());
        assertEquals(TARGET, job.getTargetTransporter().getRole());
        assertEquals(SOURCE, job.getSourceBackupRepository().getRole());
        assertEquals(TARGET, job.getTargetHostInfo().getRole());
        assertEquals(SOURCE, job.getSourceBackupObject().getRole());
        assertEquals(TARGET, job.getTargetVm().getRole());
        // Multi-channel processing is off until it is set.
        assertFalse(job.isEnabledMultipleChannelsProcessing());
        String text = job.toString();
        // Neither the encryption password nor the NIC key may appear anywhere in the text.
        assertFalse(text.contains("jobSecret") || text.contains("nicSecret"));
        // The NIC key prints as six asterisks while its value "net-1" stays readable; the password
        // shows as a masked JSON pair.
        assertTrue(text.contains("\"password\":\"******\"") && text.contains("vnicMapping={******=net-1}"));
        // The setter is reached through the impl, hence the cast; it returns the impl, so the
        // getter chains.
        assertTrue(((BackupRecoveryJobImpl) job).setEnabledMultipleChannelsProcessing(true).isEnabledMultipleChannelsProcessing());
    }

    @Test
    void tapeRestoreJob() {
        // Same setup as the repository test, except the source storage goes through
        // setSourceBackupDataStorage.
        TapeBackupRecoveryJob job = new TapeBackupRecoveryJobImpl()
                .setSourceTransporter(new TransporterHostInfo(null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setTargetTransporter(new VmwareTransporterHostInfo(null, null, null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setSourceBackupDataStorage(new PluginBackupRepository(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false))
                .setTargetHostInfo(new TargetHostInfo(null, null, null, null, null, null, null, null, null))
                .setSourceBackupObject(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setMappingInfo(new BackupRecoveryMappingInfo(Map.of(), Map.of("nicSecret", "net-1")))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("jobSecret"));

        assertEquals(SOURCE, job.getSourceTransporter().getRole());
        assertEquals(TARGET, job.getTargetTransporter().getRole());
        assertEquals(SOURCE, job.getSourceBackupDataStorage().getRole());
        assertEquals(TARGET, job.getTargetHostInfo().getRole());
        assertEquals(SOURCE, job.getSourceBackupObject().getRole());
        assertEquals(TARGET, job.getTargetVm().getRole());
        // The tape job also starts with multi-channel processing off.
        assertFalse(job.isEnabledMultipleChannelsProcessing());
        String text = job.toString();
        assertFalse(text.contains("jobSecret") || text.contains("nicSecret"));
        // This test checks only the NIC key masking, not the JSON form of the password.
        assertTrue(text.contains("vnicMapping={******=net-1}"));
    }
}
