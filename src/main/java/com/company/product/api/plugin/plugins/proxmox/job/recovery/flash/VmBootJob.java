package com.company.product.api.plugin.plugins.proxmox.job.recovery.flash;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.recovery.backup.BackupRecoveryMappingInfo;

/**
 * A job that boots a Proxmox VM straight from its backup.
 */
public interface VmBootJob extends StatefulJob, TransporterDiskLoadJob, BackupEncryptionJob {

    /** Repository the backup is read from. */
    PluginBackupRepository getSourceBackupRepository();

    /** Backup object that is booted. */
    String getBackupObject();

    /** Savepoint that is booted. */
    String getSavepointIdentifier();

    /** Name of the booted VM. */
    String getTargetVmName();

    /** The booted VM. */
    JobObjectInfo getTargetVm();

    /** Whether the booted VM is powered on. */
    boolean isPowerVmOn();

    /** Whether new MAC addresses are generated. */
    boolean isGenerateMac();

    /** Whether a new VM is made or the original one overwritten. */
    JobConstants.RECOVERY_TYPE getRecoveryType();

    /** Whether the booted VM is destroyed. */
    boolean isDestroy();

    /** Whether the boot is verified by a screenshot. */
    boolean isScreenshotVerification();

    /** Annotation given to the booted VM. */
    String getInitialAnnotation();

    /** Transporter through which the host is reached. */
    TransporterHostInfo getProxyTransporter();

    /** Host the VM is booted on. */
    TargetHostInfo getTargetHostInfo();

    /** Disk and NIC mappings of the booted VM. */
    BackupRecoveryMappingInfo getMappingInfo();
}
