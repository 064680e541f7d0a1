package com.company.product.api.plugin.plugins.hyperv.job.replication.backup;

import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.recovery.backup.BackupRecoveryMappingInfo;

/**
 * A replication of a Hyper-V VM from its backup to a replica.
 */
public interface BackupReplicationJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob {

    /**
     * Repository the backup is read from
     */
    PluginBackupRepository getSourceBackupRepository();

    /**
     * Backup object the replica is built from
     */
    JobObjectInfo getSourceBackupObject();

    /**
     * Savepoint of the replica made last
     */
    String getLastSavepointUuid();

    /**
     * Savepoint of the backup replicated last
     */
    String getLastBackupSavepointUuid();

    /**
     * Host the replica is written to
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * Whether replica disks are made thin
     */
    boolean isConvertToThinDisk();

    /**
     * Disk and network mapping of the replica
     */
    BackupRecoveryMappingInfo getMappingInfo();

    /**
     * Proxy transporter on the target side, may be null
     */
    TransporterHostInfo getTargetProxyTransporter();

    /**
     * Annotation given to the replica
     */
    String getInitialAnnotation();

    /**
     * The replica VM
     */
    JobObjectInfo getTargetVm();

    /**
     * Name of the replica VM
     */
    String getTargetVmName();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();

    /**
     * Format for job timestamps
     */
    String getTimestampFormat();
}
