/*
 * Holds the settings of one file-share backup run as a mutable bean that callers fill through
 * chained setters, each returning this. It carries the source share details and folder lists, the
 * source and target transporters, the target repository and backup object, and tuning options such
 * as block size, bandwidth limit, acceleration and tracking modes. Setting a transporter,
 * repository or backup object also stamps a notification role on that object, source or target, so
 * the object itself records which side of the job it serves. customState is the only value set
 * through a setter that returns nothing. toString renders every printed field on its own line,
 * passing the metadata bytes and encryption info through GlobalRenderingService.
 */
package com.company.product.api.plugin.plugins.nas.job.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.BlockSizeAware;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.nas.common.FileShareHostInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.joda.time.DateTime;

public class NasBackupJob implements StatefulJob, SupportsProfiling, BlockSizeAware, BackupEncryptionJob, FederatedTargetBackupAware {
    private String uuid;
    private String name;
    private DateTime jobStartDate;
    /**
     * Kept separately from jobStartDate. No code here derives one from the other, so callers must
     * set both to keep them in step.
     */
    private String formattedJobStartDate;
    /**
     * Primitive, so it reads 0 until setDisksToProcess is called.
     */
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private PluginBackupRepository targetBackupRepository;
    /**
     * Raw bytes that toString decodes as UTF-8 text. The getter hands back the same array, so
     * changes to it alter the job's state.
     */
    private byte[] sourceFileShareMetadata;
    private FileShareHostInfo fileShareHostInfo;

    private List<String> sourceFolders;
    private List<String> excludedItems;

    private JobObjectInfo targetBackupObject;
    private String lastSavepointUuid;
    private boolean useAppAwareProcessing;
    private boolean ignoreAppAwareProcessingFailure;
    private boolean encryptData;
    private boolean profilingEnabled;
    /**
     * Boxed, so null means no block size was given, and getBlockSize returns that null as is.
     */
    private Integer blockSize;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;

    /**
     * fullBackup and fullBackupMode are stored independently. Nothing here requires a mode when
     * the flag is true, or clears the mode when it is false.
     */
    private boolean fullBackup;
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;

    private byte[] customState;
    /**
     * Boxed like blockSize. A null limit is kept as is, and toString prints it as null.
     */
    private Long bandwidthLimit;
    private BackupEncryptionInfo backupEncryptionInfo;
    private String timestampFormat;
    private String customTargetBackupUuid;

    @Override
    public String getName() {
        return name;
    }

    public NasBackupJob setName(String name) {
        this.name = name;
        return this;
    }

    public FileShareHostInfo getFileShareHostInfo() {
        return fileShareHostInfo;
    }

    public NasBackupJob setFileShareHostInfo(FileShareHostInfo fsHostInfo) {
        this.fileShareHostInfo = fsHostInfo;
        return this;
    }

    public List<String> getSourceFolders() {
        return sourceFolders;
    }

    public NasBackupJob setSourceFolders(List<String> sourceFolders) {
        this.sourceFolders = sourceFolders;
        return this;
    }

    public List<String> getExcludedItems() {
        return excludedItems;
    }

    public NasBackupJob setExcludedItems(List<String> excludedItems) {
        this.excludedItems = excludedItems;
        return this;
    }

    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Besides storing the transporter, tags a non-null one with the SOURCE role by changing the
     * passed object itself. Passing null clears the field and skips the tagging. Because the role
     * lives on the shared object, passing the same TransporterHostInfo to setTargetTransporter
     * afterwards would change its role to TARGET while this field still points to it.
     */
    public NasBackupJob setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    public TransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    /**
     * Mirrors setSourceTransporter but tags a non-null transporter with the TARGET role. The role
     * is written onto the caller's object, not onto a copy.
     */
    public NasBackupJob setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    public NasBackupJob setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    public NasBackupJob setUseAppAwareProcessing(boolean useAppAwareProcessing) {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    public boolean isIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    public NasBackupJob setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure) {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    public boolean isEncryptData() {
        return encryptData;
    }

    public NasBackupJob setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    public boolean isFullBackup() {
        return fullBackup;
    }

    public NasBackupJob setFullBackup(boolean fullBackup) {
        this.fullBackup = fullBackup;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public NasBackupJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    public NasBackupJob setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
        return fullBackupMode;
    }

    public NasBackupJob setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode) {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Returns void, unlike the other setters, because it overrides an interface method. Calls to
     * it therefore cannot be chained.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public NasBackupJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public NasBackupJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    public PluginBackupRepository getTargetBackupRepository() {
        return targetBackupRepository;
    }

    /**
     * Follows the transporter setters' pattern: a non-null repository is tagged in place with the
     * TARGET role, and null simply clears the field.
     */
    public NasBackupJob setTargetBackupRepository(PluginBackupRepository targetBackupRepository) {
        this.targetBackupRepository = targetBackupRepository;
        if (targetBackupRepository != null) {
            targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    public int getDisksToProcess() {
        return disksToProcess;
    }

    public NasBackupJob setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public NasBackupJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode() {
        return diffTrackingMode;
    }

    public NasBackupJob setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode) {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    public JobObjectInfo getTargetBackupObject() {
        return targetBackupObject;
    }

    /**
     * A non-null backup object is tagged with the TARGET role as well, so repository, target
     * transporter and backup object all report the same side.
     */
    public NasBackupJob setTargetBackupObject(JobObjectInfo targetBackupObject) {
        this.targetBackupObject = targetBackupObject;
        if (targetBackupObject != null) {
            targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public NasBackupJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public NasBackupJob setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    public byte[] getSourceFileShareMetadata() {
        return sourceFileShareMetadata;
    }

    public NasBackupJob setSourceFileShareMetadata(byte[] sourceFileShareMetadata) {
        this.sourceFileShareMetadata = sourceFileShareMetadata;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public NasBackupJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    public String getTimestampFormat() {
        return timestampFormat;
    }

    public NasBackupJob setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
        return this;
    }

    @Override
    public String getCustomTargetBackupUuid() {
        return customTargetBackupUuid;
    }

    public NasBackupJob setCustomTargetBackupUuid(String customTargetBackupUuid) {
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }

    /**
     * Builds a multi-line dump in which each field begins after a newline, and several string
     * fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        // When sourceFileShareMetadata is null, an empty byte array is decoded, so nothing follows
        // the label. Otherwise the UTF-8 text goes through GlobalRenderingService before printing.
        // backupEncryptionInfo and customState print null when absent. A present customState is
        // printed as PluginUtils.dump output between CRLF breaks.
        return "NasBackupJob{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n targetBackupRepository=" + targetBackupRepository +
                ",\n targetBackupObject=" + targetBackupObject +
                ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
                ",\n fileShareHostInfo='" + fileShareHostInfo + '\'' +
                ",\n sourceFolders='" + sourceFolders + '\'' +
                ",\n useAppAwareProcessing=" + useAppAwareProcessing +
                ",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
                ",\n encryptData=" + encryptData +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n blockSize=" + blockSize +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n diffTrackingMode=" + diffTrackingMode +
                ",\n fullBackup=" + fullBackup +
                ",\n fullBackupMode=" + fullBackupMode +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n customTargetBackupUuid=" + customTargetBackupUuid +
                ",\n sourceFileShareMetadata=" +
                (sourceFileShareMetadata != null ?
                        GlobalRenderingService.obfuscateEncryptionInfo(new String(sourceFileShareMetadata, StandardCharsets.UTF_8)) :
                        new String(new byte[]{}, StandardCharsets.UTF_8)) +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
