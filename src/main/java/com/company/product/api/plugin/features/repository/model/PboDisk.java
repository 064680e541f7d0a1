package com.company.product.api.plugin.features.repository.model;

/**
 * A virtual disk of a savepoint.
 */
public class PboDisk {
}
