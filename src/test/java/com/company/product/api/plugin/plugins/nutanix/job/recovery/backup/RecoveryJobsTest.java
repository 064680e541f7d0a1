/*
 * Checks the two Nutanix restore jobs, one restoring from a backup repository and one from tape.
 * Each setter marks the object it receives with a job role, and toString hides every password and
 * every vNIC mapping key. Each test builds plain models, chains the job setters, then reads the
 * roles back from the same instances it passed in. This shows the role is written onto the
 * caller's objects. The text checks look for leaked secret substrings and for exact masked
 * fragments.
 */
package com.company.product.api.plugin.plugins.nutanix.job.recovery.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.nutanix.job.common.TargetHostInfo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RecoveryJobsTest {

    /**
     * Repository fixture that carries a password. The rest of the long positional constructor is
     * left null or false, and both restore tests reuse it.
     */
    private static PluginBackupRepository repository() {
        return new PluginBackupRepository(null, "r1", null, null, "/backups", "repo", "repoUser", "repoSecret",
                null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false);
    }

    /**
     * Mapping fixture with one vdisk-to-container entry, which prints unchanged. It also has one
     * vNIC entry whose key must be masked while its network value stays visible.
     */
    private static BackupRecoveryMappingInfo mapping() {
        return new BackupRecoveryMappingInfo(Map.of("disk-1", "container-a"), Map.of("nic-key-1", "net-b"));
    }

    @Test
    void restoreFromBackupStampsRolesAndMasksSecrets() {
        TransporterHostInfo src = new TransporterHostInfo("src", "src.example", 2500, 2501, 2510, null, null, null, null, false, null, null, "t1", false, null);
        TransporterHostInfo dst = new TransporterHostInfo("dst", "dst.example", 2500, 2501, 2510, null, null, null, null, false, null, null, "t2", false, null);
        PluginBackupRepository repo = repository();
        TargetHostInfo host = new TargetHostInfo("prism", "prism.example", 9440, "admin", "hostSecret");
        JobObjectInfo backupObject = new JobObjectInfo().setUuid("bo-1");
        JobObjectInfo vm = new JobObjectInfo().setUuid("vm-1");
        BackupRecoveryMappingInfo mapping = mapping();

        // The setters stamp the roles themselves, so no other call is needed before the assertions
        // below read SOURCE and TARGET.
        BackupRecoveryJobImpl impl = new BackupRecoveryJobImpl()
                .setSourceTransporter(src)
                .setTargetTransporter(dst)
                .setSourceBackupRepository(repo)
                .setTargetHostInfo(host)
                .setSourceBackupObject(backupObject)
                .setTargetVm(vm)
                .setMappingInfo(mapping)
                .setTransporterMode(JobConstants.TRANSPORT_MODE.NETWORK);
        impl.setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("encSecret"));
        // Later reads go through the BackupRecoveryJob interface, so the mapping and the transport
        // mode must be reachable without the implementation type.
        BackupRecoveryJob job = impl;

        assertEquals(SOURCE, src.getRole());
        assertEquals(TARGET, dst.getRole());
        assertEquals(SOURCE, repo.getRole());
        assertEquals(TARGET, host.getRole());
        assertEquals(SOURCE, backupObject.getRole());
        assertEquals(TARGET, vm.getRole());
        // assertSame requires the getter to return the exact mapping instance that was set, not an
        // equal copy.
        assertSame(mapping, job.getMappingInfo());
        assertEquals(JobConstants.TRANSPORT_MODE.NETWORK, job.getTransportMode());

        String text = job.toString();
        // "nic-key-1" counts as a secret here. A vNIC key must never appear in the text, only its
        // mask.
        for (String secret : List.of("hostSecret", "repoSecret", "encSecret", "nic-key-1")) {
            assertFalse(text.contains(secret), secret);
        }
        // This exact fragment fixes both the field order and the masking rule. Vdisk keys print as
        // they are, while the vNIC key "nic-key-1" becomes ******.
        assertTrue(text.contains("vdiskMapping={disk-1=container-a}, vnicMapping={******=net-b}"), text);
        // Encryption info is rendered as JSON, with its password value replaced by six asterisks.
        assertTrue(text.contains("\"password\":\"******\""), text);
    }

    @Test
    void restoreFromTapeStampsRolesAndMasksSecrets() {
        PluginBackupRepository storage = repository();
        TargetHostInfo host = new TargetHostInfo("prism", "prism.example", 9440, "admin", "hostSecret");
        JobObjectInfo backupObject = new JobObjectInfo().setUuid("bo-1");
        JobObjectInfo vm = new JobObjectInfo().setUuid("vm-1");

        // The tape job takes a backup data storage where the other job takes a repository. Because
        // setBackupEncryptionInfo can end this chain, its return type must still satisfy
        // TapeBackupRecoveryJob.
        TapeBackupRecoveryJob job = new TapeBackupRecoveryJobImpl()
                .setSourceBackupDataStorage(storage)
                .setTargetHostInfo(host)
                .setSourceBackupObject(backupObject)
                .setTargetVm(vm)
                .setMappingInfo(mapping())
                .setTransporterMode(JobConstants.TRANSPORT_MODE.HOT_ADD)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("encSecret"));

        // The data storage follows the same rule as the repository in the other job: it is the
        // SOURCE side.
        assertEquals(SOURCE, storage.getRole());
        assertEquals(TARGET, host.getRole());
        assertEquals(SOURCE, backupObject.getRole());
        assertEquals(TARGET, vm.getRole());
        assertEquals(JobConstants.TRANSPORT_MODE.HOT_ADD, job.getTransportMode());

        String text = job.toString();
        // "repoSecret" still applies because the storage here is the same repository() fixture, so
        // its password must be hidden in tape output too.
        for (String secret : List.of("hostSecret", "repoSecret", "encSecret", "nic-key-1")) {
            assertFalse(text.contains(secret), secret);
        }
        assertTrue(text.contains("vnicMapping={******=net-b}"), text);
    }

    @Test
    void flashBootMappingMasksNicKeys() {
        // FlashBootMappingInfo pairs a vNIC map with a disk list. Only the map keys are masked,
        // and disk ids such as "disk-1" print plainly in list form.
        String text = new FlashBootMappingInfo(Map.of("nic-key-1", "net-b"), List.of("disk-1")).toString();
        assertFalse(text.contains("nic-key-1"), text);
        assertTrue(text.contains("vnicMapping={******=net-b}"), text);
        assertTrue(text.contains("[disk-1]"), text);
    }
}
