/*
 * Checks the defaults and text forms of the collection requests and responses exchanged with
 * transporters. The transporter-files request prints its host and date range. The file-level info
 * request and response hold a command, a folder and existence data. The NAS response prints a
 * folder count and a capacity.
 */
package com.company.product.api.plugin.features.transporter.call;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.flr.model.FlrFolder;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class CollectFilesTest {

    @Test
    void transporterFilesRequestPrintsHostAndDates() {
        // Only the host of this transporter is read by the printout checked below.
        TransporterHostInfo transporter = new TransporterHostInfo("name", "t-host", 1, 2, 3, null, null, null, null,
                false, null, null, null, false, null);
        CollectTransporterFilesRequest request = new CollectTransporterFilesRequest(transporter, null, null);
        // Start and end dates are nullable values, and an unset start prints as null.
        assertNull(request.getStartDateUnixTime());
        String text = request.setEndDateUnixTime(100L).toString();
        // The expected text pins the exact separator: a space, then a comma with no space after it
        // before endDateUnixTime.
        assertTrue(text.contains("transporterHost=t-host, startDateUnixTime=null ,endDateUnixTime=100"), text);
        // toString reads the transporter's host, so printing a request built without a transporter
        // throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new CollectTransporterFilesRequest(null, null, null).toString());
    }

    @Test
    void fileLevelRequestAndResponse() {
        CollectFileLevelInfoRequest request = new CollectFileLevelInfoRequest()
                .setCommand(CollectFileLevelInfoRequest.COMMAND.CHECK_FOLDER).setTargetFolder("/data").setVolumeName("vol-x");
        // An unset discovery item id reads as 0, not null.
        assertEquals(0, request.getPhysicalDiscoveryItemId());
        // The volume name is left out of the printed text.
        assertFalse(request.toString().contains("vol-x"), request.toString());

        // The single-string constructor builds an error response, with existence false and no raw
        // data.
        CollectFileLevelInfoResponse error = new CollectFileLevelInfoResponse("unreachable");
        assertFalse(error.getIsExist());
        assertNull(error.getRawDataResult());
        CollectFileLevelInfoResponse found = new CollectFileLevelInfoResponse().setIsExist(true).setRawDataResult("raw");
        assertTrue(found.getIsExist());
        assertNull(found.getErrorMessage());
    }

    @Test
    void nasResponsePrintsTheFolderCount() {
        CollectNasInfoResponse response = new CollectNasInfoResponse(CollectNasInfoResponse.RESULT.OK);
        // With no folder list set, the count prints null rather than 0.
        assertTrue(response.toString().contains("folder count =null"), response.toString());
        String text = response.setFolders(List.of(new FlrFolder(), new FlrFolder())).setCapacity(5L).toString();
        assertTrue(text.contains("folder count =2") && text.contains("capacity=5"), text);
    }
}
