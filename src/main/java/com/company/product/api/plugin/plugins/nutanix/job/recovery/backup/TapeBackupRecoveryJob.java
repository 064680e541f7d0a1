package com.company.product.api.plugin.plugins.nutanix.job.recovery.backup;

import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.plugins.nutanix.job.common.TargetHostInfo;

/**
 * A job that restores a VM from a backup kept on a data storage such as tape
 */
public interface TapeBackupRecoveryJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob, SupportsTransportMode {

    /**
     * True if data has to be encrypted
     */
    boolean isEncryptData();

    /**
     * True if vdisks have to be converted to thin vdisks
     */
    boolean isConvertToThinDisk();

    /**
     * Data storage to restore from
     */
    PluginBackupDataStorage getSourceBackupDataStorage();

    /**
     * Host to restore to
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * Vdisk and vnic mapping
     */
    BackupRecoveryMappingInfo getMappingInfo();

    /**
     * Name of the restored VM
     */
    String getTargetVmName();

    /**
     * True if the VM has to be powered on
     */
    boolean isPowerVmOn();

    /**
     * True if MAC addresses have to be regenerated
     */
    boolean isGenerateMac();

    /**
     * Type of recovery
     */
    JobConstants.RECOVERY_TYPE getRecoveryType();

    /**
     * Network acceleration mode
     */
    JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode();

    /**
     * Savepoint to restore from
     */
    String getSourceSavepointIdentifier();

    /**
     * Identifier of the source inside the data storage
     */
    String getInternalSourceIdentifier();

    /**
     * Backup object to restore from
     */
    JobObjectInfo getSourceBackupObject();

    /**
     * Restored VM
     */
    JobObjectInfo getTargetVm();

    /**
     * Initial annotation of the restored VM
     */
    String getInitialAnnotation();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();

    /**
     * True if only one recovery point is restored
     */
    boolean isSingleRecoveryPoint();

    /**
     * True if this is the last recovery point to restore
     */
    boolean isLastRecoveryPoint();

    /**
     * True if the next savepoint is restored
     */
    boolean isNextSavepoint();
}
