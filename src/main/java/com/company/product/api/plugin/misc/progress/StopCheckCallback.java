package com.company.product.api.plugin.misc.progress;

/**
 * Handed in by the caller so that a long operation can ask whether it should stop.
 */
public interface StopCheckCallback {
}
