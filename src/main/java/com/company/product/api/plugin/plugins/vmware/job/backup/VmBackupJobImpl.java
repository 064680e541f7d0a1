/*
 * Carries the settings of one VMware VM backup run. These cover the source VM with its host and
 * transporter, and the target repository, backup object and transporter. They also include tuning
 * choices such as transport mode, change tracking, unused-block skipping, block size and bandwidth
 * limit. It is filled through setters that return this, so calls can be chained, and it is read
 * through the VmBackupJob getters. The setters for source and target participants also stamp a
 * SOURCE or TARGET role onto the object passed in, which changes state shared with any other
 * holder of that object. No value is validated or defaulted.
 */
package com.company.product.api.plugin.plugins.vmware.job.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

/**
 * There is no explicit constructor, so a new instance starts with every reference null, every
 * boolean false and disksToProcess zero until the setters fill it.
 */
public class VmBackupJobImpl implements VmBackupJob {
    private String uuid;
    private String name;
    /**
     * jobStartDate and formattedJobStartDate are set separately, and nothing here derives one from
     * the other. A caller that changes one must keep the other in step.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    private int disksToProcess;
    /**
     * Narrower than targetTransporter: the source side must be a VmwareTransporterHostInfo, while
     * the target may be any TransporterHostInfo.
     */
    private VmwareTransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private VmwareHypervisorHostInfo sourceHostInfo;
    private PluginBackupRepository targetBackupRepository;
    private JobObjectInfo sourceVm;
    private VmBackupMappingInfo vmMappingInfo;
    /**
     * Raw bytes that toString decodes as UTF-8. May be null, as the interface states.
     */
    private byte[] sourceVmMetadata;
    /**
     * Exposed through isSourceVmTemplate and written by setTemplate, not by a setter matching the
     * field name.
     */
    private boolean isTemplate;
    private JobObjectInfo targetBackupObject;
    private String lastSavepointUuid;

    private boolean useAppAwareProcessing;
    private boolean ignoreAppAwareProcessingFailure;
    private boolean encryptData;
    private boolean skipSwap;
    private boolean skipUnusedBlocks;
    private boolean checkSkipUnusedBlocks;
    private boolean profilingEnabled;
    /**
     * Boxed, so null means no block size was given, unlike the primitive flags above, which can
     * only default to false.
     */
    private Integer blockSize;
    private boolean skipVmwareToolsOutdatedChecking;
    private JobConstants.TRANSPORT_MODE transportMode;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;
    private boolean resetCbt;
    private boolean fullBackup;
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;
    /**
     * Held opaquely for the caller and printed in toString as a hex-style dump through
     * PluginUtils.dump.
     */
    private byte[] customState;
    /**
     * Null when no limit was supplied. No range check is made, so zero or negative values are
     * stored as given.
     */
    private Long bandwidthLimit;
    /**
     * Counts as usable only when its checked fields are all present; see isUseStorageSnapshot.
     */
    private StorageSnapshotInfo storageSnapshotInfo;
    private String timestampFormat;
    private BackupEncryptionInfo backupEncryptionInfo;
    private String customTargetBackupUuid;

    @Override
    public String getName() {
        return name;
    }

