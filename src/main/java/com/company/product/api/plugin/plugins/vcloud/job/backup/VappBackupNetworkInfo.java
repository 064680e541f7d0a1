package com.company.product.api.plugin.plugins.vcloud.job.backup;

/**
 * Network info of the vApp that a backed-up VM belongs to.
 */
public class VappBackupNetworkInfo {
}
