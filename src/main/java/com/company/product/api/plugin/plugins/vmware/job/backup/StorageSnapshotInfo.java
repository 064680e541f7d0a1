/*
 * Lombok generates getters, setters and toString, and the setters return this, so fields can be
 * set in one chain, such as new
 * StorageSnapshotInfo().setSnapshotMorId(id).setSnapshotDatastore(ds).
 */
package com.company.product.api.plugin.plugins.vmware.job.backup;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * A storage snapshot a backup reads from: the snapshot's MOR id and datastore, and the datastore of
 * the original VM.
 */
@Setter
@Getter
@Accessors(chain = true)
@ToString
public class StorageSnapshotInfo {
    private String snapshotMorId;
    private String snapshotDatastore;
    private String originalDatastore;
}
