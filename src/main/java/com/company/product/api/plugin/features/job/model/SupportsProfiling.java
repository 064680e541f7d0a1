/*
 * Lets a job say whether profiling is turned on.
 */
package com.company.product.api.plugin.features.job.model;

public interface SupportsProfiling {

    boolean isProfilingEnabled();
}
