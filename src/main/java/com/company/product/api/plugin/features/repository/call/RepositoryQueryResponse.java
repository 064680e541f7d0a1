/*
 * Holds the result of a repository query: either an error outcome built from a repository call
 * error (optionally marked for retry), or a success snapshot carrying the repository's uuid, size
 * counters, storage type, compression and deduplication settings and ratios, and repository time.
 * Lombok generates chained getters and setters, so fields such as the consistency and
 * metadata-backup flags, which no constructor sets, are filled in afterwards by setter chains.
 */
package com.company.product.api.plugin.features.repository.call;

import com.company.product.api.plugin.features.repository.RepositoryConstants;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Getter
@Accessors(chain = true)
public class RepositoryQueryResponse extends RepositoryResponse {

    private String uuid;

    private Long freeSize;
    private Long totalSize;
    private Long allocatedSize;
    private Long consumedSize;

    private RepositoryConstants.DATA_STORAGE_TYPE dataStorageType;
    private RepositoryConstants.COMPRESSION compression;
    private Boolean deduplication;

    /**
     * Starts as consistent and not interrupted, so a response that never calls these setters
     * reports a consistent repository with no maintenance interruption.
     */
    private boolean consistent = true;
    private boolean maintenanceInterrupted = false;

    private boolean hasMetadataBackup = false;

    private int compressionRatio;
    private int deduplicationRatio;
    private long repositoryTime;

    /**
     * Error-only responses leave every size, setting and ratio field at its Java default: null for
     * the wrapper types, 0 for the ints and the long.
     */
    public RepositoryQueryResponse(RepositoryConstants.REPOSITORY_CALL_ERROR error) {
        super(error);
    }

    public RepositoryQueryResponse(RepositoryConstants.REPOSITORY_CALL_ERROR error, boolean retry) {
        super(error, retry);
    }

    /**
     * No explicit super call here, so the superclass no-argument constructor runs and the success,
     * retry and error state is whatever that constructor sets.
     */
    public RepositoryQueryResponse(String uuid, Long freeSize, Long totalSize, Long allocatedSize,
                                   Long consumedSize, RepositoryConstants.DATA_STORAGE_TYPE dataStorageType,
                                   RepositoryConstants.COMPRESSION compression, Boolean deduplication, int compressionRatio,
                                   int deduplicationRatio, long repositoryTime) {

        this.uuid = uuid;
        this.freeSize = freeSize;
        this.totalSize = totalSize;
        this.allocatedSize = allocatedSize;
        this.consumedSize = consumedSize;
        this.dataStorageType = dataStorageType;
        this.compression = compression;
        this.deduplication = deduplication;
        this.compressionRatio = compressionRatio;
        this.deduplicationRatio = deduplicationRatio;
        this.repositoryTime = repositoryTime;
    }

    @Override
    public String toString() {
        // Puts each field on its own line, separated by CRLF, and reads the inherited success,
        // retry and error state through their accessors because they are not fields of this class.
        return "RepositoryQueryResponse{" + "\r\n" +
            "uuid='" + uuid + '\'' + ",\r\n" +
            " success=" + isSuccess() + ",\r\n" +
            " retry=" + isRetry() + ",\r\n" +
            " error=" + getError() + ",\r\n" +
            " freeSize=" + freeSize + ",\r\n" +
            " totalSize=" + totalSize + ",\r\n" +
            " allocatedSize=" + allocatedSize + ",\r\n" +
            " consumedSize=" + consumedSize + ",\r\n" +
            " dataStorageType=" + dataStorageType + ",\r\n" +
            " compression=" + compression + ",\r\n" +
            " deduplication=" + deduplication + ",\r\n" +
            " compressionRatio=" + compressionRatio + ",\r\n" +
            " deduplicationRatio=" + deduplicationRatio + ",\r\n" +
            " consistent=" + consistent + ",\r\n" +
            " maintenanceInterrupted=" + maintenanceInterrupted + ",\r\n" +
            " hasMetadataBackup=" + hasMetadataBackup + ",\r\n" +
            " repositoryTime=" + repositoryTime +
            '}';
    }

}
