/*
 * Holds encryption settings as a mutable bean; the Lombok setters return this, so several can be
 * chained in one expression.
 */
package com.company.product.api.plugin.features.job.model;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Whether and how backups are encrypted. The password is masked by GlobalRenderingService wherever
 * this is printed.
 */
@Getter
@Setter
@Accessors(chain = true)
public class BackupEncryptionInfo {
    private boolean useBackupEncryption;
    private String encryptionMode;
    private String password;
}
