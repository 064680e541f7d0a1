/*
 * Checks that a target host passes lock and unlock to a Lock it has been given and does nothing
 * without one, and that its toString masks the password. A recording Lock logs every call and
 * throws LockException on its third logged call. That lets the test see calls passing through and
 * a failure propagating out of the host.
 */
package com.company.product.api.plugin.plugins.vmware.job.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.misc.lock.LockException;
import com.company.product.api.plugin.plugins.vmware.common.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TargetHostInfoTest {

    @Test
    void locksThroughTheGivenLockOnlyAndPrintsMasked() throws LockException {
        List<String> calls = new ArrayList<>();
        Lock lock = new Lock() {
            @Override
            public void lock() throws LockException {
                calls.add("lock");
                // Throws once more than two calls are logged: after "lock" and "unlock", the next
                // lock is the third.
                if (calls.size() > 2) {
                    throw new LockException("busy");
                }
            }

            @Override
            public void unlock() {
                calls.add("unlock");
            }
        };
        TargetHostInfo host = new TargetHostInfo("esxi", "host", 443, "root", "pass-secret", Constants.TYPE.ESXI,
                "uuid", "dc", null);
        // With no Lock set, lock and unlock do nothing, so nothing is logged.
        host.lock();
        host.unlock();
        assertTrue(calls.isEmpty());

        // setLock returns the host, so the lock call chains on it.
        host.setLock(lock).lock();
        host.unlock();
        assertEquals(List.of("lock", "unlock"), calls);
        // This lock is the third logged call, so the recording Lock throws and the exception comes
        // out of host.lock.
        assertThrows(LockException.class, host::lock);

        String text = host.toString();
        // toString starts with the subclass fields, then the VmwareHypervisorHostInfo block; the
        // base host fields follow, with the password shown as [******].
        assertTrue(text.startsWith("TargetHostInfo{type=ESXI, uuid='uuid', datacenterUuid='dc'} VmwareHypervisorHostInfo{isFree=false, sshPort=null}"), text);
        assertTrue(text.contains("host='host'") && text.contains("password=[******]"), text);
        // Searching for "secret" alone catches any trace of "pass-secret".
        assertFalse(text.contains("secret"), text);
    }
}
