/*
 * Checks the Nutanix VM replication job. It reads its vdisk and vNIC maps through the mapping
 * object, stamps roles on its participants, and masks secrets in toString. Two transporters, a
 * target host and a replica host are wired in. The replica host is the only participant left
 * without a role. Passwords from both host infos, the credential password and the vNIC key must
 * not appear in the text.
 */
package com.company.product.api.plugin.plugins.nutanix.job.replication;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.NONE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.nutanix.job.common.TargetHostInfo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VmReplicationJobImplTest {

    @Test
    void replicationReadsMapsThroughMappingStampsRolesAndMasksSecrets() {
        TransporterHostInfo src = new TransporterHostInfo("src", "src.example", 2500, 2501, 2510, null, null, null, null, false, null, null, "t1", false, null);
        TransporterHostInfo dst = new TransporterHostInfo("dst", "dst.example", 2500, 2501, 2510, null, null, null, null, false, null, null, "t2", false, null);
        TargetHostInfo target = new TargetHostInfo("prism-b", "prism-b.example", 9440, "admin", "targetSecret");
        TargetHostInfo replica = new TargetHostInfo("prism-c", "prism-c.example", 9440, "admin", "replicaSecret");
        JobObjectInfo vm = new JobObjectInfo().setUuid("vm-1");
        JobObjectInfo replicaVm = new JobObjectInfo().setUuid("vm-2");
        Map<String, String> vdisks = Map.of("disk-1", "container-a");
        Map<String, String> vnics = Map.of("nic-key-1", "net-b");

        // setVmMappingInfo is the only place the maps enter the job. getVdiskMapping and
        // getVnicMapping below read them back through that object.
        VmReplicationJob job = new VmReplicationJobImpl()
                .setSourceTransporter(src)
                .setTargetTransporter(dst)
                .setTargetHostInfo(target)
                .setReplicaHostInfo(replica)
                .setSourceVm(vm)
                .setTargetVm(replicaVm)
                .setVmMappingInfo(new VmReplicationMappingInfo(vdisks, vnics))
                .setTransporterMode(JobConstants.TRANSPORT_MODE.NETWORK)
                .setCredential(new Credential(List.of("prism-b.example"), "admin", "credSecret"));

        // assertSame proves the job hands back the caller's own map instances, neither copied nor
        // rebuilt.
        assertSame(vdisks, job.getVdiskMapping());
        assertSame(vnics, job.getVnicMapping());
        assertEquals(SOURCE, src.getRole());
        assertEquals(TARGET, dst.getRole());
        assertEquals(TARGET, target.getRole());
        // The replica host is stored but stamped NONE, while the target host beside it becomes
        // TARGET.
        assertEquals(NONE, replica.getRole());
        assertEquals(SOURCE, vm.getRole());
        assertEquals(TARGET, replicaVm.getRole());
        assertEquals(JobConstants.TRANSPORT_MODE.NETWORK, job.getTransportMode());

        String text = job.toString();
        // "credSecret" comes from the Credential set last in the chain. Its password must be
        // masked like the host passwords.
        for (String secret : List.of("targetSecret", "replicaSecret", "credSecret", "nic-key-1")) {
            assertFalse(text.contains(secret), secret);
        }
        assertTrue(text.contains("vdiskMapping={disk-1=container-a}, vnicMapping={******=net-b}"), text);
    }
}
