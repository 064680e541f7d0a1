package com.company.product.api.plugin.plugins.proxmox.job.backup;

import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;

/**
 * A Proxmox VM backup job.
 */
public interface VmBackupJob extends VmSaveJob<ProxmoxHypervisorHostInfo>, BackupEncryptionJob, FederatedTargetBackupAware {

    /** Object the backup is written to. */
    JobObjectInfo getTargetBackupObject();

    /** Repository the backup is written to. */
    PluginBackupRepository getTargetBackupRepository();

    /** Which disks of the VM are backed up. */
    VmBackupMappingInfo getVmMappingInfo();

    /** Whether a full backup is requested. */
    boolean isFullBackup();

    /** How a full backup is made. */
    JobConstants.FULL_BACKUP_MODE getFullBackupMode();

    /** Bandwidth limit, null when none. */
    Long getBandwidthLimit();

    /** Metadata of the source VM, may be null. */
    byte[] getSourceVmMetadata();

    /** Format for job timestamps. */
    String getTimestampFormat();

    /** Whether the source VM is a template. */
    boolean isSourceVmTemplate();

    /** Whether the source VM belongs to a cluster. */
    boolean sourceVmIsClustered();

    /** Login used inside the guest. */
    Credential getCredential();

    /** Whether application-aware processing runs through an agent. */
    boolean isEnableAppAwareAgentMode();

    /** Proxy transporter on the source side. */
    TransporterHostInfo getSourceProxyTransporter();

    /** Proxy transporter on the target side. */
    TransporterHostInfo getTargetProxyTransporter();
}
