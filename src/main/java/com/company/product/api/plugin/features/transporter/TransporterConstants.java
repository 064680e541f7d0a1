/*
 * Holds the logging levels a transporter can be given.
 */
package com.company.product.api.plugin.features.transporter;

public class TransporterConstants {

    public enum LOGGING_LEVEL {
        ERROR,
        WARNING,
        INFO,
        DEBUG
    }
}
