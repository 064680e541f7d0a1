package com.company.product.api.plugin.factory;

/**
 * Marks a plugin that runs jobs.
 */
public interface SupportsJobExecution {
}
