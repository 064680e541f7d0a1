/*
 * Builds a flash boot job and checks that host and target VM are both stamped TARGET and that the
 * mapping comes back as the same instance. It also checks that the rendering masks the host
 * password, the encryption password and the NIC map keys.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.flash;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.recovery.backup.FlashBootMappingInfo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VmBootJobImplTest {

    @Test
    void flashBootStampsRolesAndMasksNicKeysAndEncryption() {
        TargetHostInfo host = new TargetHostInfo("h", "hv.example", 5985, "admin", "hostSecret");
        JobObjectInfo vm = new JobObjectInfo();
        // This mapping takes a folder, a NIC map and a list of disk ids, where the backup recovery
        // mapping takes a disk map.
        FlashBootMappingInfo mapping = new FlashBootMappingInfo("C:\\vm", Map.of("nic-key-1", "LAN"), List.of("disk-1"));

        VmBootJob job = new VmBootJobImpl()
                .setTargetHostInfo(host)
                .setTargetVm(vm)
                .setMappingInfo(mapping)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("encSecret"));

        assertSame(mapping, job.getMappingInfo());
        // No source object is set on this job, so every role it assigns is TARGET.
        assertEquals(List.of(TARGET, TARGET), List.of(host.getRole(), vm.getRole()));

        String text = job.toString();
        for (String secret : List.of("hostSecret", "encSecret", "nic-key-1")) {
            assertFalse(text.contains(secret), secret);
        }
        assertTrue(text.contains("vnicMapping={******=LAN}"), text);
        // The encryption info is set without the use flag, yet its password still renders masked
        // in JSON form.
        assertTrue(text.contains("\"password\":\"******\""), text);
    }
}
