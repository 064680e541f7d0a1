/*
 * Holds five retention and journal settings as nullable boxed values. The field names and types
 * match the retention setters of MonitorSnapshotRequest. The no-argument constructor assigns
 * nothing, so every field starts null until its setter is called.
 */
package com.company.product.api.plugin.features.realtime.replication.model;

public class RealtimeReplicationRetentionInfo {

    private Integer journalHistoryLimit;

    private Long journalSizeLimit;

    private Long sourceCacheDataLimit;

    private Integer rpo;

    private Integer journalMode;

    public RealtimeReplicationRetentionInfo() {
    }

    public Integer getJournalHistoryLimit() {
        return journalHistoryLimit;
    }

    /**
     * Returns this so settings can be chained, for example new
     * RealtimeReplicationRetentionInfo().setRpo(15).setJournalMode(1).
     */
    public RealtimeReplicationRetentionInfo setJournalHistoryLimit(Integer journalHistoryLimit) {
        this.journalHistoryLimit = journalHistoryLimit;
        return this;
    }

    public Long getJournalSizeLimit() {
        return journalSizeLimit;
    }

    public RealtimeReplicationRetentionInfo setJournalSizeLimit(Long journalSizeLimit) {
        this.journalSizeLimit = journalSizeLimit;
        return this;
    }

    public Long getSourceCacheDataLimit() {
        return sourceCacheDataLimit;
    }

    public RealtimeReplicationRetentionInfo setSourceCacheDataLimit(Long sourceCacheDataLimit) {
        this.sourceCacheDataLimit = sourceCacheDataLimit;
        return this;
    }

    public Integer getRpo() {
        return rpo;
    }

    public RealtimeReplicationRetentionInfo setRpo(Integer rpo) {
        this.rpo = rpo;
        return this;
    }

    public Integer getJournalMode() {
        return journalMode;
    }

    public RealtimeReplicationRetentionInfo setJournalMode(Integer journalMode) {
        this.journalMode = journalMode;
        return this;
    }

    @Override
    public String toString() {
        // Prints all five fields, including nulls, and masks nothing because none of them is
        // sensitive.
        return "RealtimeReplicationRetentionInfo{" +
                "journalHistoryLimit=" + journalHistoryLimit +
                ", journalSizeLimit=" + journalSizeLimit +
                ", sourceCacheDataLimit=" + sourceCacheDataLimit +
                ", rpo=" + rpo +
                ", journalMode=" + journalMode +
                '}';
    }
}
