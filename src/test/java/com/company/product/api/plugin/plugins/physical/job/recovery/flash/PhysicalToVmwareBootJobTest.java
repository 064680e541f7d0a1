/*
 * Checks the physical-to-VMware boot job. It has no target transporter, only a source transporter
 * and a proxy that stays NONE. The backup repository it reads from is SOURCE, while the target
 * host and target VM are TARGET. toString must hide both the host password and the encryption
 * password.
 */
package com.company.product.api.plugin.plugins.physical.job.recovery.flash;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vmware.common.Constants;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

class PhysicalToVmwareBootJobTest {

    @Test
    void flashBootIntoVmwareStampsRolesAndMasksSecrets() {
        TransporterHostInfo source = new TransporterHostInfo("src", "src.example", 9446, 10000, 10100, 4, null, null, null, false, null, null, "t-1", false, null);
        TransporterHostInfo proxy = new TransporterHostInfo("proxy", "proxy.example", 9446, 10000, 10100, 4, null, null, null, true, null, null, "t-3", false, null);
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-1", null, null, "/backups", "repo", "user", null,
                null, null, null, null, false, false, null, false, false, null, false, false, false, null, null, null, false);
        TargetHostInfo targetHost = new TargetHostInfo("esx", "esx.example", 443, "root", "host-secret",
                Constants.TYPE.ESXI, "host-1", "dc-1", null);
        JobObjectInfo targetVm = new JobObjectInfo();

        // No target transporter is set, and this job uses setProxyTransporter where the restore
        // jobs use setTargetTransporter.
        PhysicalToVmwareBootJob job = new PhysicalToVmwareBootJob()
                .setSourceTransporter(source).setProxyTransporter(proxy)
                .setSourceBackupRepository(repository).setTargetHostInfo(targetHost).setTargetVm(targetVm)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("enc-secret"));

        // Through TransporterDiskLoadJob, the source transporter comes back as the same instance
        // that was set.
        assertSame(source, ((TransporterDiskLoadJob) job).getSourceTransporter());

        // Positions: source transporter, proxy, repository, target host, target VM.
        assertEquals(List.of(SOURCE, NONE, SOURCE, TARGET, TARGET),
                List.of(source.getRole(), proxy.getRole(), repository.getRole(), targetHost.getRole(), targetVm.getRole()));

        String text = job.toString();
        assertFalse(text.contains("host-secret"));
        assertFalse(text.contains("enc-secret"));
        // The encryption password prints inside JSON as ******.
        assertTrue(text.contains("\"password\":\"******\""));
    }
}
