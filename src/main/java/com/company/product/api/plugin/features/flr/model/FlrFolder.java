package com.company.product.api.plugin.features.flr.model;

/**
 * A folder found on a file share.
 */
public class FlrFolder {
}
