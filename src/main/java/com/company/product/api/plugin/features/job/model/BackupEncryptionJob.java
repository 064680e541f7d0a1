/*
 * Lets a job hand its encryption settings to callers.
 */
package com.company.product.api.plugin.features.job.model;

public interface BackupEncryptionJob {

    BackupEncryptionInfo getBackupEncryptionInfo();
}
