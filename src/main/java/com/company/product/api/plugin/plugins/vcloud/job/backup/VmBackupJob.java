package com.company.product.api.plugin.plugins.vcloud.job.backup;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.vcloud.common.VcloudHypervisorHostInfo;

/**
 * A backup job metadata to use in vCloud VM backup operations
 */
public interface VmBackupJob extends VmSaveJob<VcloudHypervisorHostInfo>, BackupEncryptionJob, SupportsTransportMode, FederatedTargetBackupAware {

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
     * Network info of the vApp the VM belongs to
     */
    VappBackupNetworkInfo getVappBackupNetworkInfo();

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
     * A flag that is used to skip the outdated guest tools check
     */
    boolean isSkipVmwareToolsOutdatedChecking();

    /**
     * Hardware version of the source VM, may be null
     */
    Long getHwVersion();

    /**
     * Metadata of the source VM, may be null
     */
    byte[] getSourceVmMetadata();

    /**
     * Format for job timestamps, may be null
     */
    String getTimestampFormat();
}
