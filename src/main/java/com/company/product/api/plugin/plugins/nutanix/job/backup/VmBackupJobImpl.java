/*
 * Holds every setting one Nutanix VM backup job needs as plain mutable fields, filled in through
 * chained setters and read back through the VmBackupJob getters. Each setter for a participant
 * object (source VM, source host, transporters, target repository and target backup object) also
 * stamps that object with a SOURCE or TARGET notification role, so the object passed in is
 * changed, not just stored. No setter checks or cross-validates its value, so callers must supply
 * a consistent set of values before the job is read. toString renders the whole state as a
 * multi-line dump, routing the metadata, encryption info and custom state through helpers instead
 * of printing them directly.
 */
package com.company.product.api.plugin.plugins.nutanix.job.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.nutanix.common.NutanixHypervisorHostInfo;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

/**
 * Implementation of the backup job to be executed.
 */
public class VmBackupJobImpl implements VmBackupJob {

    /**
     * Identifiers and dates are stored exactly as given and may stay null if never set; nothing
     * here generates a uuid or a start date.
     */
    private String uuid;
    private String name;
    private DateTime jobStartDate;
    /**
     * Kept apart from jobStartDate and never derived from it, so the two only match if the caller
     * sets both from the same instant (timestampFormat is likewise just stored).
     */
    private String formattedJobStartDate;
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private NutanixHypervisorHostInfo sourceHostInfo;
    private PluginBackupRepository targetBackupRepository;
    private JobObjectInfo sourceVm;
    private VmBackupMappingInfo vmMappingInfo;
    /**
     * Raw bytes held by reference; setSourceVmMetadata stores the caller's array without copying
     * it, so later writes to that array show through getSourceVmMetadata and toString.
     */
    private byte[] sourceVmMetadata;
    private JobObjectInfo targetBackupObject;
    private String lastSavepointUuid;
    /**
     * The boolean switches below all default to false, so any option the builder never sets reads
     * as disabled.
     */
    private boolean useAppAwareProcessing;
    private boolean ignoreAppAwareProcessingFailure;
    private boolean encryptData;
    private boolean skipSwap;
    private boolean skipUnusedBlocks;
    private boolean checkSkipUnusedBlocks;
    private boolean profilingEnabled;
    /**
     * Boxed Integer, unlike disksToProcess, so null can mean no block size was chosen; consumers
     * reading it must handle null before unboxing.
     */
    private Integer blockSize;

    /**
     * Enum modes default to null until set; nothing here picks a fallback value.
     */
    private JobConstants.TRANSPORT_MODE transportMode;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;

