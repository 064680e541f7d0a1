/*
 * Describes a target hypervisor host as the parent's connection data plus a type, a uuid, a
 * datacenter uuid and an optional lock. lock() and unlock() forward to that lock and do nothing
 * while none is set, so callers can wrap work on the host in them whether or not a lock was
 * attached.
 */
package com.company.product.api.plugin.plugins.vmware.job.common;

import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.misc.lock.LockException;
import com.company.product.api.plugin.plugins.vmware.common.Constants;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;

public class TargetHostInfo extends VmwareHypervisorHostInfo {
    private Constants.TYPE type;
    private String uuid;
    private String datacenterUuid;

    /**
     * Being transient, it is skipped by Java serialization, so a deserialized copy has no lock
     * until setLock is called.
     */
    private transient Lock lock; //lock for concurrent access

    /**
     * Passes isFree as false and the SSH port as null to the parent; the other constructor sets
     * both.
     */
    public TargetHostInfo(String name, String host, Integer port, String username, String password,
                          Constants.TYPE type, String uuid, String datacenterUuid, TransporterHostInfo proxyHostInfo) {
        super(name, host, port, username, password, false, null, proxyHostInfo);
        this.type = type;
        this.uuid = uuid;
        this.datacenterUuid = datacenterUuid;
    }

    public TargetHostInfo(String name, String host, Integer port, String username, String password,
                          Constants.TYPE type, String uuid, String datacenterUuid, boolean isFree, Integer sshPort, TransporterHostInfo proxyHostInfo) {
        super(name, host, port, username, password, isFree, sshPort, proxyHostInfo);
        this.type = type;
        this.uuid = uuid;
        this.datacenterUuid = datacenterUuid;
    }

    public Constants.TYPE getType() {
        return type;
    }

    public void setType(Constants.TYPE type) {
        this.type = type;
    }

    public String getDatacenterUuid() {
        return datacenterUuid;
    }

    /**
     * Unlike setType and setUuid, this returns this, so it can be chained.
     */
    public TargetHostInfo setDatacenterUuid(String datacenterUuid) {
        this.datacenterUuid = datacenterUuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Lock getLock() {
        return lock;
    }

    public TargetHostInfo setLock(Lock lock) {
        this.lock = lock;
        return this;
    }

    /**
     * A LockException from the lock reaches the caller, and each successful call needs a matching
     * unlock().
     */
    public void lock() throws LockException {
        if (lock != null) {
            lock.lock();
        }
    }

    public void unlock() {
        if (lock != null) {
            lock.unlock();
        }
    }

    /**
     * Prints this class's three fields first, then appends what the parent's toString returns.
     */
    @Override
    public String toString() {
        return "TargetHostInfo{" +
                "type=" + type +
                ", uuid='" + uuid + '\'' +
                ", datacenterUuid='" + datacenterUuid + '\'' +
                "} " + super.toString();
    }
}
