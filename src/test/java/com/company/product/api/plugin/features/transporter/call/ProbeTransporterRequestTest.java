/*
 * Checks the probe request builder. Unset fields default to a 60-second timeout and write timeout,
 * a 30-second retry interval and one retry. The quick-detection constants shorten all three times
 * to ten seconds and set zero retries, as the exact toString shows.
 */
package com.company.product.api.plugin.features.transporter.call;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ProbeTransporterRequestTest {

    @Test
    void builderDefaultsAndQuickDetection() {
        ProbeTransporterRequest defaults = ProbeTransporterRequest.builder().build();
        assertNull(defaults.getTransporter());
        assertEquals(60000, defaults.getTimeoutInMilliseconds());
        assertEquals(60000, defaults.getWriteTimeoutInMilliseconds());
        assertEquals(30000, defaults.getRetryIntervalInMilliseconds());
        assertEquals(1, defaults.getRetries());

        ProbeTransporterRequest quick = ProbeTransporterRequest.builder()
                .timeoutInMilliseconds(ProbeTransporterRequest.TIMEOUT_IN_MILLISECONDS_FOR_QUICK_DETECTION)
                .writeTimeoutInMilliseconds(ProbeTransporterRequest.WRITE_TIMEOUT_IN_MILLISECONDS_FOR_QUICK_DETECTION)
                .retryIntervalInMilliseconds(ProbeTransporterRequest.RETRY_INTERVAL_IN_MILLISECONDS_FOR_QUICK_DETECTION)
                .retries(ProbeTransporterRequest.RETRY_FOR_QUICK_DETECTION)
                .build();
        // The exact text pins both the field order and the quick-detection values, so changing
        // either one breaks this check.
        assertEquals("ProbeTransporterRequest{transporter=null, timeoutInMilliseconds=10000, writeTimeoutInMilliseconds=10000,"
                + " retryIntervalInMilliseconds=10000, retries=0}", quick.toString());
    }
}
