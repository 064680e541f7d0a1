/*
 * A mutable settings object for a Proxmox VM backup job, holding where data comes from and goes,
 * which options apply, and the state carried between runs. The job is built by chaining setters,
 * then read through the VmBackupJob getters. Setters for the source VM, source host, transporters,
 * target repository and target backup object also tag the object they are given with a SOURCE or
 * TARGET role through setRole. The toString output lists nearly every field on its own line, and
 * sends the VM metadata, the encryption info and the custom state through helpers rather than
 * printing them raw.
 */
package com.company.product.api.plugin.plugins.proxmox.job.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

/**
 * Every setter except setCustomState returns this, so a job can be filled in one chained
 * expression. Getters hand back the stored references unchanged.
 */
public class VmBackupJobImpl implements VmBackupJob {
    private String uuid;
    private String name;
    private String nodeId;
    /**
     * Set independently of formattedJobStartDate and timestampFormat; nothing in this class
     * derives one from another or keeps them in step.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * A primitive, so it reads 0 until setDisksToProcess is called.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private TransporterHostInfo sourceProxyTransporter;
    private TransporterHostInfo targetProxyTransporter;
    private ProxmoxHypervisorHostInfo sourceHostInfo;
    private PluginBackupRepository targetBackupRepository;
    private JobObjectInfo sourceVm;
    private boolean sourceVmIsClustered;
    private VmBackupMappingInfo vmMappingInfo;
    /**
     * Raw bytes kept by reference; toString decodes them as UTF-8.
     */
    private byte[] sourceVmMetadata;
    private JobObjectInfo targetBackupObject;
    private String lastSavepointUuid;
    private boolean useAppAwareProcessing;
    private boolean enableAppAwareAgentMode;
    private boolean ignoreAppAwareProcessingFailure;
    private boolean encryptData;
    private boolean skipSwap;
    private boolean skipUnusedBlocks;
    private boolean checkSkipUnusedBlocks;
    private boolean profilingEnabled;
    /**
     * Boxed, so it stays null unless a value is set; a caller that unboxes it must handle null.
     */
    private Integer blockSize;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;
    private boolean resetCbt;
    private boolean fullBackup;
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;
    /**
     * The only field whose setter comes from the interface and returns void, so it can be updated
     * through a VmBackupJob reference.
     */
    private byte[] customState;
    private Credential credential;
    /**
     * Boxed like blockSize and null until set.
     */
    private Long bandwidthLimit;
    private String timestampFormat;
    private BackupEncryptionInfo backupEncryptionInfo;
    private String customTargetBackupUuid;
    private boolean isSourceVmTemplate;
    private JobConstants.PROXMOX_API_BEHAVIOR apiBehavior;

    @Override
    public String getName() {
        return name;
    }

    public VmBackupJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Marks the given object with the SOURCE role, which changes that shared instance. If the same
     * TransporterHostInfo is later passed to setTargetTransporter, its role becomes TARGET,
     * because the last call wins. A null argument clears the field and skips tagging.
     */
    public VmBackupJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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

    /**
     * Tags the given transporter with TARGET. This is the same pattern as setSourceTransporter,
     * including the null case and the effect of reusing one instance.
     */
    public VmBackupJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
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

    public VmBackupJobImpl setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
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

    /**
     * Kept separate from fullBackupMode; setting one does not change the other.
     */
    public VmBackupJobImpl setFullBackup(boolean fullBackup) {
        this.fullBackup = fullBackup;
        return this;
    }

