/*
 * Lets jobs take turns using a host: lock may fail with LockException, while unlock cannot fail.
 */
package com.company.product.api.plugin.misc.lock;

/**
 * Handed in by the caller to keep jobs that share a host from using it at the same time.
 */
public interface Lock {

    void lock() throws LockException;

    void unlock();
}
