package com.company.product.api.plugin.plugins.proxmox.job.recovery.backup;

import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;

/**
 * A job that restores a Proxmox VM from a backup on tape.
 */
public interface TapeBackupRecoveryJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob {

    /** Whether the data is encrypted in transit. */
    boolean isEncryptData();

    /** Whether disks are restored thin. */
    boolean isConvertToThinDisk();

    /** Data storage the backup is read from. */
    PluginBackupDataStorage getSourceBackupDataStorage();

    /** Name of the restored VM. */
    String getTargetVmName();

    /** Whether the restored VM is powered on. */
    boolean isPowerVmOn();

    /** Whether new MAC addresses are generated. */
    boolean isGenerateMac();

    /** Whether a new VM is made or the original one overwritten. */
    JobConstants.RECOVERY_TYPE getRecoveryType();

    /** Network acceleration setting. */
    JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode();

    /** Savepoint that is restored. */
    String getSourceSavepointIdentifier();

    /** Identifier of the savepoint inside the data storage. */
    String getInternalSourceIdentifier();

    /** Backup object that is read. */
    JobObjectInfo getSourceBackupObject();

    /** The restored VM. */
    JobObjectInfo getTargetVm();

    /** Annotation given to the restored VM. */
    String getInitialAnnotation();

    /** Bandwidth limit, null when none. */
    Long getBandwidthLimit();

    /** Whether only one recovery point is restored. */
    boolean isSingleRecoveryPoint();

    /** Whether this is the last recovery point. */
    boolean isLastRecoveryPoint();

    /** Whether a next savepoint follows. */
    boolean isNextSavepoint();

    /** Host the VM is restored to. */
    TargetHostInfo getTargetHostInfo();

    /** Disk and NIC mappings of the restored VM. */
    BackupRecoveryMappingInfo getMappingInfo();

    /** Transport mode of the transporter. */
    JobConstants.TRANSPORT_MODE getTransporterMode();

    /** Whether the backed-up VM was a template. */
    boolean isSourceVmTemplate();

    /** Proxy transporter on the target side. */
    TransporterHostInfo getTargetProxyTransporter();
}
