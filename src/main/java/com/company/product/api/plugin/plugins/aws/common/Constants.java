/*
 * Groups AWS plugin constants; only the EBS volume type enum is defined.
 */
package com.company.product.api.plugin.plugins.aws.common;

public class Constants {

    /**
     * EBS volume type, such as the one used for the volumes of temporary instances.
     */
    public enum EC2_VOLUME_TYPE {
        GP2,
        GP3,
        IO1,
        IO2,
        STANDARD
    }
}
