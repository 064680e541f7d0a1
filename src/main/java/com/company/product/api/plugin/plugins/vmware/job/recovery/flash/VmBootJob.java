package com.company.product.api.plugin.plugins.vmware.job.recovery.flash;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.recovery.backup.BackupRecoveryMappingInfo;

/**
 * A job that boots a VM straight from a backup savepoint
 */
public interface VmBootJob extends StatefulJob, TransporterDiskLoadJob, BackupEncryptionJob {

    /**
     * The repository that holds the backup
     */
    PluginBackupRepository getSourceBackupRepository();

    /**
     * The host the VM is booted on
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * The backup object booted from
     */
    String getBackupObject();

    /**
     * The savepoint booted from
     */
    String getSavepointIdentifier();

    /**
     * Disk and NIC mappings of the booted VM
     */
    BackupRecoveryMappingInfo getMappingInfo();

    /**
     * Name of the booted VM
     */
    String getTargetVmName();

    /**
     * The VM that is booted
     */
    JobObjectInfo getTargetVm();

    /**
     * Whether the VM is powered on
     */
    boolean isPowerVmOn();

    /**
     * Whether new MAC addresses are generated
     */
    boolean isGenerateMac();

    /**
     * Boot as a new VM or over the original one
     */
    JobConstants.RECOVERY_TYPE getRecoveryType();

    /**
     * Whether the booted VM is removed
     */
    boolean isDestroy();

    /**
     * Whether the boot is checked by a screenshot
     */
    boolean isScreenshotVerification();

    /**
     * Annotation given to the booted VM
     */
    String getInitialAnnotation();

    /**
     * The transporter through which the host is reached
     */
    TransporterHostInfo getProxyTransporter();
}
