/*
 * Checks a VM recovery job that holds only a source host, a source VM and a NIC mapping. Both
 * parts are stamped SOURCE, the host password is hidden, and NIC mapping keys are masked in
 * toString.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.vm;

import static org.junit.jupiter.api.Assertions.*;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;
import java.util.Map;
import org.junit.jupiter.api.Test;

class VmRecoveryJobImplTest {
    private static final String SECRET = "s3cret-pw";

    @Test
    void vmRecoveryJobStampsSourceRolesAndMasksNicKeys() {
        // No target side is set, so the test asserts only source roles.
        VmRecoveryJob job = new VmRecoveryJobImpl()
                .setSourceHostInfo(new ProxmoxHypervisorHostInfo("src", "pve1.example", 8006, "root", SECRET))
                .setSourceVm(new JobObjectInfo())
                .setMappingInfo(new VmRecoveryMappingInfo(Map.of("nic-key-7", "vmbr1")));

        assertEquals(JOB_ROLE.SOURCE, job.getSourceHostInfo().getRole());
        assertEquals(JOB_ROLE.SOURCE, job.getSourceVm().getRole());
        String text = job.toString();
        assertFalse(text.contains(SECRET), text);
        assertFalse(text.contains("nic-key-7"), text);
        // The key "nic-key-7" prints as six asterisks while its value "vmbr1" stays visible, which
        // yields exactly this fragment.
        assertTrue(text.contains("vnicMapping={******=vmbr1}"), text);
    }
}
