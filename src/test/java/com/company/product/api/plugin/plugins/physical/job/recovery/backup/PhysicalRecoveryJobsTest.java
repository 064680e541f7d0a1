/*
 * Checks physical recovery jobs: bare-metal recovery onto a machine, and restores from a backup
 * repository or from tape into VMware. Each test wires transporters, storage, target host info and
 * job objects through chained setters. It then checks role stamping, access to the target
 * transporter and the transport mode through interfaces, and that no host or encryption password
 * leaks into toString. A separate test pins the nullable multi-channel flag: it reads false when
 * unset or null, and toString prints the stored field.
 */
package com.company.product.api.plugin.plugins.physical.job.recovery.backup;

import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.HostInfo;
import com.company.product.api.plugin.plugins.vmware.common.Constants;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

class PhysicalRecoveryJobsTest {

    /**
     * Transporter fixture whose name doubles as host prefix and uuid, so each call yields a
     * distinct object.
     */
    private static TransporterHostInfo transporter(String name) {
        return new TransporterHostInfo(name, name + ".example", 9446, 10000, 10100, 4, null, null, null, false, null, null, name, false, null);
    }

    /**
     * Repository fixture without a password, so the secrets checked here come only from host info
     * and encryption info.
     */
    private static PluginBackupRepository repository() {
        return new PluginBackupRepository(1L, "repo-1", null, null, "/backups", "repo", "user", null,
                null, null, null, null, false, false, null, false, false, null, false, false, false, null, null, null, false);
    }

    @Test
    void bareMetalRecoveryStampsRolesAndHidesSecrets() {
        TransporterHostInfo source = transporter("src");
        TransporterHostInfo target = transporter("dst");
        PluginBackupRepository repository = repository();
        // A plain HostInfo as the recovery target. Its password shows up masked as [******] in
        // toString.
        HostInfo targetHost = new HostInfo("pm", "pm.example", 22, "root", "host-secret");
        JobObjectInfo backupObject = new JobObjectInfo();

        BareMetalRecoveryJob job = new BareMetalRecoveryJob()
                .setSourceTransporter(source).setTargetTransporter(target)
                .setSourceBackupRepository(repository).setTargetHostInfo(targetHost)
                .setSourceBackupObject(backupObject).setMappingInfo(new BmrMappingInfo())
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("enc-secret"));

        assertSame(target, ((TransporterDiskLoadJob) job).getTargetTransporter());

        assertEquals(List.of(SOURCE, TARGET, SOURCE, TARGET, SOURCE),
                List.of(source.getRole(), target.getRole(), repository.getRole(), targetHost.getRole(), backupObject.getRole()));

