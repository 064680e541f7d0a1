package com.company.product.api.plugin.plugins.proxmox.job.recovery.backup;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;

/**
 * A job that restores a Proxmox VM from a backup repository.
 */
public interface BackupRecoveryJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob {

    /** Whether the data is encrypted in transit. */
    boolean isEncryptData();

    /** Repository the backup is read from. */
    PluginBackupRepository getSourceBackupRepository();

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

    /** Backup object that is read. */
    JobObjectInfo getSourceBackupObject();

    /** The restored VM. */
    JobObjectInfo getTargetVm();

    /** Annotation given to the restored VM. */
    String getInitialAnnotation();

    /** Bandwidth limit, null when none. */
    Long getBandwidthLimit();

    /** Host the VM is restored to. */
    ProxmoxHypervisorHostInfo getTargetHostInfo();

    /** Disk and NIC mappings of the restored VM. */
    BackupRecoveryMappingInfo getMappingInfo();

    /** Whether the backed-up VM was a template. */
    boolean isSourceVmTemplate();

    /** Proxy transporter on the target side. */
    TransporterHostInfo getTargetProxyTransporter();
}
