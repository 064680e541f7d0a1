package com.company.product.api.plugin.plugins.proxmox.job.replication;

import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;

import java.util.Map;

/**
 * A Proxmox VM replication job.
 */
public interface VmReplicationJob extends VmSaveJob<ProxmoxHypervisorHostInfo>, BackupEncryptionJob, SupportsTransportMode {

    /** Disk and NIC mappings of the replica. */
    VmReplicationMappingInfo getVmMappingInfo();

    /** Disk mapping, read from the mapping info. */
    Map<String, String> getVdiskMapping();

    /** NIC mapping, read from the mapping info. */
    Map<String, String> getVnicMapping();

    /** Host holding the replica. */
    TargetHostInfo getReplicaHostInfo();

    /** Host the replica is written to. */
    TargetHostInfo getTargetHostInfo();

    /** Annotation given to a new replica. */
    String getInitialAnnotation();

    /** The replica VM. */
    JobObjectInfo getTargetVm();

    /** Name of the replica VM. */
    String getTargetVmName();

    /** Bandwidth limit, null when none. */
    Long getBandwidthLimit();

    /** Format for job timestamps. */
    String getTimestampFormat();
}