    @Override
    public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
        return fullBackupMode;
    }

    public VmBackupJobImpl setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode) {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    @Override
    public boolean isSourceVmTemplate() {
        return isSourceVmTemplate;
    }

    public VmBackupJobImpl setSourceVmTemplate(boolean sourceVmTemplate) {
        isSourceVmTemplate = sourceVmTemplate;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Stores the caller's array itself without copying it, so later writes into that array show up
     * in getCustomState and toString.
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
     * The repository is tagged as a TARGET participant, unless the argument is null.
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

    /**
     * The count is stored as given; no range check is made here.
     */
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

    @Override
    public boolean sourceVmIsClustered() {
        return sourceVmIsClustered;
    }

    /**
     * Always false for this job type, whatever else has been set.
     */
    @Override
    public boolean isUseStorageSnapshot() {
        return false;
    }

    /**
     * The VM and its clustered flag can only be set together in this one call. Passing a null VM
     * still records the flag and only skips the SOURCE role tagging.
     */
    public VmBackupJobImpl setSourceVm(JobObjectInfo sourceVm, boolean sourceVmIsClustered) {
        this.sourceVm = sourceVm;
        this.sourceVmIsClustered = sourceVmIsClustered;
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
     * Tags the backup object with TARGET, and skips that when the argument is null.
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
    public ProxmoxHypervisorHostInfo getSourceHostInfo() {
        return sourceHostInfo;
    }

    /**
     * Tags the host with SOURCE, and skips that when the argument is null.
     */
    public VmBackupJobImpl setSourceHostInfo(ProxmoxHypervisorHostInfo sourceHostInfo) {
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
    public Credential getCredential() {
        return credential;
    }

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
     * Keeps the array reference with no copy, as setCustomState does.
     */
    public VmBackupJobImpl setSourceVmMetadata(byte[] sourceVmMetadata) {
        this.sourceVmMetadata = sourceVmMetadata;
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
    public boolean isEnableAppAwareAgentMode() {
        return enableAppAwareAgentMode;
    }

    public VmBackupJobImpl setEnableAppAwareAgentMode(boolean enableAppAwareAgentMode) {
        this.enableAppAwareAgentMode = enableAppAwareAgentMode;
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
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }

    /**
     * Unlike the direct source and target transporters, neither proxy setter assigns a role to the
     * object it is given.
     */
    public VmBackupJobImpl setSourceProxyTransporter(TransporterHostInfo sourceProxyTransporter) {
        this.sourceProxyTransporter = sourceProxyTransporter;
        return this;
    }

    @Override
    public TransporterHostInfo getTargetProxyTransporter() {
        return targetProxyTransporter;
    }

    public VmBackupJobImpl setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter) {
        this.targetProxyTransporter = targetProxyTransporter;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceProxyTransporter() {
        return sourceProxyTransporter;
    }

    public JobConstants.PROXMOX_API_BEHAVIOR getApiBehavior() {
        return apiBehavior;
    }

    public VmBackupJobImpl setApiBehavior(JobConstants.PROXMOX_API_BEHAVIOR apiBehavior) {
        this.apiBehavior = apiBehavior;
        return this;
    }

    @Override
    public String toString() {
        // Joins the fields with newline separators so each appears on its own line. A null
        // sourceVmMetadata prints as an empty string, because a zero-length array decodes to "".
        // Otherwise the bytes are decoded as UTF-8 and passed to GlobalRenderingService.
        // backupEncryptionInfo goes through another GlobalRenderingService helper, and customState
        // is rendered by PluginUtils.dump between CRLF pairs. Both of these print null when
        // absent.
        return "VmBackupJobImpl{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceProxyTransporter=" + sourceProxyTransporter +
                ",\n targetProxyTransporter=" + targetProxyTransporter +
                ",\n sourceHostInfo=" + sourceHostInfo +
                ",\n targetBackupRepository=" + targetBackupRepository +
                ",\n sourceVm=" + sourceVm +
                ",\n sourceVmIsClustered=" + sourceVmIsClustered +
                ",\n vmMappingInfo=" + vmMappingInfo +
                ",\n targetBackupObject=" + targetBackupObject +
                ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
                ",\n useAppAwareProcessing=" + useAppAwareProcessing +
                ",\n enableAppAwareAgentMode=" + enableAppAwareAgentMode +
                ",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
                ",\n encryptData=" + encryptData +
                ",\n skipSwap=" + skipSwap +
                ",\n skipUnusedBlocks=" + skipUnusedBlocks +
                ",\n checkSkipUnusedBlocks=" + checkSkipUnusedBlocks +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n blockSize=" + blockSize +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n diffTrackingMode=" + diffTrackingMode +
                ",\n diffTrackingFallbackAction=" + diffTrackingFallbackAction +
                ",\n resetCbt=" + resetCbt +
                ",\n credential='" + credential + '\'' +
                ",\n fullBackup=" + fullBackup +
                ",\n fullBackupMode=" + fullBackupMode +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n customTargetBackupUuid=" + customTargetBackupUuid +
                ",\n apiBehavior=" + apiBehavior +
                ",\n sourceVmMetadata=" + (sourceVmMetadata != null
                ? GlobalRenderingService.obfuscateEncryptionInfo(new String(sourceVmMetadata, StandardCharsets.UTF_8))
                : new String(new byte[0], StandardCharsets.UTF_8)) +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null
                ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? ("\r\n" + PluginUtils.dump(customState) + "\r\n") : null) +
                '}';
    }
}
