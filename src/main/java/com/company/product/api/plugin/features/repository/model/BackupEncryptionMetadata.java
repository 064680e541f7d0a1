/*
 * Wraps a backup's encryption settings for storage with a savepoint. The setter returns this for
 * chaining, and the getter returns null until a value is set.
 */
package com.company.product.api.plugin.features.repository.model;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;

/**
 * Savepoint metadata that carries the backup's encryption info.
 */
public class BackupEncryptionMetadata {

    private BackupEncryptionInfo backupEncryptionInfo;

    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public BackupEncryptionMetadata setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }
}
