/*
 * Covers the EC2 backup job, which works both as a disk-load job and as an encryption job. Its
 * setters stamp a SOURCE or TARGET role on the objects they receive, in place, and a null argument
 * only clears the job's own field. Its text form hides every secret. The raw instance metadata
 * bytes are decoded as UTF-8, and every password member in them is masked at any depth. The
 * encryption info prints as JSON with a masked password, and the custom state bytes print as a hex
 * dump.
 */
package com.company.product.api.plugin.plugins.aws.job.backup;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.aws.job.common.AwsAccountInfo;
import com.company.product.api.plugin.plugins.aws.job.common.Ec2InstanceInfo;
import com.company.product.api.plugin.plugins.aws.transporter.model.AwsTransporterHostInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class AwsEc2BackupJobTest {

    /**
     * One secret is passed everywhere, so a single absent-string check proves that all of them are
     * hidden.
     */
    private static final String SECRET = "Ec2-s3cret";

    @Test
    void backupJobStampsRolesAndMasksSecrets() {
        // Besides a username and password, the AWS transporter carries its own credential.
        AwsTransporterHostInfo source = new AwsTransporterHostInfo("src", "transporter.test", 9446, 9447, 9460, 4,
                "ec2-user", SECRET, "i-0a1", new Credential(List.of("ec2.test"), "key-id", SECRET), null, null,
                null, null, false, null, null);
        TransporterHostInfo target = new TransporterHostInfo("dst", "repo.test", 9446, 9447, 9460, 4, "user",
                SECRET, null, null, null, null, false, null, null, null, false, null);
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-1", null, null, "/backups", "repo",
                "user", SECRET, null, null, target, null, false, true, SECRET, false, false, null, false, false,
                false, null, null, null, false);
        AwsAccountInfo account = new AwsAccountInfo();
        Ec2InstanceInfo instance = new Ec2InstanceInfo();
        JobObjectInfo backupObject = new JobObjectInfo().setUuid("backup-1");
        BackupEncryptionInfo encryption = new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword(SECRET);

        // Every setter returns the job, and the role tagging happens inside these calls.
        AwsEc2BackupJob job = new AwsEc2BackupJob().setUuid("job-1").setName("ec2 backup")
                .setSourceTransporter(source).setTargetTransporter(target).setSourceHostInfo(account)
                .setTargetBackupRepository(repository).setSourceVm(instance).setTargetBackupObject(backupObject)
                .setCredential(new Credential(List.of("ec2.test"), "key-id", SECRET))
                .setSourceVmMetadata(("{\"instance\":\"i-0a1\",\"password\":\"" + SECRET + "\"}").getBytes(UTF_8))
                .setBackupEncryptionInfo(encryption);

        // Assigning the job to both interfaces shows that it implements them, and their getters
        // return the very instances that were set.
        TransporterDiskLoadJob loadJob = job;
        BackupEncryptionJob encryptionJob = job;
        assertSame(source, loadJob.getSourceTransporter());
        assertSame(target, loadJob.getTargetTransporter());
        assertSame(encryption, encryptionJob.getBackupEncryptionInfo());
        assertEquals(SOURCE, source.getRole());
        assertEquals(TARGET, target.getRole());
        // The account and instance are tagged SOURCE, while the repository and backup object are
        // tagged TARGET.
        assertEquals(SOURCE, account.getRole());
        assertEquals(TARGET, repository.getRole());
        assertEquals(SOURCE, instance.getRole());
        assertEquals(TARGET, backupObject.getRole());

        String text = job.toString();
        assertFalse(text.contains(SECRET), text);
        // Only the value of the password member is masked, and the rest of the metadata JSON
        // prints unchanged.
        assertTrue(text.contains("sourceVmMetadata={\"instance\":\"i-0a1\",\"password\":\"******\"}"), text);
        // The encryption JSON shows only the flag and the masked password, with the unset fields
        // left out.
        assertTrue(text.contains("backupEncryptionInfo={\"useBackupEncryption\":true,\"password\":\"******\"}"), text);
    }

    @Test
    void roleSettersTagInPlaceAndNullOnlyClears() {
        AwsAccountInfo account = new AwsAccountInfo();
        // Setting an object and then null clears the field but keeps the role already stamped on
        // the object, and none of the null setters throw.
        AwsEc2BackupJob job = new AwsEc2BackupJob().setSourceHostInfo(account).setSourceHostInfo(null)
                .setSourceTransporter(null).setTargetTransporter(null).setTargetBackupRepository(null)
                .setSourceVm(null).setTargetBackupObject(null);
        assertNull(job.getSourceHostInfo());
        assertEquals(SOURCE, account.getRole());

        AwsTransporterHostInfo shared = new AwsTransporterHostInfo("t", "transporter.test", 9446, 9447, 9460, 4,
                null, null, "i-0a1", null, null, null, null, null, false, null, null);
        // When one transporter is set as both source and target, the last setter wins, so its role
        // ends as TARGET.
        job.setSourceTransporter(shared).setTargetTransporter(shared);
        assertEquals(TARGET, shared.getRole());
    }

    @Test
    void metadataIsDecodedAsUtf8AndEveryPasswordMemberIsMasked() {
        // The input has a non-ASCII name, uneven spacing around a colon, an escaped quote inside a
        // password value and a nested password member, and the masking must handle each of them.
        String metadata = "{\"name\":\"Z\u00fcrich\",\"password\" : \"pa\\\"ss\",\"disk\":{\"password\":\"inner\"}}";
        AwsEc2BackupJob job = new AwsEc2BackupJob().setSourceVmMetadata(metadata.getBytes(UTF_8));
        job.setCustomState(new byte[] {1, 2});

        String text = job.toString();
        assertTrue(text.contains("sourceVmMetadata={\"name\":\"Z\u00fcrich\",\"password\" : \"******\","
                + "\"disk\":{\"password\":\"******\"}}"), text);
        // Without encryption info, that field prints null.
        assertTrue(text.contains("backupEncryptionInfo=null"), text);
        // Custom state prints as a hex dump starting on a new line, and the whole text ends with a
        // CRLF and a closing brace.
        assertTrue(text.contains("customState=\r\n00000000") && text.endsWith(" 01 02\r\n}"), text);

        // Unset metadata prints as empty, while unset custom state prints null.
        String unset = new AwsEc2BackupJob().toString();
        assertTrue(unset.contains("sourceVmMetadata=,") && unset.contains("customState=null"), unset);
    }
}
