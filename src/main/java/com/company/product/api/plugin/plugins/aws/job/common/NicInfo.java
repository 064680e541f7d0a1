package com.company.product.api.plugin.plugins.aws.job.common;

/**
 * A network interface of the EC2 instance a recovery job creates.
 */
public class NicInfo {
}
