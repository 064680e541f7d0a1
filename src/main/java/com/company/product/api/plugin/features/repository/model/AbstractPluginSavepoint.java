/*
 * Base model for one savepoint of a backup object: identity, creation and retention times, type,
 * sizes, name, raw source metadata, virtual disks and NICs, a link to the previous savepoint, and
 * block size. Lombok generates chained accessors, and a few derived helpers compute a tape
 * identifier and whether the savepoint has no disks.
 */
package com.company.product.api.plugin.features.repository.model;

import com.company.product.api.plugin.features.repository.RepositoryConstants;

import java.nio.charset.StandardCharsets;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.joda.time.DateTime;

@Getter
@Setter
@Accessors(chain = true)
public abstract class AbstractPluginSavepoint {

    private String uuid;
    private DateTime created;
    private DateTime retainUntilDate;

    private RepositoryConstants.SAVEPOINT_TYPE type;
    private Long consumedSize;
    private Long uncompressedSize;
    private String name;

    /**
     * Raw bytes; toString decodes them as UTF-8 text.
     */
    private byte[] sourceItemMetadata;
    private List<PboDisk> virtualDisks;
    private List<PboNic> virtualNics;
    private String previousSavepointUuid;

    private String internalSavepointIdentifier;

    private Boolean last;

    private Integer blockSize;

    /**
     * Joins the uuid and the internal identifier with "~", for example "s1" and "7" give "s1~7"; a
     * null part shows up as the text "null".
     */
    public String getTapeBackupUuid() {
        return uuid + "~" + internalSavepointIdentifier;
    }



    public boolean isZeroDisk() {
        // A missing or empty disk list means a savepoint without disks.
        return virtualDisks == null || virtualDisks.size() == 0;
    }

    /**
     * A public field, but the class-level Lombok annotations still give it a chained getter and
     * setter.
     */
    public String statistics;

    @Override
    public String toString() {
        // Turns the metadata bytes into a UTF-8 string and prints null when they are absent.
        return "AbstractPluginSavepoint{" +
            "uuid='" + uuid + '\'' +
            ", created=" + created +
            ", retainUntilDate=" + retainUntilDate +
            ", type=" + type +
            ", consumedSize=" + consumedSize +
            ", uncompressedSize=" + uncompressedSize +
            ", name='" + name + '\'' +
            ", virtualDisks=" + virtualDisks +
            ", virtualNics=" + virtualNics +
            ", previousSavepointUuid=" + previousSavepointUuid+
            ", internalSavepointIdentifier=" + internalSavepointIdentifier +
            ", last=" + last +
            ", blockSize=" + blockSize +
            ", sourceItemMetadata=" + (sourceItemMetadata == null ? null : new String(sourceItemMetadata, StandardCharsets.UTF_8)) +
            ", statistics=" + statistics +
            '}';
    }
}
