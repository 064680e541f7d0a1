/*
 * Asks a transporter host to write its files into the given output stream, with a callback used to
 * check for a stop request. An optional start and end time can limit the request.
 */
package com.company.product.api.plugin.features.transporter.call;

import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.progress.StopCheckCallback;

import java.io.OutputStream;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Data
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@Accessors(chain = true)
public class CollectTransporterFilesRequest {

    TransporterHostInfo transporterHost;

    OutputStream stream;

    StopCheckCallback stopCheckCallback;

    Long startDateUnixTime;

    Long endDateUnixTime;

    /**
     * Leaves startDateUnixTime and endDateUnixTime null.
     */
    public CollectTransporterFilesRequest(TransporterHostInfo transporterHost, OutputStream stream, StopCheckCallback stopCheckCallback) {
        this.transporterHost = transporterHost;
        this.stream = stream;
        this.stopCheckCallback = stopCheckCallback;
    }

    @Override
    public String toString() {
        // Calls getHost on transporterHost, so that field must be non-null whenever toString runs.
        // The stream and the callback are not printed.
        return "CollectTransporterFilesRequest{" + "\n" + 
                "transporterHost=" + transporterHost.getHost() + ", " +
                "startDateUnixTime=" + startDateUnixTime + " " +
                ",endDateUnixTime=" + endDateUnixTime + "} ";
    }
}
