package com.company.product.api.plugin.plugins.physical.job.recovery.backup;

/**
 * Mapping of a bare-metal recovery.
 */
public class BmrMappingInfo {
}
