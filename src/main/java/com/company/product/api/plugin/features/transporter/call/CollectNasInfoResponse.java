/*
 * Returns a result code, the folders found and a capacity from a NAS query. Lombok @Data adds
 * getters, chained setters, equals and hashCode.
 */
package com.company.product.api.plugin.features.transporter.call;

import com.company.product.api.plugin.features.flr.model.FlrFolder;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
@Accessors(chain = true)
public class CollectNasInfoResponse {

    public enum RESULT {
        OK,
        OTHER,
        TRANSPORTER_UNAVAILABLE,
        SHARE_UNREACHABLE,
        SHARE_INCORRECT_CREDENTIALS,
        PATH_INSUFFICIENT_PERMISSION,
        FOLDER_NOT_EXIST,
    }

    RESULT result;
    
    List<FlrFolder> folders;

    Long capacity;

    public CollectNasInfoResponse(RESULT result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints how many folders there are, or null when no list was set, instead of the folders
        // themselves.
        return "CollectFileShareInfoResponse{" +
                "\nresult=" + result +
                ",\n folder count =" + (folders != null ? folders.size() : null) +
                ",\n capacity=" + capacity +
                '}';
    }
}
