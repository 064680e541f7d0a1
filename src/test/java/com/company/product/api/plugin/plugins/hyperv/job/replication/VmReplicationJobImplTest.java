/*
 * Builds a VM replication job whose disk and NIC maps come from a replication mapping object. It
 * checks that the job's own map getters return those same map instances and that the clustered
 * flag and the roles are set. It also checks that the rendering hides the host and credential
 * passwords and the NIC keys.
 */
package com.company.product.api.plugin.plugins.hyperv.job.replication;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VmReplicationJobImplTest {

    @Test
    void replicationReadsMapsThroughMappingAndMasksSecrets() {
        TargetHostInfo host = new TargetHostInfo("h", "hv.example", 5985, "admin", "hostSecret");
        JobObjectInfo source = new JobObjectInfo();
        JobObjectInfo replica = new JobObjectInfo();
        Map<String, String> disks = Map.of("disk-1", "D:\\d1");
        Map<String, String> nics = Map.of("nic-key-1", "LAN");

        VmReplicationJob job = new VmReplicationJobImpl()
                .setTargetHostInfo(host)
                .setSourceVm(source, true)
                .setTargetVm(replica)
                .setVmMappingInfo(new VmReplicationMappingInfo("C:\\vm", disks, nics, true))
                .setCredential(new Credential(List.of("hv.example"), "admin", "credSecret"));

        // assertSame shows that the job's getters return the very maps held by the mapping it was
        // given.
        assertSame(disks, job.getVdiskMapping());
        assertSame(nics, job.getVnicMapping());
        assertTrue(job.sourceVmIsClustered());
        // Host and replica VM become TARGET, and the source VM becomes SOURCE.
        assertEquals(List.of(TARGET, SOURCE, TARGET), List.of(host.getRole(), source.getRole(), replica.getRole()));

        String text = job.toString();
        for (String secret : List.of("hostSecret", "credSecret", "nic-key-1")) {
            assertFalse(text.contains(secret), secret);
        }
        // NIC keys are masked while the network name stays visible.
        assertTrue(text.contains("vnicMapping={******=LAN}"), text);
    }
}
