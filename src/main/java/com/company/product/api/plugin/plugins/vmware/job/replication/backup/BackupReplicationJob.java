package com.company.product.api.plugin.plugins.vmware.job.replication.backup;

import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.recovery.backup.BackupRecoveryMappingInfo;

/**
 * A job that replicates a VM from its backup to a replica host
 */
public interface BackupReplicationJob extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BackupEncryptionJob {

    /**
     * The last savepoint of the replica
     */
    String getLastSavepointUuid();

    /**
     * The host that holds the replica
     */
    TargetHostInfo getReplicaHostInfo();

    /**
     * The host replicated to
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * Disk and NIC mappings of the replica
     */
    BackupRecoveryMappingInfo getMappingInfo();

    /**
     * Whether replica disks are made thin
     */
    boolean isConvertToThinDisk();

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
     * The repository that holds the backup
     */
    PluginBackupRepository getSourceBackupRepository();

    /**
     * The backup object replicated from
     */
    JobObjectInfo getSourceBackupObject();

    /**
     * The last backup savepoint replicated from
     */
    String getLastBackupSavepointUuid();

    /**
     * Format for job timestamps
     */
    String getTimestampFormat();
}
