package com.company.product.api.plugin.plugins.hyperv.job.replication;

import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.hyperv.common.HypervHypervisorHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;

import java.util.Map;

/**
 * A replication of a Hyper-V VM to a replica on another host.
 */
public interface VmReplicationJob extends VmSaveJob<HypervHypervisorHostInfo> {

    /**
     * Disk and network mapping of the replica
     */
    VmReplicationMappingInfo getVmMappingInfo();

    /**
     * Disk mapping of the replica
     */
    Map<String, String> getVdiskMapping();

    /**
     * Network mapping of the replica
     */
    Map<String, String> getVnicMapping();

    /**
     * Host that holds the replica
     */
    TargetHostInfo getReplicaHostInfo();

    /**
     * Host the VM is replicated to
     */
    TargetHostInfo getTargetHostInfo();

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
