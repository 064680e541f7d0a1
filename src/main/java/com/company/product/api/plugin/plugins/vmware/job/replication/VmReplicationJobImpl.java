/*
 * Holds every setting and participant of one VM replication run as a mutable bean. A caller fills
 * it through chained setters, and the job code reads it back through the VmReplicationJob
 * interface getters. Every setter except setCustomState returns this, so a whole job can be built
 * in one expression. Setters for the source and target hosts, transporters and VMs also stamp the
 * passed object with a SOURCE or TARGET notification role, so an object's role follows the slot it
 * is stored in. The disk and NIC mapping getters read through vmMappingInfo, which must be set
 * before they are called.
 */
package com.company.product.api.plugin.plugins.vmware.job.replication;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.realtime.replication.RealtimeReplicationService;
import com.company.product.api.plugin.features.realtime.replication.model.RealtimeReplicationRetentionInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.misc.lock.Lock;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * Fields are plain and unsynchronized, so a job object should be fully built before it is shared
 * with code that reads it on other threads.
 */
public class VmReplicationJobImpl implements VmReplicationJob {
    /**
     * Set only by setUuid; nothing here generates or checks it, so it stays null until a caller
     * provides one.
     */
    private String uuid;
    private String name;
    private String initialAnnotation;
    /**
     * jobStartDate and formattedJobStartDate are set independently. Nothing here derives the text
     * from the DateTime, so a caller that changes one must update the other to keep them
     * consistent.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * Primitive int, so an unset job reports 0 disks rather than null.
     */
    private int disksToProcess;

    /**
     * The two transporter fields and the source and target host fields get their role stamped by
     * their setters. replicaHostInfo shares the TargetHostInfo type with targetHostInfo but is
     * stored without any role change.
     */
    private VmwareTransporterHostInfo sourceTransporter;
    private VmwareTransporterHostInfo targetTransporter;
    private VmwareHypervisorHostInfo sourceHostInfo;
    private TargetHostInfo replicaHostInfo;
    private TargetHostInfo targetHostInfo;

    /**
     * sourceVm and targetVm are role-tagged like the hosts; targetVmName is a separate plain
     * string, and no code here keeps it in line with targetVm.
     */
    private JobObjectInfo sourceVm;
    private String targetVmName;
    private JobObjectInfo targetVm;

    /**
     * Backs getVdiskMapping and getVnicMapping, which dereference it directly, so those two
     * getters throw NullPointerException while this is null.
     */
    private VmReplicationMappingInfo vmMappingInfo;

    private String lastSavepointUuid;

    private boolean useAppAwareProcessing;
    private boolean ignoreAppAwareProcessingFailure;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean encryptData;
    private boolean skipSwap;
    private boolean skipUnusedBlocks;
    private boolean checkSkipUnusedBlocks;
    private boolean profilingEnabled;
    /**
     * blockSize, bandwidthLimit, retryCount and retryDelay are boxed types, so null can stand for
     * "not configured", which is distinct from an explicit 0.
     */
    private Integer blockSize;
    private JobConstants.TRANSPORT_MODE transportMode;
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;
    private boolean resetCbt;
    /**
     * Opaque byte state. It is exposed through an interface getter and setter pair and printed by
     * toString as a byte dump.
     */
    private byte[] customState;
    private Long bandwidthLimit;
    private boolean skipVmwareToolsOutdatedChecking;
    private boolean skipCustomUuidGeneration;

    /**
     * These two flags are independent booleans; nothing here enforces that the sync-phase flag is
     * only true when realtime replication is on.
     */
    private boolean isRealtimeReplication;
    private boolean isSyncPhaseOfRealtimeReplication;
    private RealtimeReplicationHostInfo ioFilterDaemonHostInfo;
    private RealtimeReplicationHostInfo journalServiceHostInfo;
    private RealtimeReplicationRetentionInfo realtimeReplicationRetentionInfo;

    private Integer retryCount;
    private Integer retryDelay;
    /**
     * The replica lock and the transporter lock are kept only as references. This class never
     * acquires or releases them, so callers own their use.
     */
    private Lock replicaLock;
    private Lock targetTransporterLock;
    private RealtimeReplicationService.HostDetector hostDetector;

    private String timestampFormat;

    private BackupEncryptionInfo backupEncryptionInfo;

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    /**
     * Writes the same transportMode field that getTransportMode reads, although this setter's name
     * says "Transporter" rather than "Transport".
     */
    public VmReplicationJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    public VmReplicationJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public VmReplicationJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode() {
        return diffTrackingMode;
    }

