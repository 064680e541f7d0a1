/*
 * Checks that a VM replication job serves its disk and NIC maps from the mapping info it was
 * given, and that it stamps roles on its hosts and VMs. The source host and VM become SOURCE and
 * the target host and VM TARGET, while the replica host is left at NONE. The replica host is held
 * in a local variable because the test reads its role directly instead of through a job getter.
 * The password given to all three hosts and the encryption info must not appear in toString.
 */
package com.company.product.api.plugin.plugins.proxmox.job.replication;

import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;
import java.util.Map;
import org.junit.jupiter.api.Test;

class VmReplicationJobImplTest {
    private static final String SECRET = "s3cret-pw";

    @Test
    void replicationJobReadsMapsThroughMappingInfoAndStampsRoles() {
        Map<String, String> disks = Map.of("scsi0", "local-lvm");
        Map<String, String> nics = Map.of("net0", "vmbr1");
        // Kept in a variable so its role can be checked after the job is built.
        TargetHostInfo replicaHost = new TargetHostInfo("replica", "pve3.example", 8006, "root", SECRET);

        VmReplicationJob job = new VmReplicationJobImpl()
                .setVmMappingInfo(new VmReplicationMappingInfo("pool", disks, nics))
                .setSourceHostInfo(new ProxmoxHypervisorHostInfo("src", "pve1.example", 8006, "root", SECRET))
                .setTargetHostInfo(new TargetHostInfo("dst", "pve2.example", 8006, "root", SECRET))
                .setReplicaHostInfo(replicaHost)
                .setSourceVm(new JobObjectInfo()).setTargetVm(new JobObjectInfo())
                .setTransporterMode(JobConstants.TRANSPORT_MODE.HOT_ADD)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword(SECRET));

        // assertSame proves both getters return the very map objects held in
        // VmReplicationMappingInfo. Unlike the restore tests, the NIC key here is not checked for
        // masking.
        assertSame(disks, job.getVdiskMapping());
        assertSame(nics, job.getVnicMapping());
        // The mode is set through setTransporterMode and read back through getTransportMode; both
        // reach the same value.
        assertEquals(JobConstants.TRANSPORT_MODE.HOT_ADD, job.getTransportMode());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceHostInfo().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceVm().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetHostInfo().getRole());
        assertEquals(JOB_ROLE.TARGET, job.getTargetVm().getRole());
        // Role stamping covers only the source and target parts; the replica host keeps NONE.
        assertEquals(JOB_ROLE.NONE, replicaHost.getRole());
        assertFalse(job.toString().contains(SECRET), job.toString());
    }
}