        String text = job.toString();
        assertFalse(text.contains("host-secret"));
        assertFalse(text.contains("enc-secret"));
        // The bracketed mask comes from the host info. The encryption password is only checked to
        // be absent.
        assertTrue(text.contains("password=[******]"));
    }

    @Test
    void restoreFromBackupIntoVmwareStampsRolesAndMasksSecrets() {
        TransporterHostInfo source = transporter("src");
        // A VMware transporter is accepted as the target, stamped TARGET, and returned as the same
        // instance by getTargetTransporter.
        VmwareTransporterHostInfo target = new VmwareTransporterHostInfo("dst", "vm-7", null, "dst.example", 9446, 10000, 10100, 4,
                null, null, null, false, null, null, "t-2", false, null);
        PluginBackupRepository repository = repository();
        // The target is an ESXi host here, while the tape test uses a vCenter host. The roles come
        // out the same for both.
        TargetHostInfo targetHost = new TargetHostInfo("esx", "esx.example", 443, "root", "host-secret",
                Constants.TYPE.ESXI, "host-1", "dc-1", null);
        JobObjectInfo backupObject = new JobObjectInfo();
        JobObjectInfo targetVm = new JobObjectInfo();

        PhysicalToVmwareBackupRecoveryJob job = new PhysicalToVmwareBackupRecoveryJob()
                .setSourceTransporter(source).setTargetTransporter(target)
                .setSourceBackupRepository(repository).setTargetHostInfo(targetHost)
                .setSourceBackupObject(backupObject).setTargetVm(targetVm)
                .setTransporterMode(JobConstants.TRANSPORT_MODE.HOT_ADD)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("enc-secret"));

        assertSame(target, ((TransporterDiskLoadJob) job).getTargetTransporter());
        assertEquals(JobConstants.TRANSPORT_MODE.HOT_ADD, ((SupportsTransportMode) job).getTransportMode());

        // Positions: source transporter, target transporter, repository, target host, backup
        // object, target VM.
        assertEquals(List.of(SOURCE, TARGET, SOURCE, TARGET, SOURCE, TARGET),
                List.of(source.getRole(), target.getRole(), repository.getRole(), targetHost.getRole(), backupObject.getRole(), targetVm.getRole()));

        String text = job.toString();
        assertFalse(text.contains("host-secret"));
        assertFalse(text.contains("enc-secret"));
        assertTrue(text.contains("\"password\":\"******\""));
    }

    @Test
    void multiChannelFlagReadsFalseWhenUnsetOrNull() {
        // A fresh job reads false from the getter, yet toString prints the untouched field as
        // null.
        PhysicalToVmwareBackupRecoveryJob job = new PhysicalToVmwareBackupRecoveryJob();
        assertFalse(job.isEnabledMultipleChannelsProcessing());
        assertTrue(job.toString().contains("enabledMultipleChannelsProcessing=null"));

        assertTrue(job.setEnabledMultipleChannelsProcessing(true).isEnabledMultipleChannelsProcessing());
        assertFalse(job.setEnabledMultipleChannelsProcessing(null).isEnabledMultipleChannelsProcessing());
        assertTrue(job.toString().contains("enabledMultipleChannelsProcessing=false"));

        // The tape variant behaves the same for both the unset and the null case.
        PhysicalToVmwareTapeBackupRecoveryJob tapeJob = new PhysicalToVmwareTapeBackupRecoveryJob();
        assertFalse(tapeJob.isEnabledMultipleChannelsProcessing());
        assertFalse(tapeJob.setEnabledMultipleChannelsProcessing(null).isEnabledMultipleChannelsProcessing());
    }

    @Test
    void restoreFromTapeIntoVmwareStampsRolesAndMasksSecrets() {
        TransporterHostInfo source = transporter("src");
        VmwareTransporterHostInfo target = new VmwareTransporterHostInfo("dst", "vm-7", null, "dst.example", 9446, 10000, 10100, 4,
                null, null, null, false, null, null, "t-2", false, null);
        // The repository fixture is used as a PluginBackupDataStorage, so the tape path accepts a
        // repository object as its storage.
        PluginBackupDataStorage tape = repository();
        TargetHostInfo targetHost = new TargetHostInfo("vc", "vc.example", 443, "admin", "host-secret",
                Constants.TYPE.VCENTER, "host-1", "dc-1", null);
        JobObjectInfo backupObject = new JobObjectInfo();
        JobObjectInfo targetVm = new JobObjectInfo();

        PhysicalToVmwareTapeBackupRecoveryJob job = new PhysicalToVmwareTapeBackupRecoveryJob()
                .setSourceTransporter(source).setTargetTransporter(target)
                .setSourceBackupDataStorage(tape).setTargetHostInfo(targetHost)
                .setSourceBackupObject(backupObject).setTargetVm(targetVm)
                .setTransporterMode(JobConstants.TRANSPORT_MODE.NETWORK)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("enc-secret"));

        assertSame(target, ((TransporterDiskLoadJob) job).getTargetTransporter());
        assertEquals(JobConstants.TRANSPORT_MODE.NETWORK, ((SupportsTransportMode) job).getTransportMode());

        assertEquals(List.of(SOURCE, TARGET, SOURCE, TARGET, SOURCE, TARGET),
                List.of(source.getRole(), target.getRole(), tape.getRole(), targetHost.getRole(), backupObject.getRole(), targetVm.getRole()));

        String text = job.toString();
        assertFalse(text.contains("host-secret"));
        assertFalse(text.contains("enc-secret"));
        assertTrue(text.contains("\"password\":\"******\""));
    }
}
