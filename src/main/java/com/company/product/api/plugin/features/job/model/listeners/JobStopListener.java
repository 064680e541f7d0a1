package com.company.product.api.plugin.features.job.model.listeners;

/**
 * Handed in by the caller to learn that a job is being stopped.
 */
public interface JobStopListener {
}
