/*
 * Exposes a job's optional block size as a nullable Integer.
 */
package com.company.product.api.plugin.features.job.model;

public interface BlockSizeAware {

    /**
     * Block size to use, null when none was set.
     */
    Integer getBlockSize();
}
