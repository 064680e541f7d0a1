/*
 * Fills every setter of a VM replication job in one chain and checks the results. The getters must
 * return the same objects that were set. Each host, transporter and VM must carry the expected job
 * role. Retry settings and real-time flags must survive. toString must hide both the password and
 * the vNIC mapping keys.
 */
package com.company.product.api.plugin.plugins.vmware.job.replication;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;
import java.util.Map;
import org.junit.jupiter.api.Test;

class VmReplicationJobImplTest {

    @Test
    void replicationJob() {
        Map<String, String> disks = Map.of("disk-1", "ds-1");
        // The key is a marker string so the toString check can show that vNIC mapping keys are
        // masked, while the value net-1 is expected to stay visible.
        Map<String, String> nics = Map.of("nicSecret", "net-1");
        // Key and fingerprint are null here because only identity is checked, through assertSame.
        RealtimeReplicationHostInfo ioFilter = new RealtimeReplicationHostInfo("io.example", 1, null, null);
        RealtimeReplicationHostInfo journal = new RealtimeReplicationHostInfo("journal.example", 2, null, null);
        VmReplicationJob job = new VmReplicationJobImpl()
                .setSourceTransporter(new VmwareTransporterHostInfo(null, null, null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setTargetTransporter(new VmwareTransporterHostInfo(null, null, null, null, null, 0, 0, null, null, null, null, false, null, null, null, false, null))
                .setSourceHostInfo(new VmwareHypervisorHostInfo(null, null, null, null, null, false, null, null))
                .setTargetHostInfo(new TargetHostInfo(null, null, null, null, null, null, null, null, null))
                .setReplicaHostInfo(new TargetHostInfo(null, null, null, null, null, null, null, null, null))
                .setSourceVm(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setVmMappingInfo(new VmReplicationMappingInfo(disks, nics))
                .setRealtimeReplication(true).setIoFilterDaemonHostInfo(ioFilter).setJournalServiceHostInfo(journal)
                .setRetryCount(3).setRetryDelay(30)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("jobSecret"));

        assertEquals(SOURCE, job.getSourceTransporter().getRole());
        assertEquals(TARGET, job.getTargetTransporter().getRole());
        assertEquals(SOURCE, job.getSourceHostInfo().getRole());
        assertEquals(TARGET, job.getTargetHostInfo().getRole());
        // The replica host has the same TargetHostInfo type as the target host yet is expected to
        // report NONE, so the role follows the setter used, not the type.
        assertEquals(NONE, job.getReplicaHostInfo().getRole());
        assertEquals(SOURCE, job.getSourceVm().getRole());
        assertEquals(TARGET, job.getTargetVm().getRole());
        // assertSame shows that the disk and NIC maps given through VmReplicationMappingInfo come
        // back as the same instances.
        assertSame(disks, job.getVdiskMapping());
        assertSame(nics, job.getVnicMapping());
        assertTrue(job.isRealtimeReplication());
        // Never set in the chain, so this checks that the flag defaults to false even when
        // real-time replication is on.
        assertFalse(job.isSyncPhaseOfRealtimeReplication());
        assertSame(ioFilter, job.getIoFilterDaemonHostInfo());
        assertSame(journal, job.getJournalServiceHostInfo());
        assertEquals(3, job.getRetryCount());
        assertEquals(30, job.getRetryDelay());
        String text = job.toString();
        assertFalse(text.contains("jobSecret") || text.contains("nicSecret"));
        // Expects the map printed as vnicMapping={******=net-1}, where only the key is masked and
        // the network value is kept.
        assertTrue(text.contains("\"password\":\"******\"") && text.contains("vnicMapping={******=net-1}"));
    }
}
