package com.company.product.api.plugin.plugins.vmware.job.recovery.backup;

import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;

/**
 * A job that restores a VM from a backup on a data storage such as tape
 */
public interface TapeBackupRecoveryJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob, SupportsTransportMode {

    /**
     * Whether the restored data is encrypted in transit
     */
    boolean isEncryptData();

    /**
     * Whether restored disks are made thin
     */
    boolean isConvertToThinDisk();

    /**
     * The data storage that holds the backup
     */
    PluginBackupDataStorage getSourceBackupDataStorage();

    /**
     * The host the VM is restored to
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * Disk and NIC mappings of the restored VM
     */
    BackupRecoveryMappingInfo getMappingInfo();

    /**
     * Name of the restored VM
     */
    String getTargetVmName();

    /**
     * Whether the VM is powered on after the restore
     */
    boolean isPowerVmOn();

    /**
     * Whether new MAC addresses are generated
     */
    boolean isGenerateMac();

    /**
     * Restore to a new VM or over the original one
     */
    JobConstants.RECOVERY_TYPE getRecoveryType();

    /**
     * Network acceleration requested for the job
     */
    JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode();

    /**
     * The savepoint restored from
     */
    String getSourceSavepointIdentifier();

    /**
     * Identifier of the source inside the data storage
     */
    String getInternalSourceIdentifier();

    /**
     * The backup object restored from
     */
    JobObjectInfo getSourceBackupObject();

    /**
     * The VM that is restored to
     */
    JobObjectInfo getTargetVm();

    /**
     * Annotation given to the restored VM
     */
    String getInitialAnnotation();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();

    /**
     * Whether only one recovery point is restored
     */
    boolean isSingleRecoveryPoint();

    /**
     * Whether this is the last recovery point to restore
     */
    boolean isLastRecoveryPoint();

    /**
     * Whether the job goes on with the next savepoint
     */
    boolean isNextSavepoint();

    /**
     * Whether the source VM was a template
     */
    boolean isSourceVmTemplate();

    /**
     * Whether disks are read over several channels; false when unset
     */
    boolean isEnabledMultipleChannelsProcessing();

    /**
     * Channels per disk, null when unset
     */
    Integer getChannelsPerDisk();
}
