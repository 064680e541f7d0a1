package com.company.product.api.plugin.plugins.proxmox.job.recovery.vm;

import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;

/**
 * A job that recovers a Proxmox VM from one of its savepoints.
 */
public interface VmRecoveryJob extends StatefulJob {

    /** Last savepoint of the VM. */
    String getLastSavepointUuid();

    /** Host of the source VM. */
    ProxmoxHypervisorHostInfo getSourceHostInfo();

    /** NIC mapping of the recovered VM. */
    VmRecoveryMappingInfo getMappingInfo();

    /** Name of the recovered VM. */
    String getTargetVmName();

    /** Whether the recovered VM is powered on. */
    boolean isPowerVmOn();

    /** Whether new MAC addresses are generated. */
    boolean isGenerateMac();

    /** The source VM. */
    JobObjectInfo getSourceVm();

    /** Savepoint that is recovered. */
    String getSourceSavepointIdentifier();
}
