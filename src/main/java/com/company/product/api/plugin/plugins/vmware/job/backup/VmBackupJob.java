package com.company.product.api.plugin.plugins.vmware.job.backup;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;

/**
 * A backup job metadata to use in backup operations
 */
public interface VmBackupJob extends VmSaveJob<VmwareHypervisorHostInfo>, BackupEncryptionJob, SupportsTransportMode, FederatedTargetBackupAware {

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
     * A flag that is used to skip vmware tools outdated checking step
     */
    boolean isSkipVmwareToolsOutdatedChecking();

    /**
     * Metadata of the source VM, may be null
     */
    byte[] getSourceVmMetadata();

    /**
     * Returns storage snapshot info, null if the job has none.
     */
    StorageSnapshotInfo getStorageSnapshotInfo();

    /**
     * Whether the source VM is a template. In VmBackupJobImpl this is set through setTemplate, not
     * through a setter named after this getter.
     */
    boolean isSourceVmTemplate();

    /**
     * Format for job timestamps. VmBackupJobImpl stores whatever string it is given, including
     * null, without parsing it, so a bad pattern only shows up where the format is applied.
     */
    String getTimestampFormat();
}
