/*
 * Holds the connection details of a transporter host that runs on an AWS instance, adding an
 * instance id, a credential and an optional lock to what TransporterHostInfo keeps. Either
 * constructor fills the base part and then stores the three extra values. Callers can wrap their
 * use of the host in lock() and unlock(), which do nothing when no lock was given. Setters return
 * the same object so calls can be chained.
 */
package com.company.product.api.plugin.plugins.aws.transporter.model;

import com.company.product.api.plugin.features.transporter.TransporterConstants;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.misc.lock.LockException;

public class AwsTransporterHostInfo extends TransporterHostInfo {

    private String instanceId;
    private Credential credential;
    /**
     * Java serialization skips a transient field, so a deserialized copy has a null lock, and
     * lock() and unlock() then do nothing.
     */
    private transient Lock lock;

    public AwsTransporterHostInfo(String name, String host, Integer port,
                                  Integer dataPortRangeStart, Integer dataPortRangeEnd, Integer maxLoad,
                                  String username, String password,
                                  String instanceId, Credential credential,
                                  Lock lock, TransporterConstants.LOGGING_LEVEL loggingLevel,
                                  byte[] key, byte[] fingerprint,
                                  boolean isProxyTransporter, String publicIP,
                                  Integer proxySshPort) {
        // Username and password form: they go to the base class, and the SSH port slot that the
        // other constructor fills gets null. Both constructors pass an empty string, false and
        // null as the last three base arguments.
        super(name, host, port, dataPortRangeStart, dataPortRangeEnd,
                maxLoad, username, password, loggingLevel, key, fingerprint, null, isProxyTransporter, publicIP, proxySshPort, "", false, null);
        this.instanceId = instanceId;
        this.credential = credential;
        this.lock = lock;
    }

    public AwsTransporterHostInfo(String name, String host, Integer port,
                                  Integer dataPortRangeStart, Integer dataPortRangeEnd, Integer maxLoad,
                                  String instanceId, Credential credential,
                                  Lock lock, TransporterConstants.LOGGING_LEVEL loggingLevel,
                                  byte[] key, byte[] fingerprint,
                                  int sshPort, boolean isProxyTransporter, String publicIP,
                                  Integer proxySshPort) {
        // SSH port form: username and password are passed as null, and sshPort fills the slot that
        // the first constructor leaves null.
        super(name, host, port, dataPortRangeStart, dataPortRangeEnd,
                maxLoad, null, null, loggingLevel, key, fingerprint, sshPort, isProxyTransporter, publicIP, proxySshPort, "", false, null);
        this.instanceId = instanceId;
        this.credential = credential;
        this.lock = lock;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public AwsTransporterHostInfo setInstanceId(String instanceId) {
        this.instanceId = instanceId;
        return this;
    }

    public Credential getCredential() {
        return credential;
    }

    public AwsTransporterHostInfo setCredential(Credential credential) {
        this.credential = credential;
        return this;
    }

    public Lock getLock() {
        return lock;
    }

    /**
     * A LockException from the underlying lock reaches the caller; with no lock the call returns
     * at once.
     */
    public void lock() throws LockException {
        if (lock != null)
            lock.lock();
    }

    public void unlock() {
        if (lock != null)
            lock.unlock();
    }

    @Override
    public String toString() {
        // Only instanceId is printed ahead of the base class text, so the credential and lock
        // never appear in logs built from this.
        return "AwsTransporterHostInfo{" +
                "instanceId='" + instanceId + '\'' +
                '}' + ' ' + super.toString();
    }
}
