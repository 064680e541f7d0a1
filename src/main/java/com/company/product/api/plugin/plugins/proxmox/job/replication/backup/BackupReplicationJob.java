package com.company.product.api.plugin.plugins.proxmox.job.replication.backup;

import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.recovery.backup.BackupRecoveryMappingInfo;

/**
 * A job that replicates a Proxmox VM from its backup.
 */
public interface BackupReplicationJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob {

    /** Last savepoint of the replica. */
    String getLastSavepointUuid();

    /** Annotation given to a new replica. */
    String getInitialAnnotation();

    /** The replica VM. */
    JobObjectInfo getTargetVm();

    /** Name of the replica VM. */
    String getTargetVmName();

    /** Bandwidth limit, null when none. */
    Long getBandwidthLimit();

    /** Repository the backup is read from. */
    PluginBackupRepository getSourceBackupRepository();

    /** Backup object that is read. */
    JobObjectInfo getSourceBackupObject();

    /** Last backup savepoint that was replicated. */
    String getLastBackupSavepointUuid();

    /** Format for job timestamps. */
    String getTimestampFormat();

    /** Host the replica is written to. */
    TargetHostInfo getTargetHostInfo();

    /** Disk and NIC mappings of the replica. */
    BackupRecoveryMappingInfo getMappingInfo();
}
