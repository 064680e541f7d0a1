/*
 * Lombok-generated data holder for a Proxmox backup's metadata; chained setters return this, and
 * version defaults to 2.
 */
package com.company.product.api.plugin.plugins.proxmox.job.backup;

import com.company.product.api.plugin.factory.PluginConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;

import lombok.Data;
import lombok.experimental.Accessors;

import org.joda.time.DateTime;

@Data
@Accessors(chain = true)
public class ProxmoxMetadata {
    private int version = 2;
    private String jobUuid;
    private String jobName;
    private String jobScheduleName;
    private Boolean useJobRetention;
    private DateTime copied;
    private DateTime expired;
    private PluginConstants.SAVEPOINT_PROTECTED_POLICY protectedPolicy;
    private BackupEncryptionInfo backupEncryptionInfo;
    private String migratedByFederatedRepositoryUuid;
    /**
     * Lombok names this boolean's accessors isVmTemplate() and setVmTemplate(), dropping the is
     * prefix from the setter.
     */
    private boolean isVmTemplate;
}
