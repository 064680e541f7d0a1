package com.company.product.api.plugin.misc.progress;

/**
 * Handed in by the caller to follow the progress of a long operation.
 */
public interface ProgressListener {
}
