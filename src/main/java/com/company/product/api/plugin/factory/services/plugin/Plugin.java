package com.company.product.api.plugin.factory.services.plugin;

/**
 * Marks a plugin.
 */
public interface Plugin {
}
