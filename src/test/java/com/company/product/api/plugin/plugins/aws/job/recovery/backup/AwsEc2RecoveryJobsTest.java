/*
 * Builds the two EC2 recovery job types, one reading from a backup repository and one from tape
 * storage, and checks what their fluent setters do beyond storing values. Each setter that
 * receives a transporter, repository, account, backup object or target instance is expected to
 * stamp that object with a SOURCE or TARGET role, so the role asserts run only after the whole
 * chain has been built. Both tests then render the job with toString and require that the shared
 * password constant never appears, while the encryption settings still print in masked form.
 */
package com.company.product.api.plugin.plugins.aws.job.recovery.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.aws.job.common.AwsAccountInfo;
import com.company.product.api.plugin.plugins.aws.job.common.Ec2InstanceInfo;
import com.company.product.api.plugin.plugins.aws.transporter.model.AwsTransporterHostInfo;

import org.junit.jupiter.api.Test;

class AwsEc2RecoveryJobsTest {

    /**
     * One value is used for every password and encryption password, so a single contains check on
     * the rendered text shows that none of them leaks.
     */
    private static final String SECRET = "Ec2-s3cret";

    @Test
    void backupRecoveryStampsRolesAndMasksSecrets() {
        // Source and target transporter carry the same password, so after the job is built they
        // differ only in the role each one was given.
        TransporterHostInfo source = new TransporterHostInfo("src", "repo.test", 9446, 9447, 9460, 4, "user",
                SECRET, null, null, null, null, false, null, null, null, false, null);
        AwsTransporterHostInfo target = new AwsTransporterHostInfo("dst", "transporter.test", 9446, 9447, 9460, 4,
                "ec2-user", SECRET, "i-0a1", null, null, null, null, null, false, null, null);
        // The repository receives the source transporter and the same secret in two constructor
        // positions, so both places are covered by the later leak check.
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-1", null, null, "/backups", "repo",
                "user", SECRET, null, null, source, null, false, true, SECRET, false, false, null, false, false,
                false, null, null, null, false);
        AwsAccountInfo account = new AwsAccountInfo();
        Ec2InstanceInfo instance = new Ec2InstanceInfo();
        JobObjectInfo backupObject = new JobObjectInfo().setUuid("backup-1");
        BackupEncryptionInfo encryption = new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword(SECRET);

        AwsEc2BackupRecoveryJob job = new AwsEc2BackupRecoveryJob().setUuid("job-2").setName("ec2 restore")
                .setSourceTransporter(source).setTargetTransporter(target).setSourceBackupRepository(repository)
                .setTargetHostInfo(account).setSourceBackupObject(backupObject).setTargetVm(instance);
        job.setBackupEncryptionInfo(encryption);

        // Assigning the job to the two interface types checks at compile time that it implements
        // both. The assertSame calls then check that the interface getters return the very objects
        // passed in.
        TransporterDiskLoadJob loadJob = job;
        BackupEncryptionJob encryptionJob = job;
        assertSame(target, loadJob.getTargetTransporter());
        assertSame(encryption, encryptionJob.getBackupEncryptionInfo());
        // Roles are read from the argument objects themselves, so the setters must change what
        // they receive: source transporter, repository and backup object become SOURCE, while
        // target transporter, account and instance become TARGET.
        assertEquals(SOURCE, source.getRole());
        assertEquals(TARGET, target.getRole());
        assertEquals(SOURCE, repository.getRole());
        assertEquals(TARGET, account.getRole());
        assertEquals(SOURCE, backupObject.getRole());
        assertEquals(TARGET, instance.getRole());

        // The rendering is also passed as the assertion message, so a failing check prints the
        // whole output.
        String text = job.toString();
        assertFalse(text.contains(SECRET), text);
        // Encryption info renders as JSON with the password value replaced by six asterisks, while
        // the boolean flag stays readable.
        assertTrue(text.contains("backupEncryptionInfo={\"useBackupEncryption\":true,\"password\":\"******\"}"), text);
    }

    @Test
    void tapeRecoveryStampsRolesAndPrintsNoSecret() {
        TransporterHostInfo source = new TransporterHostInfo("src", "tape.test", 9446, 9447, 9460, 4, "user",
                SECRET, null, null, null, null, false, null, null, null, false, null);
        AwsTransporterHostInfo target = new AwsTransporterHostInfo("dst", "transporter.test", 9446, 9447, 9460, 4,
                "ec2-user", SECRET, "i-0a1", null, null, null, null, null, false, null, null);
        PluginBackupRepository tape = new PluginBackupRepository(2L, "tape-1", null, null, "/tape", "tape",
                "user", SECRET, null, null, source, null, false, true, SECRET, false, false, null, false, false,
                false, null, null, null, false);
        AwsAccountInfo account = new AwsAccountInfo();
        Ec2InstanceInfo instance = new Ec2InstanceInfo();
        JobObjectInfo backupObject = new JobObjectInfo().setUuid("backup-1");

        // The tape job takes backup data storage where the other job takes a repository; a
        // repository instance is passed here, and the chain runs on through
        // setBackupEncryptionInfo.
        AwsEc2TapeBackupRecoveryJob job = new AwsEc2TapeBackupRecoveryJob().setUuid("job-3").setName("tape restore")
                .setSourceTransporter(source).setTargetTransporter(target).setSourceBackupDataStorage(tape)
                .setTargetHostInfo(account).setSourceBackupObject(backupObject).setTargetVm(instance)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword(SECRET));

        // Only the disk load interface is checked here, and both of its transporter getters must
        // hand back the same instances that were set.
        TransporterDiskLoadJob loadJob = job;
        assertSame(source, loadJob.getSourceTransporter());
        assertSame(target, loadJob.getTargetTransporter());
        assertEquals(SOURCE, source.getRole());
        assertEquals(TARGET, target.getRole());
        assertEquals(SOURCE, tape.getRole());
        assertEquals(TARGET, account.getRole());
        assertEquals(SOURCE, backupObject.getRole());
        assertEquals(TARGET, instance.getRole());

        String text = job.toString();
        assertFalse(text.contains(SECRET), text);
        // The tape job prints a masked password in bracket form, not in the JSON form the backup
        // recovery job uses, so the two tests look for different markers.
        assertTrue(text.contains("password=[******]"), text);
    }
}
