package com.company.product.api.plugin.features.job.model.backupCopy;

import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.AbstractPluginBackupObject;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

/**
 * A job that copies a backup from a source data storage to a target data storage
 */
public interface BackupCopyJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob, FederatedTargetBackupAware {

    /**
     * A proxy through which the source transporter is reached, may be null
     */
    TransporterHostInfo getSourceProxyTransporter();

    /**
     * A proxy through which the target transporter is reached, may be null
     */
    TransporterHostInfo getTargetProxyTransporter();

    /**
     * A data storage that is bound to job as a source storage
     */
    PluginBackupDataStorage getSourceBackupDataStorage();

    /**
     * A data storage that is bound to job as a target storage
     */
    PluginBackupDataStorage getTargetBackupDataStorage();

    /**
     * Identifier of the source savepoint to copy
     */
    String getSourceSavepointIdentifier();

    /**
     * Internal identifier of the source
     */
    String getInternalSourceIdentifier();

    /**
     * A flag to encrypt the copied data
     */
    boolean isEncryptData();

    /**
     * A full backup flag
     */
    boolean isFullBackup();

    /**
     * Full backup mode requested for the job
     */
    JobConstants.FULL_BACKUP_MODE getFullBackupMode();

    /**
     * Network acceleration mode requested for the job
     */
    JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode();

    /**
     * An object info that is bound to job as a source backup object
     */
    JobObjectInfo getSourceBackupObject();

    /**
     * An object info that is bound to job as a target backup object
     */
    JobObjectInfo getTargetBackupObject();

    /**
     * Identifier of the previous savepoint on the target
     */
    String getPreviousTargetSavepointIdentifier();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();

    /**
     * Metadata of the source savepoint, may be null
     */
    byte[] getSourceSavepointMetadata();

    /**
     * Source type of the backup object
     */
    AbstractPluginBackupObject.SOURCE_TYPE getSourceType();

    /**
     * A next savepoint flag
     */
    boolean isNextSavepoint();
}
