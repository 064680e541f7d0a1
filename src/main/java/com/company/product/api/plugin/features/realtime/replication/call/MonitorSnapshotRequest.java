/*
 * Builds the MONITOR_SNAPSHOT command as a JSON string. The constructor copies connection details
 * from the source hypervisor host and the journal service host, along with VM, disk and retention
 * settings, into fields. Optional values are added afterwards through setters. toJson reads every
 * field at call time and nests all parameters under the request's "value" member, so any setter
 * must run before toJson for its value to appear. Both toJson and toString can mask the target
 * token.
 */
package com.company.product.api.plugin.features.realtime.replication.call;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.realtime.replication.Constants;
import com.company.product.api.plugin.features.realtime.replication.utils.RealtimeReplicationUtils;
import com.company.product.api.plugin.misc.GenericException;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.replication.RealtimeReplicationHostInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MonitorSnapshotRequest extends AbstractJsonRequest {

    /**
     * Reads sourceHostInfo and journalServiceHostInfo immediately, so both must be non-null, and
     * later changes to them are not seen by this request. Retry settings, journal mode, target
     * token and target fingerprint are not parameters here and stay null until their setters are
     * called.
     */
    public MonitorSnapshotRequest(VmwareHypervisorHostInfo sourceHostInfo, String thumbprint,
                                  RealtimeReplicationHostInfo journalServiceHostInfo, String vmMorId,
                                  List<String> baseDiskPairs, Integer journalHistoryLimit, Long journalSizeLimit,
                                  Long sourceCacheDataLimit, Integer rpo, int targetVmDataPort) {
        // Passes the command constant to the superclass, which tags this request's type.
        super(Constants.COMMAND.MONITOR_SNAPSHOT);

        this.host = sourceHostInfo.getHost();
        this.port = sourceHostInfo.getPort();
        this.username = sourceHostInfo.getUsername();
        this.password = sourceHostInfo.getPassword();
        this.thumbprint = thumbprint;

        // Only host and port come from the journal service host info; the data port is a separate
        // argument.
        this.targetVmHost = journalServiceHostInfo.getHost();
        this.targetVmPort = journalServiceHostInfo.getPort();
        this.targetVmDataPort = targetVmDataPort;

        this.vmMorId = vmMorId;
        // Stores the caller's list itself, so changes the caller makes to it before toJson show up
        // in the output.
        this.baseDiskPairs = baseDiskPairs;
        this.journalSizeLimit = journalSizeLimit;
        this.journalHistoryLimit = journalHistoryLimit;
        this.sourceCacheDataLimit = sourceCacheDataLimit;
        this.rpo = rpo;
    }

    @Override
    public String toJson(boolean skipSensitiveData) throws GenericException {

        // This check sits outside the try block, so its GenericException reaches the caller
        // directly instead of being wrapped by the catch below.
        if (RealtimeReplicationUtils.isNullOrEmpty(baseDiskPairs)) {
            throw new GenericException("Invalid arguments");
        }

        try {
            JsonObject json = createRequestObject(skipSensitiveData);
            JsonObject valueObj = new JsonObject();
            addVmwareInfo(valueObj, skipSensitiveData, host, port, username, password, thumbprint);
            valueObj.addProperty("target_host", targetVmHost);
            valueObj.addProperty("target_port", targetVmPort);
            valueObj.addProperty("target_data_port", targetVmDataPort);
            // With skipSensitiveData set, the token is replaced by a fixed mask. The fingerprint
            // on the next line is written unchanged in both cases.
            valueObj.addProperty("target_token", skipSensitiveData ? "******" : targetToken);
            valueObj.addProperty("target_fingerprint", targetFingerprint);
            valueObj.addProperty("vm_morid", vmMorId);

            // Gson turns the list into a JSON array, so ["a","b"] becomes "base_disk_pairs":
            // ["a","b"].
            JsonElement baseDisksPairsElem = gson.toJsonTree(baseDiskPairs);
            valueObj.add("base_disk_pairs", baseDisksPairsElem);

            valueObj.addProperty("history_limit", journalHistoryLimit);
            valueObj.addProperty("journal_size", journalSizeLimit);
            valueObj.addProperty("source_cache", sourceCacheDataLimit);
            valueObj.addProperty("rpo", rpo);

            // These three values are null unless their setters were called, because the
            // constructor never assigns them.
            valueObj.addProperty("retry_count", retryCount);
            valueObj.addProperty("retry_delay", retryDelay);
            valueObj.addProperty("mode", journalMode);

            json.add("value", valueObj);

            return gson.toJson(json);
        } catch (Throwable t) {
            t.printStackTrace();
            throw new GenericException(t);
        }
    }

    private String host;
    private int port;
    private String username;
    private String password;
    private String thumbprint;

    private String targetVmHost;
    private int targetVmPort;
    private int targetVmDataPort;

    private String vmMorId;

    private Integer journalHistoryLimit;

    private Long journalSizeLimit;

    private Long sourceCacheDataLimit;

    private Integer rpo;

    private List<String> baseDiskPairs;

    /**
     * Fields from here to the end have no constructor parameter and are filled only through
     * setters.
     */
    private Integer retryCount;

    private Integer retryDelay;

    private Integer journalMode;

    private String targetToken;

    private String targetFingerprint;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getThumbprint() {
        return thumbprint;
    }

    /**
     * Like most setters here it returns this, so calls can be chained after construction.
     */
    public MonitorSnapshotRequest setThumbprint(String thumbprint) {
        this.thumbprint = thumbprint;
        return this;
    }

    public String getTargetVmHost() {
        return targetVmHost;
    }

    public int getTargetVmPort() {
        return targetVmPort;
    }

    public int getTargetVmDataPort() {
        return targetVmDataPort;
    }

    public String getVmMorId() {
        return vmMorId;
    }

    public Integer getJournalHistoryLimit() {
        return journalHistoryLimit;
    }

    public MonitorSnapshotRequest setJournalHistoryLimit(Integer journalHistoryLimit) {
        this.journalHistoryLimit = journalHistoryLimit;
        return this;
    }

    public Long getJournalSizeLimit() {
        return journalSizeLimit;
    }

    public MonitorSnapshotRequest setJournalSizeLimit(Long journalSizeLimit) {
        this.journalSizeLimit = journalSizeLimit;
        return this;
    }

    public Long getSourceCacheDataLimit() {
        return sourceCacheDataLimit;
    }

    public MonitorSnapshotRequest setSourceCacheDataLimit(Long sourceCacheDataLimit) {
        this.sourceCacheDataLimit = sourceCacheDataLimit;
        return this;
    }

    public Integer getRpo() {
        return rpo;
    }

    public MonitorSnapshotRequest setRpo(Integer rpo) {
        this.rpo = rpo;
        return this;
    }

    public List<String> getBaseDiskPairs() {
        return baseDiskPairs;
    }

    public MonitorSnapshotRequest setBaseDiskPairs(List<String> baseDiskPairs) {
        this.baseDiskPairs = baseDiskPairs;
        return this;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public MonitorSnapshotRequest setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public Integer getRetryDelay() {
        return retryDelay;
    }

    public MonitorSnapshotRequest setRetryDelay(Integer retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public Integer getJournalMode() {
        return journalMode;
    }

    public MonitorSnapshotRequest setJournalMode(Integer journalMode) {
        this.journalMode = journalMode;
        return this;
    }

    public String getTargetToken() {
        return targetToken;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be part of a setter chain.
     */
    public void setTargetToken(String targetToken) {
        this.targetToken = targetToken;
    }

    public String getTargetFingerprint() {
        return targetFingerprint;
    }

    public void setTargetFingerprint(String targetFingerprint) {
        this.targetFingerprint = targetFingerprint;
    }

    @Override
    public String toString() {
        return "MonitorSnapshotRequest{" +
                "host='" + host + '\'' +
                ", port=" + port +
                ", username='" + username + '\'' +
                ", password=[" + GlobalRenderingService.obfuscatePassword(password) + ']' +
                ", thumbprint='" + thumbprint + '\'' +
                ", targetVmHost='" + targetVmHost + '\'' +
                ", targetVmPort=" + targetVmPort +
                ", targetVmDataPort=" + targetVmDataPort +
                ", targetToken=" + (targetToken != null ? "******" : null) +
                ", targetFingerprint=" + targetFingerprint +
                ", vmMorId='" + vmMorId + '\'' +
                ", journalHistoryLimit=" + journalHistoryLimit +
                ", journalSizeLimit=" + journalSizeLimit +
                ", sourceCacheDataLimit=" + sourceCacheDataLimit +
                ", rpo=" + rpo +
                ", baseDiskPairs=" + baseDiskPairs +
                ", retryCount=" + retryCount +
                ", retryDelay=" + retryDelay +
                ", journalMode=" + journalMode +
                '}';
    }
}
