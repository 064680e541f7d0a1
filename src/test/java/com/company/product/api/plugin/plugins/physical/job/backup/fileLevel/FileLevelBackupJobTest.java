/*
 * Checks the file-level physical backup job. It gets the same role stamping as the image backup,
 * but without a repository or machine, and its proxy is reachable as the source proxy. The
 * encryption password is masked in toString, while the formatted start date prints verbatim.
 */
package com.company.product.api.plugin.plugins.physical.job.backup.fileLevel;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsDirectConnectProxyTransporterInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.*;
import static org.junit.jupiter.api.Assertions.*;

class FileLevelBackupJobTest {

    @Test
    void fileLevelBackupStampsRolesAndMasksEncryptionInfo() {
        TransporterHostInfo source = new TransporterHostInfo("src", "src.example", 9446, 10000, 10100, 4, null, null, null, false, null, null, "t-1", false, null);
        TransporterHostInfo target = new TransporterHostInfo("dst", "dst.example", 9446, 10000, 10100, 4, null, null, null, false, null, null, "t-2", false, null);
        TransporterHostInfo proxy = new TransporterHostInfo("proxy", "proxy.example", 9446, 10000, 10100, 4, null, null, null, true, null, null, "t-3", false, null);
        JobObjectInfo backupObject = new JobObjectInfo();

        FileLevelBackupJob job = new FileLevelBackupJob()
                .setFormattedJobStartDate("2024-01-02 03:04")
                .setSourceTransporter(source).setTargetTransporter(target).setProxyTransporter(proxy)
                .setTargetBackupObject(backupObject)
                .setBackupEncryptionInfo(new BackupEncryptionInfo().setPassword("enc-secret"));

        // setProxyTransporter feeds getSourceProxyTransporter with the very same instance.
        assertSame(proxy, ((SupportsDirectConnectProxyTransporterInfo) job).getSourceProxyTransporter());

        // The proxy stays NONE, while both the target transporter and the backup object become
        // TARGET.
        assertEquals(List.of(SOURCE, TARGET, NONE, TARGET),
                List.of(source.getRole(), target.getRole(), proxy.getRole(), backupObject.getRole()));

        String text = job.toString();
        assertFalse(text.contains("enc-secret"));
        assertTrue(text.contains("\"password\":\"******\""));
        assertTrue(text.contains("formattedJobStartDate=2024-01-02 03:04"));
    }
}
