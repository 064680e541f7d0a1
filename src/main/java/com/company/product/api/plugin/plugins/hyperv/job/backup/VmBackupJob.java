package com.company.product.api.plugin.plugins.hyperv.job.backup;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.hyperv.common.HypervHypervisorHostInfo;

/**
 * A Hyper-V VM backup job as the backup operations read it.
 */
public interface VmBackupJob extends VmSaveJob<HypervHypervisorHostInfo>, BackupEncryptionJob, FederatedTargetBackupAware {

    /**
     * An object info that is bound to job as a target backup object
     */
    JobObjectInfo getTargetBackupObject();

    /**
     * A backup repository that is bound to job as a target repository
     */
    PluginBackupRepository getTargetBackupRepository();

    /**
     * Mappings (metadata) of the VM to the target repository
     */
    VmBackupMappingInfo getVmMappingInfo();

    /**
     * Whether the source VM is clustered
     */
    boolean sourceVmIsClustered();

    /**
     * Credential used to reach the source VM
     */
    Credential getCredential();

    /**
     * Whether app-aware processing runs in agent mode
     */
    boolean isEnableAppAwareAgentMode();

    /**
     * Proxy transporter on the source side, may be null
     */
    TransporterHostInfo getSourceProxyTransporter();

    /**
     * Proxy transporter on the target side, may be null
     */
    TransporterHostInfo getTargetProxyTransporter();

    /**
     * A full backup flag
     */
    boolean isFullBackup();

    /**
     * Full backup mode requested for the job
     */
    JobConstants.FULL_BACKUP_MODE getFullBackupMode();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();

    /**
     * Metadata of the source VM, may be null
     */
    byte[] getSourceVmMetadata();

    /**
     * Format for job timestamps
     */
    String getTimestampFormat();
}
