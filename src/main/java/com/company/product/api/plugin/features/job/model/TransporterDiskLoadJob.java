/*
 * Exposes how many disks a job processes and which transporter serves each side of the transfer.
 */
package com.company.product.api.plugin.features.job.model;

import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

/**
 * A job that moves disks between a source and a target transporter.
 */
public interface TransporterDiskLoadJob {

    int getDisksToProcess();

    TransporterHostInfo getSourceTransporter();

    TransporterHostInfo getTargetTransporter();
}
