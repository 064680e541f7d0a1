/*
 * Signals a failure to acquire a lock, carrying only a message.
 */
package com.company.product.api.plugin.misc.lock;

public class LockException extends Exception {

    public LockException(String message) {
        super(message);
    }
}
