/*
 * Checks a physical machine image backup job. Its transporters, repository, machine and backup
 * object get roles, and the proxy is exposed through the direct-connect proxy interface. toString
 * masks secrets. The metadata bytes are printed as decoded JSON, with only the password value
 * replaced and other keys left intact.
 */
package com.company.product.api.plugin.plugins.physical.job.backup;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsDirectConnectProxyTransporterInfo;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

class PhysicalBackupJobTest {

    @Test
    void imageBackupStampsRolesExposesSourceProxyAndMasksSecrets() {
        TransporterHostInfo source = new TransporterHostInfo("src", "src.example", 9446, 10000, 10100, 4, null, null, null, false, null, null, "t-1", false, null);
        TransporterHostInfo target = new TransporterHostInfo("dst", "dst.example", 9446, 10000, 10100, 4, null, null, null, false, null, null, "t-2", false, null);
        // The proxy differs from the other transporters only by the true flag, and it ends up with
        // role NONE.
        TransporterHostInfo proxy = new TransporterHostInfo("proxy", "proxy.example", 9446, 10000, 10100, 4, null, null, null, true, null, null, "t-3", false, null);
        PluginBackupRepository repository = new PluginBackupRepository(1L, "repo-1", null, null, "/backups", "repo", "user", null,
                null, null, null, null, false, false, null, false, false, null, false, false, false, null, null, null, false);
        JobObjectInfo pm = new JobObjectInfo();
        JobObjectInfo backupObject = new JobObjectInfo();

        PhysicalBackupJob job = new PhysicalBackupJob()
                .setFormattedJobStartDate("2024-01-02 03:04")
                .setSourceTransporter(source).setTargetTransporter(target).setProxyTransporter(proxy)
                .setTargetBackupRepository(repository).setSourcePm(pm).setTargetBackupObject(backupObject)
                .setSourcePmMetadata("{\"disk\":\"sda\",\"password\":\"meta-secret\"}".getBytes(UTF_8))
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("enc-secret"));

        // These casts check the job satisfies the interfaces through which the target transporter
        // and the source proxy are fetched.
        assertSame(target, ((TransporterDiskLoadJob) job).getTargetTransporter());
        // The value set through setProxyTransporter is returned as the source proxy, and it is the
        // very same instance.
        assertSame(proxy, ((SupportsDirectConnectProxyTransporterInfo) job).getSourceProxyTransporter());

        // Comparing one list of roles gives a single diff on failure. The positions are: source
        // transporter, target transporter, proxy, repository, machine, backup object.
        assertEquals(List.of(SOURCE, TARGET, NONE, TARGET, SOURCE, TARGET),
                List.of(source.getRole(), target.getRole(), proxy.getRole(), repository.getRole(), pm.getRole(), backupObject.getRole()));

        String text = job.toString();
        assertFalse(text.contains("meta-secret"));
        assertFalse(text.contains("enc-secret"));
        // The metadata's "disk":"sda" stays readable while "meta-secret" becomes ******, so
        // masking touches only the password key.
        assertTrue(text.contains("sourcePmMetadata={\"disk\":\"sda\",\"password\":\"******\"}"));
        // useBackupEncryption prints false because only the password was set, and the password
        // itself is masked.
        assertTrue(text.contains("backupEncryptionInfo={\"useBackupEncryption\":false,\"password\":\"******\"}"));
        assertTrue(text.contains("formattedJobStartDate=2024-01-02 03:04"));
    }
}
