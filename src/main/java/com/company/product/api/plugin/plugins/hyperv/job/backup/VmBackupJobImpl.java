/*
 * Carries every setting of one Hyper-V VM backup run: which VM on which host is read, which
 * transporters and repository receive the data, and flags for application-aware processing, change
 * tracking, full backups, encryption, bandwidth and block size. It is built by chaining setters
 * that each return the same object and is then read through the VmBackupJob getters. The setters
 * for the source host, source VM and source transporter tag the passed object with the SOURCE
 * role. Those for the target transporter, repository and backup object tag it with TARGET, so the
 * role is stored on the shared object itself, not in this job.
 */
package com.company.product.api.plugin.plugins.hyperv.job.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.hyperv.common.HypervHypervisorHostInfo;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

public class VmBackupJobImpl implements VmBackupJob {

    private String uuid;
    private String name;
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * A plain int, so it reads 0 until setDisksToProcess is called.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    /**
     * The proxy transporters are stored without a role tag, unlike the direct source and target
     * transporters.
     */
    private TransporterHostInfo sourceProxyTransporter;
    private TransporterHostInfo targetProxyTransporter;
    private HypervHypervisorHostInfo sourceHostInfo;
    private PluginBackupRepository targetBackupRepository;
    private JobObjectInfo sourceVm;
    /**
     * Set only together with sourceVm through setSourceVm, so the two are always assigned in the
     * same call.
     */
    private boolean sourceVmIsClustered;
    private VmBackupMappingInfo vmMappingInfo;
    /**
     * Raw bytes. toString decodes them as UTF-8 before printing.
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
     * Boxed, so null means no block size was chosen, which differs from zero. bandwidthLimit works
     * the same way.
     */
    private Integer blockSize;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;
    private boolean resetCbt;
    private boolean fullBackup;
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;
    /**
     * Opaque bytes that the interface exposes for reading and replacement. toString renders them
     * through PluginUtils.dump.
     */
    private byte[] customState;
    private Credential credential;
    private Long bandwidthLimit;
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
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    public VmBackupJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        // setRole changes the passed object itself. If the same TransporterHostInfo is also given
        // to setTargetTransporter, it keeps whichever role was set last.
        if (sourceTransporter != null)
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    public VmBackupJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        // A null argument is stored, and no role is set.
        if (targetTransporter != null)
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    @Override
    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    /**
     * Stored as given and null until set. Nothing here checks it against the target backup object.
     */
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
     * fullBackup and fullBackupMode are set separately, and neither setter reads or changes the
     * other.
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
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Unlike the other setters, this one returns nothing, as the interface declares. It keeps the
     * array reference it is given.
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

    public VmBackupJobImpl setTargetBackupRepository(PluginBackupRepository targetBackupRepository) {
        this.targetBackupRepository = targetBackupRepository;
        // The repository is tagged TARGET, the same role as the target transporter and the target
        // backup object.
        if (targetBackupRepository != null)
            targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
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

    /**
     * The tracking mode and its fallback action have separate setters, and neither setter checks
     * the other.
     */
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

    @Override
    public boolean isUseStorageSnapshot() {
        // Returns false for this job type whatever else is set; no field backs it.
        return false;
    }

    /**
     * The clustered flag must be passed with the VM, so replacing the VM also overwrites the
     * clustered flag. A null VM is stored untagged, but the flag is still applied.
     */
    public VmBackupJobImpl setSourceVm(JobObjectInfo sourceVm, boolean clustered) {
        this.sourceVm = sourceVm;
        this.sourceVmIsClustered = clustered;
        if (sourceVm != null)
            sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public JobObjectInfo getTargetBackupObject() {
        return targetBackupObject;
    }

    public VmBackupJobImpl setTargetBackupObject(JobObjectInfo targetBackupObject) {
        this.targetBackupObject = targetBackupObject;
        if (targetBackupObject != null)
            targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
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
    public HypervHypervisorHostInfo getSourceHostInfo() {
        return sourceHostInfo;
    }

    public VmBackupJobImpl setSourceHostInfo(HypervHypervisorHostInfo sourceHostInfo) {
        this.sourceHostInfo = sourceHostInfo;
        // The host is tagged SOURCE, like the source VM and the source transporter.
        if (sourceHostInfo != null)
            sourceHostInfo.setRole(NotificationService.JOB_ROLE.SOURCE);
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

    /**
     * Kept apart from jobStartDate. Neither setter derives one from the other, so callers that
     * need both must set both.
     */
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
     * The array reference is kept, so later changes to the caller's array show up in
     * getSourceVmMetadata and in toString.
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

    /**
     * Stored as given. Nothing in this class applies it to jobStartDate or formattedJobStartDate.
     */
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
     * No role is set here, so a proxy transporter keeps whatever role it already had.
     */
    public VmBackupJobImpl setSourceProxyTransporter(TransporterHostInfo sourceProxyTransporter) {
        this.sourceProxyTransporter = sourceProxyTransporter;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceProxyTransporter() {
        return sourceProxyTransporter;
    }

    @Override
    public TransporterHostInfo getTargetProxyTransporter() {
        return targetProxyTransporter;
    }

    /**
     * Like the source proxy setter, it stores the transporter without tagging it, so any role
     * comes from elsewhere.
     */
    public VmBackupJobImpl setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter) {
        this.targetProxyTransporter = targetProxyTransporter;
        return this;
    }

    @Override
    public String toString() {
        // Prints one field per line for logs. Transporters, host, repository and VM use their own
        // toString, so an AwsTransporterHostInfo shows its instance id here. sourceVmMetadata is
        // decoded as UTF-8 and passed through GlobalRenderingService, and a null array prints as
        // an empty string rather than null. backupEncryptionInfo also goes through
        // GlobalRenderingService and prints null when absent. customState is rendered by
        // PluginUtils.dump between CRLF pairs, or prints null. The credential is printed in quotes
        // through its own toString.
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
                ",\n sourceVmMetadata=" + (sourceVmMetadata != null ? GlobalRenderingService.obfuscateEncryptionInfo(new String(sourceVmMetadata, StandardCharsets.UTF_8)) : new String(new byte[0], StandardCharsets.UTF_8)) +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
