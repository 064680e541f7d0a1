/*
 * Wraps failures as a checked exception, built from either a message or a cause.
 */
package com.company.product.api.plugin.misc;

public class GenericException extends Exception {

    public GenericException(String message) {
        super(message);
    }

    public GenericException(Throwable cause) {
        super(cause);
    }
}