    public VmBackupJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    public VmBackupJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public VmwareTransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Stores the transporter and writes the SOURCE role onto that same object. If one transporter
     * instance is also passed to setTargetTransporter, whichever call runs last decides its role.
     * A null argument clears the field and skips the role step.
     */
    public VmBackupJobImpl setSourceTransporter(VmwareTransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    @Override
    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    /**
     * Mirrors setSourceTransporter for the target side with the TARGET role. Null clears the field
     * without tagging anything.
     */
    public VmBackupJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    public VmBackupJobImpl setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    public VmBackupJobImpl setUseAppAwareProcessing(boolean useAppAwareProcessing) {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    @Override
    public boolean isIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    public VmBackupJobImpl setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure) {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    @Override
    public boolean isEncryptData() {
        return encryptData;
    }

    public VmBackupJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public boolean isFullBackup() {
        return fullBackup;
    }

    public VmBackupJobImpl setFullBackup(boolean fullBackup) {
        this.fullBackup = fullBackup;
        return this;
    }

    @Override
    public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
        return fullBackupMode;
    }

    @Override
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public VmBackupJobImpl setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode) {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Overrides the interface method, which returns void, so unlike the other setters this one
     * cannot be chained. The array reference is stored as given, so later changes the caller makes
     * to it show through getCustomState and toString.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public VmBackupJobImpl setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public VmBackupJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public PluginBackupRepository getTargetBackupRepository() {
        return targetBackupRepository;
    }

    /**
     * Tags the repository with the TARGET role before returning. Because the role lives on the
     * repository object, the same repository instance reused in another job keeps the role most
     * recently assigned.
     */
    public VmBackupJobImpl setTargetBackupRepository(PluginBackupRepository targetBackupRepository) {
        this.targetBackupRepository = targetBackupRepository;
        if (targetBackupRepository != null) {
            targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public VmBackupMappingInfo getVmMappingInfo() {
        return vmMappingInfo;
    }

    public VmBackupJobImpl setVmMappingInfo(VmBackupMappingInfo vmMappingInfo) {
        this.vmMappingInfo = vmMappingInfo;
        return this;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    public VmBackupJobImpl setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public VmBackupJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode() {
        return diffTrackingMode;
    }

    public VmBackupJobImpl setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode) {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    @Override
    public JobObjectInfo getSourceVm() {
        return sourceVm;
    }

    /**
     * Tags the VM info with the SOURCE role. Together with setTargetBackupObject, this gives the
     * job one JobObjectInfo per side, each carrying its own role.
     */
    public VmBackupJobImpl setSourceVm(JobObjectInfo sourceVm) {
        this.sourceVm = sourceVm;
        if (sourceVm != null) {
            sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    /**
     * Derived on each call, not stored. It is true only when snapshot info exists and its snapshot
     * id, snapshot datastore and original datastore are all non-null. For example, info with a
     * snapshot id and snapshot datastore but a null original datastore yields false, as does no
     * info at all. The value is read through getStorageSnapshotInfo, not the field, so a subclass
     * overriding that getter changes this answer too.
     */
    @Override
    public boolean isUseStorageSnapshot() {
        StorageSnapshotInfo storageSnapshotInfo = getStorageSnapshotInfo();
        return storageSnapshotInfo != null && storageSnapshotInfo.getSnapshotMorId() != null && storageSnapshotInfo.getSnapshotDatastore() != null && storageSnapshotInfo.getOriginalDatastore() != null;
    }

    @Override
    public JobObjectInfo getTargetBackupObject() {
        return targetBackupObject;
    }

    /**
     * Tags the target object with the TARGET role; null is stored without tagging.
     */
    public VmBackupJobImpl setTargetBackupObject(JobObjectInfo targetBackupObject) {
        this.targetBackupObject = targetBackupObject;
        if (targetBackupObject != null) {
            targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_FALLBACK_ACTION getDiffTrackingFallbackAction() {
        return diffTrackingFallbackAction;
    }

    public VmBackupJobImpl setDiffTrackingFallbackAction(JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction) {
        this.diffTrackingFallbackAction = diffTrackingFallbackAction;
        return this;
    }

    @Override
    public VmwareHypervisorHostInfo getSourceHostInfo() {
        return sourceHostInfo;
    }

    /**
     * Tags the host info with the SOURCE role; null is stored without tagging.
     */
    public VmBackupJobImpl setSourceHostInfo(VmwareHypervisorHostInfo sourceHostInfo) {
        this.sourceHostInfo = sourceHostInfo;
        if (sourceHostInfo != null) {
            sourceHostInfo.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public boolean isResetCbt() {
        return resetCbt;
    }

    public VmBackupJobImpl setResetCbt(boolean resetCbt) {
        this.resetCbt = resetCbt;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public VmBackupJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public boolean isSkipSwap() {
        return skipSwap;
    }

    public VmBackupJobImpl setSkipSwap(boolean skipSwap) {
        this.skipSwap = skipSwap;
        return this;
    }

    /**
     * Null is accepted and stored, and getBandwidthLimit then returns null.
     */
    public VmBackupJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isSkipVmwareToolsOutdatedChecking() {
        return skipVmwareToolsOutdatedChecking;
    }

    public VmBackupJobImpl setSkipVmwareToolOudatedCheck(boolean skipVmwareToolsOutdatedChecking) {
        this.skipVmwareToolsOutdatedChecking = skipVmwareToolsOutdatedChecking;
        return this;
    }

    @Override
    public boolean isSkipUnusedBlocks() {
        return skipUnusedBlocks;
    }

    public VmBackupJobImpl setSkipUnusedBlocks(boolean skipUnusedBlocks) {
        this.skipUnusedBlocks = skipUnusedBlocks;
        return this;
    }

    @Override
    public boolean isCheckSkipUnusedBlocks() {
        return checkSkipUnusedBlocks;
    }

    /**
     * Independent of setSkipUnusedBlocks: neither setter changes the other flag, so callers must
     * set both when both matter.
     */
    public VmBackupJobImpl setCheckSkipUnusedBlocks(boolean checkSkipUnusedBlocks) {
        this.checkSkipUnusedBlocks = checkSkipUnusedBlocks;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public VmBackupJobImpl setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    public VmBackupJobImpl setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    @Override
    public byte[] getSourceVmMetadata() {
        return sourceVmMetadata;
    }

    public VmBackupJobImpl setSourceVmMetadata(byte[] sourceVmMetadata) {
        this.sourceVmMetadata = sourceVmMetadata;
        return this;
    }

    @Override
    public StorageSnapshotInfo getStorageSnapshotInfo() {
        return storageSnapshotInfo;
    }

    public VmBackupJobImpl setStorageSnapshotInfo(StorageSnapshotInfo storageSnapshotInfo) {
        this.storageSnapshotInfo = storageSnapshotInfo;
        return this;
    }

    @Override
    public boolean isSourceVmTemplate() {
        return isTemplate;
    }

    /**
     * Writes the flag returned by isSourceVmTemplate.
     */
    public VmBackupJobImpl setTemplate(boolean template) {
        isTemplate = template;
        return this;
    }

    @Override
    public String getTimestampFormat() {
        return timestampFormat;
    }

    public VmBackupJobImpl setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    /**
     * Stored as given. toString never prints this object directly and always routes it through
     * GlobalRenderingService first.
     */
    public VmBackupJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String getCustomTargetBackupUuid() {
        return customTargetBackupUuid;
    }

    /**
     * No format check is made, so any string, including null, is returned unchanged by
     * getCustomTargetBackupUuid.
     */
    public VmBackupJobImpl setCustomTargetBackupUuid(String customTargetBackupUuid) {
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }

    @Override
    public String toString() {
        // Prints one field per line. Null metadata prints as nothing rather than the word null.
        // Non-null metadata is decoded as UTF-8 and passed through GlobalRenderingService before
        // printing. The encryption info is also routed through GlobalRenderingService, and
        // customState is expanded with PluginUtils.dump between CRLF breaks, or printed as null.
        return "VmBackupJobImpl{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceHostInfo=" + sourceHostInfo +
                ",\n targetBackupRepository=" + targetBackupRepository +
                ",\n sourceVm=" + sourceVm +
                ",\n isTemplate=" + isTemplate +
                ",\n vmMappingInfo=" + vmMappingInfo +
                ",\n targetBackupObject=" + targetBackupObject +
                ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
                ",\n useAppAwareProcessing=" + useAppAwareProcessing +
                ",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
                ",\n encryptData=" + encryptData +
                ",\n skipSwap=" + skipSwap +
                ",\n skipUnusedBlocks=" + skipUnusedBlocks +
                ",\n checkSkipUnusedBlocks=" + checkSkipUnusedBlocks +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n blockSize=" + blockSize +
                ",\n transportMode=" + transportMode +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n diffTrackingMode=" + diffTrackingMode +
                ",\n diffTrackingFallbackAction=" + diffTrackingFallbackAction +
                ",\n resetCbt=" + resetCbt +
                ",\n fullBackup=" + fullBackup +
                ",\n fullBackupMode=" + fullBackupMode +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n sourceVmMetadata=" + (sourceVmMetadata != null ? GlobalRenderingService.obfuscateEncryptionInfo(new String(sourceVmMetadata, StandardCharsets.UTF_8)) : new String(new byte[0], StandardCharsets.UTF_8)) +
                ",\n storageSnapshotInfo=" + storageSnapshotInfo +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customTargetBackupUuid=" + customTargetBackupUuid +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
