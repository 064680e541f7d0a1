/*
 * Builds a VM boot job through its chained setters and checks what the getters return: the backup
 * and savepoint identifiers, the transporter handed back as the target, the job role each
 * participant reports, and that toString masks the encryption password.
 */
package com.company.product.api.plugin.plugins.vmware.job.recovery.flash;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import org.junit.jupiter.api.Test;

class VmBootJobImplTest {

    @Test
    void bootJob() {
        // Kept in a local so the assertSame below can show that the target transporter getter
        // returns this very instance, which was passed in as the source transporter.
        TransporterHostInfo transporter = new TransporterHostInfo(null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null);
        VmBootJob job = new VmBootJobImpl().setBackupObjectUuid("backup-1").setSavepointUuid("sp-1")
                .setSourceTransporter(transporter)
                .setProxyTransporter(new TransporterHostInfo(null, null, null, 0, 0, null, null, null, null, true, null, null, null, false, null))
                .setSourceBackupRepository(new PluginBackupRepository(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false))
                .setTargetHostInfo(new TargetHostInfo(null, null, null, null, null, null, null, null, null))
                .setTargetVm(new JobObjectInfo())
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("jobSecret"));

        assertEquals("backup-1", job.getBackupObject());
        assertEquals("sp-1", job.getSavepointIdentifier());
        assertSame(transporter, job.getTargetTransporter());
        // The same instance still reports SOURCE when read through the target getter, so the role
        // is not re-tagged as TARGET.
        assertEquals(SOURCE, job.getTargetTransporter().getRole());
        assertEquals(NONE, job.getProxyTransporter().getRole());
        assertEquals(SOURCE, job.getSourceBackupRepository().getRole());
        assertEquals(TARGET, job.getTargetHostInfo().getRole());
        assertEquals(TARGET, job.getTargetVm().getRole());
        // The raw secret must be absent and the masked value present, so both a leaked password
        // and a dropped password field fail.
        String text = job.toString();
        assertFalse(text.contains("jobSecret"));
        assertTrue(text.contains("\"password\":\"******\""));
    }
}
