package com.company.product.api.plugin.plugins.nutanix.job.backup;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.nutanix.common.NutanixHypervisorHostInfo;

/**
 * A backup job metadata to use in backup operations
 */
public interface VmBackupJob extends VmSaveJob<NutanixHypervisorHostInfo>, BackupEncryptionJob, SupportsTransportMode, FederatedTargetBackupAware {

    /**
     * An object info that is bound to job as a target backup object
     */
    JobObjectInfo getTargetBackupObject();

    /**
     * A backup repository that is bound to job as a target repository
     */
    PluginBackupRepository getTargetBackupRepository();

    /**
     * Mappings (metadata) of the VM to the target repository
     */
    VmBackupMappingInfo getVmMappingInfo();

    /**
     * A full backup flag
     */
    boolean isFullBackup();

    /**
     * Full backup mode requested for the job
     */
    JobConstants.FULL_BACKUP_MODE getFullBackupMode();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();

    /**
     * Metadata of the source VM, may be null
     */
    byte[] getSourceVmMetadata();

    /**
     * Format for job timestamps
     */
    String getTimestampFormat();

    /**
     * Credential used by the job
     */
    Credential getCredential();
}
