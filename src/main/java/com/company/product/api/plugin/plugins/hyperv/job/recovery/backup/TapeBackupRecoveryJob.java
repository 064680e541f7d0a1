package com.company.product.api.plugin.plugins.hyperv.job.recovery.backup;

import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;

/**
 * A recovery of a Hyper-V VM from a backup kept on tape.
 */
public interface TapeBackupRecoveryJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob {

    /**
     * Whether the restored data is encrypted
     */
    boolean isEncryptData();

    /**
     * Whether restored disks are made thin
     */
    boolean isConvertToThinDisk();

    /**
     * Data storage the backup is read from
     */
    PluginBackupDataStorage getSourceBackupDataStorage();

    /**
     * Host the VM is restored to
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * Disk and network mapping of the restored VM
     */
    BackupRecoveryMappingInfo getMappingInfo();

    /**
     * Proxy transporter on the target side, may be null
     */
    TransporterHostInfo getTargetProxyTransporter();

    /**
     * Name of the restored VM
     */
    String getTargetVmName();

    /**
     * Whether the restored VM is powered on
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
     * Savepoint the VM is restored from
     */
    String getSourceSavepointIdentifier();

    /**
     * Identifier of the source inside the data storage
     */
    String getInternalSourceIdentifier();

    /**
     * Backup object the VM is restored from
     */
    JobObjectInfo getSourceBackupObject();

    /**
     * The restored VM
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
}
