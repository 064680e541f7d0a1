package com.company.product.api.plugin.features.repository.model;

/**
 * Marks the metadata a plugin stores with a savepoint.
 */
public interface SavepointMetadata {
}
