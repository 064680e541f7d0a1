package com.company.product.api.plugin.plugins.hyperv.job.recovery.flash;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.recovery.backup.FlashBootMappingInfo;

/**
 * A flash boot of a Hyper-V VM straight from a backup repository.
 */
public interface VmBootJob extends StatefulJob, TransporterDiskLoadJob, BackupEncryptionJob {

    /**
     * Repository the backup is read from
     */
    PluginBackupRepository getSourceBackupRepository();

    /**
     * Host the VM is booted on
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * Backup object the VM is booted from
     */
    String getBackupObject();

    /**
     * Savepoint the VM is booted from
     */
    String getSavepointIdentifier();

    /**
     * Network mapping and disk list of the booted VM
     */
    FlashBootMappingInfo getMappingInfo();

    /**
     * Name of the booted VM
     */
    String getTargetVmName();

    /**
     * The booted VM
     */
    JobObjectInfo getTargetVm();

    /**
     * Whether the booted VM is powered on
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
     * Whether the boot is verified by a screenshot
     */
    boolean isScreenshotVerification();

    /**
     * Annotation given to the booted VM
     */
    String getInitialAnnotation();

    /**
     * Proxy transporter, may be null
     */
    TransporterHostInfo getProxyTransporter();
}
