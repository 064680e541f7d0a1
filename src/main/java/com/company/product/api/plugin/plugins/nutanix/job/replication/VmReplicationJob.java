package com.company.product.api.plugin.plugins.nutanix.job.replication;

import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.VmSaveJob;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.nutanix.common.NutanixHypervisorHostInfo;
import com.company.product.api.plugin.plugins.nutanix.job.common.TargetHostInfo;

import java.util.Map;

/**
 * A job that replicates a VM to another host
 */
public interface VmReplicationJob extends VmSaveJob<NutanixHypervisorHostInfo>, SupportsTransportMode {

    /**
     * Vdisk and vnic mapping of the VM
     */
    VmReplicationMappingInfo getVmMappingInfo();

    /**
     * Vdisk mapping, read through the VM mapping
     */
    Map<String, String> getVdiskMapping();

    /**
     * Vnic mapping, read through the VM mapping
     */
    Map<String, String> getVnicMapping();

    /**
     * Host that holds the replica
     */
    TargetHostInfo getReplicaHostInfo();

    /**
     * Host to replicate to
     */
    TargetHostInfo getTargetHostInfo();

    /**
     * Initial annotation of the replica
     */
    String getInitialAnnotation();

    /**
     * Replica VM
     */
    JobObjectInfo getTargetVm();

    /**
     * Name of the replica VM
     */
    String getTargetVmName();

    /**
     * Credential used by the job
     */
    Credential getCredential();

    /**
     * A bandwidth to limit job speed to
     */
    Long getBandwidthLimit();
}
