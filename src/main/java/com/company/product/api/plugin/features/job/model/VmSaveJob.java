/*
 * Combines the state, disk-transfer, profiling and block-size contracts with the options that a VM
 * save reads. These cover the savepoint, app-aware processing, encryption, change tracking and its
 * fallback, storage snapshots and skipped blocks. The type parameter H lets each hypervisor plugin
 * return its own host info class from getSourceHostInfo.
 */
package com.company.product.api.plugin.features.job.model;

import com.company.product.api.plugin.features.job.JobConstants;

/**
 * A job that reads a VM from its hypervisor host, whose host info has type H.
 */
public interface VmSaveJob<H> extends StatefulJob, TransporterDiskLoadJob, SupportsProfiling, BlockSizeAware {

    String getLastSavepointUuid();

    boolean isUseAppAwareProcessing();

    boolean isIgnoreAppAwareProcessingFailure();

    boolean isEncryptData();

    JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode();

    JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode();

    JobObjectInfo getSourceVm();

    boolean isUseStorageSnapshot();

    JobConstants.DIFF_TRACKING_FALLBACK_ACTION getDiffTrackingFallbackAction();

    H getSourceHostInfo();

    boolean isResetCbt();

    boolean isSkipSwap();

    boolean isSkipUnusedBlocks();

    boolean isCheckSkipUnusedBlocks();
}