    private boolean resetCbt;
    private boolean fullBackup;
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;
    /**
     * Opaque state set through the interface's void setter, so unlike the other setters it cannot
     * be chained.
     */
    private byte[] customState;
    private Credential credential;
    /**
     * Boxed Long; null and any numeric value are stored unchanged, with no range check.
     */
    private Long bandwidthLimit;
    private String timestampFormat;
    private BackupEncryptionInfo backupEncryptionInfo;
    private String customTargetBackupUuid;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns this so a job can be built in one chained expression, as with every setter here
     * except setCustomState.
     */
    public VmBackupJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    /**
     * The setter is named setTransporterMode while the getter is getTransportMode; builders must
     * call this name to fill transportMode.
     */
    public VmBackupJobImpl setTransporterMode(final JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Assigning also tags the given transporter with the SOURCE role, mutating the shared object.
     */
    public VmBackupJobImpl setSourceTransporter(final TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        // A null argument clears the field and skips tagging. If one TransporterHostInfo is passed
        // to both this and setTargetTransporter, its role ends up as whichever setter ran last,
        // e.g. source then target leaves it TARGET.
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    public VmBackupJobImpl setTargetTransporter(final TransporterHostInfo targetTransporter) {
        // Mirrors setSourceTransporter but tags the transporter with the TARGET role.
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    public VmBackupJobImpl setLastSavepointUuid(final String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }


    @Override
    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    public VmBackupJobImpl setUseAppAwareProcessing(final boolean useAppAwareProcessing) {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    @Override
    public boolean isIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    public VmBackupJobImpl setIgnoreAppAwareProcessingFailure(final boolean ignoreAppAwareProcessingFailure) {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    @Override
    public boolean isEncryptData() {
        return encryptData;
    }

    public VmBackupJobImpl setEncryptData(final boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public boolean isFullBackup() {
        return fullBackup;
    }

    public VmBackupJobImpl setFullBackup(final boolean fullBackup) {
        this.fullBackup = fullBackup;
        return this;
    }

    @Override
    public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
        return fullBackupMode;
    }

    public VmBackupJobImpl setFullBackupMode(final JobConstants.FULL_BACKUP_MODE fullBackupMode) {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Replaces the stored array by reference with no copy and no null check; toString later dumps
     * it.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public VmBackupJobImpl setUuid(final String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public VmBackupJobImpl setJobStartDate(final DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public PluginBackupRepository getTargetBackupRepository() {
        return targetBackupRepository;
    }

    /**
     * The repository receives the TARGET role, matching the target transporter and target backup
     * object.
     */
    public VmBackupJobImpl setTargetBackupRepository(final PluginBackupRepository targetBackupRepository) {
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

    /**
     * Stored without a role tag, unlike the source and target participants.
     */
    public VmBackupJobImpl setVmMappingInfo(final VmBackupMappingInfo vmMappingInfo) {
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

    /**
     * Storage snapshots are not used for Nutanix AHV environments.
     * @return false
     */
    @Override
    public boolean isUseStorageSnapshot() {
        return false;
    }

    @Override
    public JobObjectInfo getSourceVm() {
        return sourceVm;
    }

    /**
     * The source VM is tagged SOURCE; passing null only clears the field.
     */
    public VmBackupJobImpl setSourceVm(JobObjectInfo sourceVm) {
        this.sourceVm = sourceVm;
        if (sourceVm != null) {
            sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public JobObjectInfo getTargetBackupObject() {
        return targetBackupObject;
    }

    /**
     * The target backup object is tagged TARGET on assignment; null skips tagging.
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
    public NutanixHypervisorHostInfo getSourceHostInfo() {
        return sourceHostInfo;
    }

    /**
     * The host info is tagged SOURCE on assignment, the same way as the source VM and source
     * transporter.
     */
    public VmBackupJobImpl setSourceHostInfo(NutanixHypervisorHostInfo sourceHostInfo) {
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

    /**
     * Stored independently of fullBackup and diffTrackingMode; no setter adjusts another flag in
     * response.
     */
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
    public Credential getCredential() {
        return credential;
    }

    /**
     * The credential is held by reference; toString prints it through its own toString between
     * quotes.
     */
    public VmBackupJobImpl setCredential(Credential credential) {
        this.credential = credential;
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

    public VmBackupJobImpl setCheckSkipUnusedBlocks(boolean checkSkipUnusedBlocks) {
        // Kept separate from skipUnusedBlocks; setting one never changes the other.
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

    /**
     * Accepts null to return the block size to the unset state.
     */
    public VmBackupJobImpl setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    @Override
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public VmBackupJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public byte[] getSourceVmMetadata() {
        return sourceVmMetadata;
    }

    /**
     * Stores the reference directly; a null here makes toString print an empty value for the
     * metadata.
     */
    public VmBackupJobImpl setSourceVmMetadata(byte[] sourceVmMetadata) {
        this.sourceVmMetadata = sourceVmMetadata;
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

    public VmBackupJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String getCustomTargetBackupUuid() {
        return customTargetBackupUuid;
    }

    public VmBackupJobImpl setCustomTargetBackupUuid(String customTargetBackupUuid) {
        // Plain string with no format check; left null when the caller supplies no custom target
        // uuid.
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }

    @Override
    public String toString() {
        // Builds a newline-separated dump of the fields. The metadata bytes are decoded as UTF-8
        // and passed through GlobalRenderingService before printing, and null metadata prints as
        // an empty string decoded from a zero-length array. Null encryption info prints "null",
        // and otherwise GlobalRenderingService renders it. Custom state goes through
        // PluginUtils.dump wrapped in CRLF breaks, or prints "null" when absent. All other fields
        // use their own toString.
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
                ",\n credential='" + credential + '\'' +
                ",\n fullBackup=" + fullBackup +
                ",\n fullBackupMode=" + fullBackupMode +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n customTargetBackupUuid=" + customTargetBackupUuid +
                ",\n sourceVmMetadata=" + (sourceVmMetadata != null ? GlobalRenderingService.obfuscateEncryptionInfo(new String(sourceVmMetadata, StandardCharsets.UTF_8)) : new String(new byte[0], StandardCharsets.UTF_8)) +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
