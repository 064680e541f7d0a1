package com.company.product.api.plugin.plugins.vmware.job.replication;

import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.features.realtime.replication.RealtimeReplicationService;
import com.company.product.api.plugin.features.realtime.replication.model.RealtimeReplicationRetentionInfo;
import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;

import java.util.Map;

/**
 * A job that replicates a VM to a replica host
 */
public interface VmReplicationJob extends VmSaveJob<VmwareHypervisorHostInfo>, BackupEncryptionJob, SupportsTransportMode {

    /**
     * Disk and NIC mappings of the replica
     */
    VmReplicationMappingInfo getVmMappingInfo();

    /**
     * Disk mapping, read from the mapping info
     */
    Map<String, String> getVdiskMapping();

    /**
     * NIC mapping, read from the mapping info
     */
    Map<String, String> getVnicMapping();

    /**
     * The host that holds the replica
     */
    TargetHostInfo getReplicaHostInfo();

    /**
     * The host replicated to
     */
    TargetHostInfo getTargetHostInfo();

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
     * Whether the replica keeps the source UUID
     */
    boolean isSkipCustomUuidGeneration();

    /**
     * A flag that is used to skip vmware tools outdated checking step
     */
    boolean isSkipVmwareToolsOutdatedChecking();

    /**
     * Whether the replication runs in realtime
     */
    boolean isRealtimeReplication();

    /**
     * Whether this run is the sync phase of a realtime replication
     */
    boolean isSyncPhaseOfRealtimeReplication();

    /**
     * Finds the host a replicated VM runs on
     */
    RealtimeReplicationService.HostDetector getHostDetector();

    /**
     * The IO filter daemon of a realtime replication
     */
    RealtimeReplicationHostInfo getIoFilterDaemonHostInfo();

    /**
     * The journal service of a realtime replication
     */
    RealtimeReplicationHostInfo getJournalServiceHostInfo();

    /**
     * Retention settings of a realtime replication
     */
    RealtimeReplicationRetentionInfo getRealtimeReplicationRetentionInfo();

    /**
     * How often a failed step is retried, null when unset
     */
    Integer getRetryCount();

    /**
     * Delay between retries, null when unset
     */
    Integer getRetryDelay();

    /**
     * Lock shared by jobs that use the same replica
     */
    Lock getReplicaExclusiveLock();

    /**
     * Lock shared by jobs that use the same transporter
     */
    Lock getTransporterExclusiveLock();

    /**
     * Format for job timestamps
     */
    String getTimestampFormat();
}
