package com.company.product.api.plugin.features.repository.model;

/**
 * A virtual network card of a savepoint.
 */
public class PboNic {
}
