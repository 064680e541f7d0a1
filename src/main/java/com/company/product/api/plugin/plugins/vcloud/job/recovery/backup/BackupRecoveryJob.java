package com.company.product.api.plugin.plugins.vcloud.job.recovery.backup;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.vcloud.job.common.TargetHostInfo;

/**
 * A recovery job metadata to use when a vCloud VM is restored from a backup
 */
public interface BackupRecoveryJob extends StatefulJob, TransporterDiskLoadJob, BackupEncryptionJob, SupportsTransportMode {

    /**
     * Whether the recovered data is encrypted in transit
     */
    boolean isEncryptData();

    /**
     * Whether the recovered disks are converted to thin disks
     */
    boolean isConvertToThinDisk();

    /**
     * A backup repository that is bound to job as a source repository
     */
    PluginBackupRepository getSourceBackupRepository();

    /**
     * The host the VM is recovered to
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * An object info that is bound to job as a source backup object
     */
    JobObjectInfo getSourceBackupObject();

    /**
     * Identifier of the savepoint to recover from
     */
    String getSourceSavepointIdentifier();

    /**
     * Disk and nic mappings of the recovered VM
     */
    BackupRecoveryMappingInfo getMappingInfo();

    /**
     * Name of the recovered VM
     */
    String getTargetVmName();

    /**
     * An object info that is bound to job as the target VM
     */
    JobObjectInfo getTargetVm();

    /**
     * Whether the recovered VM is powered on
     */
    boolean isPowerVmOn();

    /**
     * Whether new MAC addresses are generated for the recovered VM
     */
    boolean isGenerateMac();

    /**
     * Recovery to a new VM or to the original one
     */
    JobConstants.RECOVERY_TYPE getRecoveryType();

    /**
     * Network acceleration mode requested for the job
     */
    JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode();

    /**
     * Annotation given to the recovered VM
     */
    String getInitialAnnotation();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();
}