    public VmReplicationJobImpl setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode) {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    @Override
    public VmReplicationMappingInfo getVmMappingInfo() {
        return vmMappingInfo;
    }

    public VmReplicationJobImpl setVmMappingInfo(VmReplicationMappingInfo vmMappingInfo) {
        this.vmMappingInfo = vmMappingInfo;
        return this;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public VmReplicationJobImpl setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    @Override
    public boolean isIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    @Override
    public Map<String, String> getVdiskMapping() {
        // Delegates to vmMappingInfo on every call, so the returned map is whatever that object
        // currently returns, not a copy taken when the job was built.
        return vmMappingInfo.getVdiskMapping();
    }

    @Override
    public Map<String, String> getVnicMapping() {
        return vmMappingInfo.getVnicMapping();
    }

    @Override
    public VmwareHypervisorHostInfo getSourceHostInfo() {
        return sourceHostInfo;
    }

    /**
     * Besides storing the reference, this mutates the passed host info by setting its role to
     * SOURCE. A null argument clears the field and skips the role update.
     */
    public VmReplicationJobImpl setSourceHostInfo(VmwareHypervisorHostInfo sourceHostInfo) {
        this.sourceHostInfo = sourceHostInfo;
        if (sourceHostInfo != null) {
            sourceHostInfo.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public TargetHostInfo getReplicaHostInfo() {
        return replicaHostInfo;
    }

    /**
     * Unlike setTargetHostInfo, this stores the object without touching its role, so the replica
     * host keeps whatever role it already had.
     */
    public VmReplicationJobImpl setReplicaHostInfo(TargetHostInfo replicaHostInfo) {
        this.replicaHostInfo = replicaHostInfo;
        return this;
    }

    @Override
    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * Stores the host and tags it with the TARGET role. A null argument clears the field and skips
     * tagging, so no role is set anywhere.
     */
    public VmReplicationJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        if (targetHostInfo != null) {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public VmwareTransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Tags the transporter with the SOURCE role after storing it. The same object passed later to
     * setTargetTransporter would be re-tagged TARGET, so the last setter called wins.
     */
    public VmReplicationJobImpl setSourceTransporter(VmwareTransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public VmwareTransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    /**
     * Same pattern as setSourceTransporter, but tags the object with the TARGET role; a null
     * argument just clears the field.
     */
    public VmReplicationJobImpl setTargetTransporter(VmwareTransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public boolean isEncryptData() {
        return encryptData;
    }

    @Override
    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    /**
     * Plain reference setter; the value is used only as stored and printed, and no code here
     * validates it.
     */
    public VmReplicationJobImpl setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * Accepts any int, including zero or negative values; no range check is done here.
     */
    public VmReplicationJobImpl setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public VmReplicationJobImpl setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public VmReplicationJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    @Override
    public JobObjectInfo getSourceVm() {
        return sourceVm;
    }

    @Override
    public boolean isUseStorageSnapshot() {
        return false;
    }

    /**
     * Stores the VM and marks it with the SOURCE role; passing null leaves any previously stored
     * VM's role unchanged while clearing the field.
     */
    public VmReplicationJobImpl setSourceVm(JobObjectInfo sourceVm) {
        this.sourceVm = sourceVm;
        if (sourceVm != null) {
            sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    /**
     * Stores the VM and marks it with the TARGET role, mirroring setSourceVm. targetVmName is not
     * derived from this object.
     */
    public VmReplicationJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public boolean getUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    public VmReplicationJobImpl setUseAppAwareProcessing(boolean useAppAwareProcessing) {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    /**
     * Bean-style twin of isIgnoreAppAwareProcessingFailure, reading the same field.
     */
    public boolean getIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    public VmReplicationJobImpl setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure) {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    /**
     * Bean-style twin of isEncryptData, reading the same field.
     */
    public boolean getEncryptData() {
        return encryptData;
    }

    public VmReplicationJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public boolean isSkipCustomUuidGeneration() {
        return skipCustomUuidGeneration;
    }

    public VmReplicationJobImpl setSkipCustomUuidGeneration(boolean skipCustomUuidGeneration) {
        this.skipCustomUuidGeneration = skipCustomUuidGeneration;
        return this;
    }

    @Override
    public String getTargetVmName() {
        return targetVmName;
    }

    public VmReplicationJobImpl setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_FALLBACK_ACTION getDiffTrackingFallbackAction() {
        return diffTrackingFallbackAction;
    }

    public VmReplicationJobImpl setDiffTrackingFallbackAction(JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction) {
        this.diffTrackingFallbackAction = diffTrackingFallbackAction;
        return this;
    }

    @Override
    public boolean isResetCbt() {
        return resetCbt;
    }

    public VmReplicationJobImpl setResetCbt(boolean resetCbt) {
        this.resetCbt = resetCbt;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public VmReplicationJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public boolean isSkipSwap() {
        return skipSwap;
    }

    public VmReplicationJobImpl setSkipSwap(boolean skipSwap) {
        this.skipSwap = skipSwap;
        return this;
    }

    @Override
    public boolean isSkipUnusedBlocks() {
        return skipUnusedBlocks;
    }

    public VmReplicationJobImpl setSkipUnusedBlocks(boolean skipUnusedBlocks) {
        this.skipUnusedBlocks = skipUnusedBlocks;
        return this;
    }

    @Override
    public boolean isCheckSkipUnusedBlocks() {
        return checkSkipUnusedBlocks;
    }

    public VmReplicationJobImpl setCheckSkipUnusedBlocks(boolean checkSkipUnusedBlocks) {
        this.checkSkipUnusedBlocks = checkSkipUnusedBlocks;
        return this;
    }

    /**
     * Both this method and setSkipVmwareToolOudatedCheck below write
     * skipVmwareToolsOutdatedChecking, so whichever is called last decides the value.
     */
    public VmReplicationJobImpl setSkipVmwareToolsOutdatedChecking(boolean skipVmwareToolsOutdatedChecking) {
        this.skipVmwareToolsOutdatedChecking = skipVmwareToolsOutdatedChecking;
        return this;
    }

    @Override
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public VmReplicationJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isSkipVmwareToolsOutdatedChecking() {
        return skipVmwareToolsOutdatedChecking;
    }

    /**
     * Second setter for skipVmwareToolsOutdatedChecking; its behaviour matches
     * setSkipVmwareToolsOutdatedChecking exactly.
     */
    public VmReplicationJobImpl setSkipVmwareToolOudatedCheck(boolean skipVmwareToolsOutdatedChecking) {
        this.skipVmwareToolsOutdatedChecking = skipVmwareToolsOutdatedChecking;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public VmReplicationJobImpl setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public VmReplicationJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    public VmReplicationJobImpl setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    @Override
    public boolean isRealtimeReplication() {
        return isRealtimeReplication;
    }

    /**
     * The field keeps the "is" prefix while the parameter drops it, hence the unqualified
     * assignment without this.
     */
    public VmReplicationJobImpl setRealtimeReplication(boolean realtimeReplication) {
        isRealtimeReplication = realtimeReplication;
        return this;
    }

    @Override
    public boolean isSyncPhaseOfRealtimeReplication() {
        return isSyncPhaseOfRealtimeReplication;
    }

    /**
     * Sets only the sync-phase flag; it does not turn on isRealtimeReplication as well, so callers
     * set both when both apply.
     */
    public VmReplicationJobImpl setSyncPhaseOfRealtimeReplication(boolean syncPhaseOfRealtimeReplication) {
        isSyncPhaseOfRealtimeReplication = syncPhaseOfRealtimeReplication;
        return this;
    }

    @Override
    public RealtimeReplicationService.HostDetector getHostDetector() {
        return hostDetector;
    }

    public VmReplicationJobImpl setHostDetector(RealtimeReplicationService.HostDetector hostDetector) {
        this.hostDetector = hostDetector;
        return this;
    }

    @Override
    public RealtimeReplicationHostInfo getIoFilterDaemonHostInfo() {
        return ioFilterDaemonHostInfo;
    }

    public VmReplicationJobImpl setIoFilterDaemonHostInfo(RealtimeReplicationHostInfo ioFilterDaemonHostInfo) {
        this.ioFilterDaemonHostInfo = ioFilterDaemonHostInfo;
        return this;
    }

    @Override
    public RealtimeReplicationHostInfo getJournalServiceHostInfo() {
        return journalServiceHostInfo;
    }

    public VmReplicationJobImpl setJournalServiceHostInfo(RealtimeReplicationHostInfo journalServiceHostInfo) {
        this.journalServiceHostInfo = journalServiceHostInfo;
        return this;
    }

    @Override
    public RealtimeReplicationRetentionInfo getRealtimeReplicationRetentionInfo() {
        return realtimeReplicationRetentionInfo;
    }

    public VmReplicationJobImpl setRealtimeReplicationRetentionInfo(RealtimeReplicationRetentionInfo realtimeReplicationRetentionInfo) {
        this.realtimeReplicationRetentionInfo = realtimeReplicationRetentionInfo;
        return this;
    }

    @Override
    public Integer getRetryCount() {
        return retryCount;
    }

    public VmReplicationJobImpl setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    @Override
    public Integer getRetryDelay() {
        return retryDelay;
    }

    public VmReplicationJobImpl setRetryDelay(Integer retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    @Override
    public Lock getReplicaExclusiveLock() {
        return replicaLock;
    }

    /**
     * Stored under the field name replicaLock but exposed as getReplicaExclusiveLock; the lock is
     * held by reference and never used by this class.
     */
    public VmReplicationJobImpl setReplicaExclusiveLock(Lock lock) {
        this.replicaLock = lock;
        return this;
    }

    @Override
    public Lock getTransporterExclusiveLock() {
        return targetTransporterLock;
    }

    /**
     * Fills targetTransporterLock, which getTransporterExclusiveLock returns; there is no separate
     * lock for the source transporter.
     */
    public VmReplicationJobImpl setTransporterExclusiveLock(Lock lock) {
        this.targetTransporterLock = lock;
        return this;
    }

    @Override
    public String getTimestampFormat() {
        return timestampFormat;
    }

    public VmReplicationJobImpl setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
        return this;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one field per line, quoting only the string fields. Null
        // fields print as the text null. backupEncryptionInfo is not appended directly: when
        // non-null, it is passed through a GlobalRenderingService helper first. customState is
        // rendered with PluginUtils.dump and wrapped in CR-LF pairs. The locks, hostDetector,
        // timestampFormat and skipVmwareToolsOutdatedChecking are left out of the output.
        return "VmReplicationJobImpl{" +
            "\nuuid='" + uuid + '\'' +
            ",\n name='" + name + '\'' +
            ",\n initialAnnotation='" + initialAnnotation+ '\'' +
            ",\n jobStartDate=" + jobStartDate+
            ",\n formattedJobStartDate=" + formattedJobStartDate+
            ",\n disksToProcess=" + disksToProcess+
            ",\n sourceTransporter=" + sourceTransporter+
            ",\n targetTransporter=" + targetTransporter +
            ",\n sourceHostInfo=" + sourceHostInfo +
            ",\n replicaHostInfo=" + replicaHostInfo+
            ",\n targetHostInfo=" + targetHostInfo+
            ",\n sourceVm=" + sourceVm +
            ",\n targetVmName='" + targetVmName + '\'' +
            ",\n targetVm=" + targetVm +
            ",\n vmMappingInfo=" + vmMappingInfo +
            ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
            ",\n useAppAwareProcessing=" + useAppAwareProcessing +
            ",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
            ",\n networkAccelerationMode=" + networkAccelerationMode+
            ",\n encryptData=" + encryptData+
            ",\n skipSwap=" + skipSwap+
            ",\n skipUnusedBlocks=" + skipUnusedBlocks+
            ",\n checkSkipUnusedBlocks=" + checkSkipUnusedBlocks+
            ",\n profilingEnabled=" + profilingEnabled+
            ",\n blockSize=" + blockSize+
            ",\n transportMode=" + transportMode+
            ",\n diffTrackingMode=" + diffTrackingMode+
            ",\n diffTrackingFallbackAction=" + diffTrackingFallbackAction+
            ",\n resetCbt=" + resetCbt+
            ",\n bandwidthLimit=" + bandwidthLimit+
            ",\n skipCustomUuidGeneration=" + skipCustomUuidGeneration+
            ",\n isRealtimeReplication=" + isRealtimeReplication +
            ",\n isSyncPhaseOfRealtimeReplication=" + isSyncPhaseOfRealtimeReplication +
            ",\n ioFilterDaemonHostInfo=" + ioFilterDaemonHostInfo +
            ",\n journalServiceHostInfo=" + journalServiceHostInfo +
            ",\n realtimeReplicationRetentionInfo=" + realtimeReplicationRetentionInfo +
            ",\n retryCount=" + retryCount +
            ",\n retryDelay=" + retryDelay +
            ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ?
                GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
            ",\n customState=" + (customState != null ?
                         "\r\n" + PluginUtils.dump(customState) + "\r\n" :
                         null) +
            '}';
    }
}
