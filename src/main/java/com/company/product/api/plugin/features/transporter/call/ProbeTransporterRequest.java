/*
 * Describes a probe of a transporter host, built with a Lombok builder. Only getters are
 * generated, so the values cannot change after build. Any timing value the builder leaves unset
 * keeps its default: 60 seconds for the overall and write timeouts, 30 seconds between retries,
 * and one retry.
 */
package com.company.product.api.plugin.features.transporter.call;

import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProbeTransporterRequest {
    private final TransporterHostInfo transporter;
    /**
     * Without Builder.Default, an unset field would be built as 0 instead of using this
     * initializer.
     */
    @Builder.Default
    private int timeoutInMilliseconds = 60000;
    // part of the timeout to write
    @Builder.Default
    private int writeTimeoutInMilliseconds = 60000;
    // in milliseconds default 30s
    @Builder.Default
    private int retryIntervalInMilliseconds = 30000;
    // default number of retries
    @Builder.Default
    private int retries = 1;


    //Constants used for the quick detection probe
    public static int TIMEOUT_IN_MILLISECONDS_FOR_QUICK_DETECTION = 10000;
    /**
     * The quick-detection values are public but not final. Any code can reassign them, and the
     * compiler does not inline them as constants.
     */
    public static int WRITE_TIMEOUT_IN_MILLISECONDS_FOR_QUICK_DETECTION = 10000;
    public static int RETRY_INTERVAL_IN_MILLISECONDS_FOR_QUICK_DETECTION = 10000;
    public static int RETRY_FOR_QUICK_DETECTION = 0;

    @Override
    public String toString() {
        return "ProbeTransporterRequest{" +
                "transporter=" + transporter +
                ", timeoutInMilliseconds=" + timeoutInMilliseconds +
                ", writeTimeoutInMilliseconds=" + writeTimeoutInMilliseconds +
                ", retryIntervalInMilliseconds=" + retryIntervalInMilliseconds +
                ", retries=" + retries +
                '}';
    }
}
