/*
 * Checks that the transporter host forwards lock and unlock to a Lock passed to its constructor,
 * and that without one these calls reach no lock. It also checks that the rendering puts the
 * instance id ahead of the base host description and leaves the password out.
 */
package com.company.product.api.plugin.plugins.aws.transporter.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.misc.lock.LockException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AwsTransporterHostInfoTest {

    @Test
    void locksThroughTheGivenLockAndPrintsInstanceFirst() throws LockException {
        List<String> calls = new ArrayList<>();
        // The anonymous Lock records each call in order, so the list shows both that the calls
        // were forwarded and in which order.
        Lock lock = new Lock() {
            @Override
            public void lock() {
                calls.add("lock");
            }

            @Override
            public void unlock() {
                calls.add("unlock");
            }
        };
        AwsTransporterHostInfo withLock = new AwsTransporterHostInfo("name", "host", 22, 1, 2, 3, "user",
                "pass-secret", "i-1", null, lock, null, null, null, false, null, null);
        withLock.lock();
        withLock.unlock();
        assertEquals(List.of("lock", "unlock"), calls);

        // This shorter constructor gets no Lock and no password. Its lock and unlock calls must
        // not reach the recording lock, so the call count stays at two, and the 2222 argument is
        // expected back from getSshPort.
        AwsTransporterHostInfo withoutLock = new AwsTransporterHostInfo("name", "host", 22, 1, 2, 3, "i-2", null,
                null, null, null, null, 2222, false, null, null);
        withoutLock.lock();
        withoutLock.unlock();
        assertEquals(2, calls.size());
        assertEquals(2222, withoutLock.getSshPort());

        String text = withLock.toString();
        // The subclass part with the instance id comes first and the base rendering follows; the
        // password text must not appear anywhere.
        assertTrue(text.startsWith("AwsTransporterHostInfo{instanceId='i-1'} TransporterHostInfo{"), text);
        assertFalse(text.contains("secret"), text);
    }
}
