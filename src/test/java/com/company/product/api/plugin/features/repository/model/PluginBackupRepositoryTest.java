/*
 * Covers the repository model's derived predicates, which read the repository type, device type,
 * compression and data storage type given to the constructor. It also covers the pinned-key mount
 * option, role tagging and the masked text form. The helper fixes every other constructor
 * argument, so each case changes only the four inputs under test.
 */
package com.company.product.api.plugin.features.repository.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.repository.RepositoryConstants.COMPRESSION;
import com.company.product.api.plugin.features.repository.RepositoryConstants.DATA_STORAGE_TYPE;
import com.company.product.api.plugin.features.repository.RepositoryConstants.DEVICE_TYPE;
import com.company.product.api.plugin.features.repository.RepositoryConstants.TYPE;

import org.junit.jupiter.api.Test;

class PluginBackupRepositoryTest {

    /**
     * Callers pass null for device type, compression or storage type when they want the defaults,
     * and the password and encryption password are fixed so the masking checks can look for them.
     */
    private static PluginBackupRepository repository(TYPE type, DEVICE_TYPE deviceType, COMPRESSION compression,
                                                     DATA_STORAGE_TYPE dataStorageType) {
        return new PluginBackupRepository(1L, "uuid", dataStorageType, type, "/path", "name", "user", "pass-secret",
                null, deviceType, null, compression, false, true, "enc-secret", false, false, null, false, false,
                false, null, null, null, false);
    }

    @Test
    void classifiesByTypeDeviceCompressionAndStorage() {
        PluginBackupRepository local = repository(TYPE.LOCAL, null, null, null);
        assertTrue(local.isLocal());
        assertFalse(local.isRemoteCifsShare());
        // A null compression setting counts as enabled, and only an explicit DISABLED turns it
        // off, as the S3 case below shows.
        assertTrue(local.isCompressionEnabled());
        assertFalse(local.isSaasRepository());
        assertTrue(repository(TYPE.SHARE, null, null, null).isRemoteCifsShare());
        assertTrue(repository(TYPE.NFS_SHARE, null, null, null).isRemoteNfsShare());

        PluginBackupRepository s3 = repository(TYPE.AMAZON_S3, null, COMPRESSION.DISABLED, DATA_STORAGE_TYPE.SAAS_REPOSITORY);
        assertTrue(s3.isAmazonS3());
        // Amazon S3 counts as cloud storage, while Azure Blob below does not, so the cloud check
        // is not true for every object store type.
        assertTrue(s3.isCloudStorage());
        assertFalse(s3.isCompressionEnabled());
        assertTrue(s3.isSaasRepository());
        assertFalse(repository(TYPE.AZURE_BLOB, null, null, null).isCloudStorage());

        // The HPE check needs both the deduplication appliance type and the HPE device, and the
        // same device on a share reads false.
        assertTrue(repository(TYPE.DEDUPLICATION_APPLIANCE, DEVICE_TYPE.HPE, null, null).isHpeDevice());
        // A deduplication appliance is recognised by its type alone, even with no device type.
        assertTrue(repository(TYPE.DEDUPLICATION_APPLIANCE, null, null, null).isDeduplicationAppliance());
        assertFalse(repository(TYPE.SHARE, DEVICE_TYPE.HPE, null, null).isHpeDevice());
    }

    @Test
    void pinnedKeyBecomesAMountOption() {
        PluginBackupRepository repository = repository(TYPE.AMAZON_S3, null, null, null);
        // Reading the pinned key before one is set throws NullPointerException, so it has to be
        // set first.
        assertThrows(NullPointerException.class, repository::getPinnedKey);
        // An empty key gives the option that disables SSL, and a non-empty key gives a pinnedkey
        // option. Both start with a comma so they can be appended to an existing option string.
        assertEquals(",disablessl=1", repository.setPinnedKey("").getPinnedKey());
        assertEquals(",pinnedkey=abc", repository.setPinnedKey("abc").getPinnedKey());
    }

    @Test
    void roleStartsNoneAndToStringMasksSecrets() {
        PluginBackupRepository repository = repository(TYPE.LOCAL, null, null, null)
                .setEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true).setPassword("info-secret"));
        // The role starts at NONE, and setRole returns the same instance for chaining.
        assertEquals(JOB_ROLE.NONE, repository.getRole());
        assertSame(repository, repository.setRole(JOB_ROLE.TARGET));
        assertEquals(JOB_ROLE.TARGET, repository.getRole());

        String text = repository.toString();
        assertFalse(text.contains("secret"), text);
        // The repository's own passwords print in brackets, while the nested encryption info
        // prints as JSON with its password masked.
        assertTrue(text.contains("password=[******]"), text);
        assertTrue(text.contains("encryptionPassword=[******]"), text);
        assertTrue(text.contains("\"password\":\"******\""), text);
        assertTrue(text.contains("role=TARGET"), text);
    }
}
