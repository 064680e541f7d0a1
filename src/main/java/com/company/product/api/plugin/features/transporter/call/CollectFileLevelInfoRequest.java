/*
 * A request naming one of three file-level commands, along with a target folder, a volume name and
 * a discovery item id. Lombok generates private fields and chained setters that return this.
 */
package com.company.product.api.plugin.features.transporter.call;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Accessors(chain = true)
@Getter
@Setter
public class CollectFileLevelInfoRequest {

    public enum COMMAND {
        LIST_FOLDER,
        CHECK_FOLDER,
        GET_MOUNTED_ON
    }

    COMMAND command;

    String targetFolder;

    String volumeName;

    long physicalDiscoveryItemId;

    @Override
    public String toString() {
        // Prints only the command and the target folder. The volume name and the discovery item id
        // are left out.
        return "CollectFileLevelInfoRequest{" +
                "\n," +
                "\n command=" + command +
                ",\n targetFolder=" + targetFolder +
                '}';
    }
}
