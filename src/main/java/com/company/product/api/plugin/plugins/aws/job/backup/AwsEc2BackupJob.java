/*
 * Describes one AWS EC2 backup run as a mutable bean that the job interfaces it implements read.
 * It covers the source instance, account and transporter; the target transporter, repository and
 * backup object; the disk mapping; mode flags; credentials; encryption; and resumable custom
 * state. Setters return this so a job can be built in one chained expression, except
 * setCustomState, whose void signature is fixed by the interface it overrides. The setters for
 * source and target participants also stamp a SOURCE or TARGET role onto the object passed in, so
 * an object placed in both kinds of slot keeps the role from the later call. toString produces a
 * multi-line dump in which secret-bearing parts are routed through GlobalRenderingService or
 * Credential.toString.
 */
package com.company.product.api.plugin.plugins.aws.job.backup;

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
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.aws.common.Constants;
import com.company.product.api.plugin.plugins.aws.job.common.AwsAccountInfo;
import com.company.product.api.plugin.plugins.aws.job.common.Ec2InstanceInfo;
import com.company.product.api.plugin.plugins.aws.transporter.model.AwsTransporterHostInfo;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * AWS EC2 backup transport job entity
 */
public class AwsEc2BackupJob implements TransporterDiskLoadJob, StatefulJob, SupportsProfiling, BlockSizeAware,
    BackupEncryptionJob, FederatedTargetBackupAware {

    /**
     * Job identifier
     */
    private String uuid;

    /**
     * Job name
     */
    private String name;

    /**
     * Job start date
     */
    private DateTime jobStartDate;

    /**
     * Job start date, formatted
     */
    private String formattedJobStartDate;

    /**
     * Number of disks to process
     */
    private int disksToProcess;

    /**
     * Source Transporter Host information
     */
    private AwsTransporterHostInfo sourceTransporter;

    /**
     * Target Transporter Host information
     */
    private TransporterHostInfo targetTransporter;

    /**
     * AWS Account information
     */
    private AwsAccountInfo sourceHostInfo;

    /**
     * Target Backup Repository information
     */
    private PluginBackupRepository targetBackupRepository;

    /**
     * AWS EC2 Instance information
     */
    private Ec2InstanceInfo sourceVm;

    /**
     * Mapping of disk device IDs and their data encryption status.
     */
    private Map<String, Boolean> volumeMapping;

    /**
     * Source VM metadata.
     */
    private byte[] sourceVmMetadata;

    /**
     * Information about target backup
     */
    private JobObjectInfo targetBackupObject;

    /**
     * UUID of the last savepoint.
     */
    private String lastSavepointUuid;

    /**
     * Switch use of application aware processing on
     */
    private boolean useAppAwareProcessing;

    /**
     * Ignore application aware processing failure
     */
    private boolean ignoreAppAwareProcessingFailure;

    /**
     * Switch encryption of the data on
     */
    private boolean encryptData;

    /**
     * Skip swap
     */
    private boolean skipSwap;

    /**
     * Skip unused blocks
     */
    private boolean skipUnusedBlocks;

    /**
     * Flag that marks that unused blocks check was performed
     */
    private boolean checkSkipUnusedBlocks;

    /**
     * Gather job phase run statistic
     */
    private boolean profilingEnabled;

    /**
     * Size of the processed block
     */
    private Integer blockSize;

    /**
     * Types of volumes to use for temporary instances
     */
    private Constants.EC2_VOLUME_TYPE temporaryVolumeType;

    /**
     * Transport mode used during backup job.
     */
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;

    /**
     * Type of backup process
     */
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;

    /**
     * Backup type full or incremental
     */
    private boolean fullBackup;

    /**
     * Mode of full backup
     */
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;

    /**
     * The field is reserved for storing custom state as a byte while the transporter doing some job.
     */
    private byte[] customState;

    /**
     * Source VM credentials
     */
    private Credential credential;

    /**
     * Limit bandwidth usage for job.
     */
    private Long bandwidthLimit;

    /**
     * Information about encryption of the data.
     */
    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * Format of the job start date
     */
    private String timestampFormat;

    /**
     * Custom target backup UUID
     */
    private String customTargetBackupUuid;


    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * Like every setter here, it stores the value without validation and returns this for
     * chaining, so null or empty values are kept as given.
     */
    public AwsEc2BackupJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    public AwsEc2BackupJob setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    /**
     * jobStartDate, formattedJobStartDate and timestampFormat are set independently. Setting one
     * does not derive or refresh the others, so callers must keep them consistent.
     */
    public AwsEc2BackupJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * Any int is accepted, including zero or negative counts.
     */
    public AwsEc2BackupJob setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public AwsTransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Before returning, this mutates the caller's transporter by setting its role to SOURCE. A
     * null argument clears the slot and touches no role.
     */
    public AwsEc2BackupJob setSourceTransporter(AwsTransporterHostInfo sourceTransporter) {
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
     * Mirrors the source setter but stamps TARGET. An object earlier tagged SOURCE through another
     * setter loses that tag if it is passed here.
     */
    public AwsEc2BackupJob setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public AwsAccountInfo getSourceHostInfo() {
        return sourceHostInfo;
    }

    /**
     * The account is tagged SOURCE, matching the source transporter and source VM, so
     * notifications can attribute it to the source side.
     */
    public AwsEc2BackupJob setSourceHostInfo(AwsAccountInfo sourceHostInfo) {
        this.sourceHostInfo = sourceHostInfo;
        if (sourceHostInfo != null) {
            sourceHostInfo.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public PluginBackupRepository getTargetBackupRepository() {
        return targetBackupRepository;
    }

    /**
     * The repository is tagged TARGET. A null argument skips tagging and just clears the slot.
     */
    public AwsEc2BackupJob setTargetBackupRepository(PluginBackupRepository targetBackupRepository) {
        this.targetBackupRepository = targetBackupRepository;
        if (targetBackupRepository != null) {
            targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public Ec2InstanceInfo getSourceVm() {
        return sourceVm;
    }

    /**
     * The instance is tagged SOURCE. Because the argument is mutated, a shared Ec2InstanceInfo
     * carries this role for any other holder too.
     */
    public AwsEc2BackupJob setSourceVm(Ec2InstanceInfo sourceVm) {
        this.sourceVm = sourceVm;
        if (sourceVm != null) {
            sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public Map<String, Boolean> getVolumeMapping() {
        return volumeMapping;
    }

    /**
     * The map is stored by reference, not copied, so later changes by the caller are visible
     * through the job. A null map is kept as null, and toString prints it as null.
     */
    public AwsEc2BackupJob setVolumeMapping(Map<String, Boolean> volumeMapping) {
        this.volumeMapping = volumeMapping;
        return this;
    }

    public JobObjectInfo getTargetBackupObject() {
        return targetBackupObject;
    }

    /**
     * The backup object is tagged TARGET alongside the target transporter and repository.
     */
    public AwsEc2BackupJob setTargetBackupObject(JobObjectInfo targetBackupObject) {
        this.targetBackupObject = targetBackupObject;
        if (targetBackupObject != null) {
            targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    /**
     * Stored verbatim. Nothing here checks that it belongs to the repository or backup object set
     * on this job.
     */
    public AwsEc2BackupJob setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    public AwsEc2BackupJob setUseAppAwareProcessing(boolean useAppAwareProcessing) {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    public boolean isIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    public AwsEc2BackupJob setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure) {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    public boolean isEncryptData() {
        return encryptData;
    }

    /**
     * Independent of backupEncryptionInfo: setting this flag neither creates nor clears encryption
     * info, and encryption info can be present while the flag is false.
     */
    public AwsEc2BackupJob setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    public Constants.EC2_VOLUME_TYPE getTemporaryVolumeType() {
        return temporaryVolumeType;
    }

    /**
     * Accepts null, which toString then prints as null.
     */
    public AwsEc2BackupJob setTemporaryVolumeType(Constants.EC2_VOLUME_TYPE temporaryVolumeType) {
        this.temporaryVolumeType = temporaryVolumeType;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public AwsEc2BackupJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode() {
        return diffTrackingMode;
    }

    public AwsEc2BackupJob setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode) {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    /**
     * Returns the same array reference that was stored, so changes to it alter the job's state in
     * place.
     */
    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Returns void rather than this, so it cannot sit inside a setter chain and must be called as
     * its own statement.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public AwsEc2BackupJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public Credential getCredential() {
        return credential;
    }

    /**
     * Kept by reference. toString renders it through Credential.toString, which passes its secrets
     * through GlobalRenderingService.
     */
    public AwsEc2BackupJob setCredential(Credential credential) {
        this.credential = credential;
        return this;
    }

    public boolean isSkipSwap() {
        return skipSwap;
    }

    public AwsEc2BackupJob setSkipSwap(boolean skipSwap) {
        this.skipSwap = skipSwap;
        return this;
    }

    public boolean isSkipUnusedBlocks() {
        return skipUnusedBlocks;
    }

    public AwsEc2BackupJob setSkipUnusedBlocks(boolean skipUnusedBlocks) {
        this.skipUnusedBlocks = skipUnusedBlocks;
        return this;
    }

    public boolean isCheckSkipUnusedBlocks() {
        return checkSkipUnusedBlocks;
    }

    /**
     * Separate from skipUnusedBlocks: setting either flag leaves the other unchanged.
     */
    public AwsEc2BackupJob setCheckSkipUnusedBlocks(boolean checkSkipUnusedBlocks) {
        this.checkSkipUnusedBlocks = checkSkipUnusedBlocks;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public AwsEc2BackupJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    /**
     * Boxed, so null is accepted and returned unchanged by getBlockSize. Callers that unbox it
     * must handle null themselves.
     */
    public AwsEc2BackupJob setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    public boolean isFullBackup() {
        return fullBackup;
    }

    /**
     * fullBackup and fullBackupMode are independent fields. Choosing a mode does not set the flag,
     * and clearing the flag does not reset the mode.
     */
    public AwsEc2BackupJob setFullBackup(boolean fullBackup) {
        this.fullBackup = fullBackup;
        return this;
    }

    public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
        return fullBackupMode;
    }

    public AwsEc2BackupJob setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode) {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    /**
     * Boxed Long, so null can be stored and is printed as null by toString. No range is enforced
     * here.
     */
    public AwsEc2BackupJob setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    public byte[] getSourceVmMetadata() {
        return sourceVmMetadata;
    }

    /**
     * The byte array reference is kept as passed. toString later decodes these bytes as UTF-8 text
     * before masking them.
     */
    public AwsEc2BackupJob setSourceVmMetadata(final byte[] sourceVmMetadata) {
        this.sourceVmMetadata = sourceVmMetadata;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public AwsEc2BackupJob setBackupEncryptionInfo(
        final BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    public String getTimestampFormat() {
        return timestampFormat;
    }

    public AwsEc2BackupJob setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
        return this;
    }

    @Override
    public String getCustomTargetBackupUuid() {
        return customTargetBackupUuid;
    }

    /**
     * Returned through the interface getter exactly as stored. Null is allowed and printed as
     * null.
     */
    public AwsEc2BackupJob setCustomTargetBackupUuid(String customTargetBackupUuid) {
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }
    @Override
    public String toString() {
        return "AwsEc2BackupJob{" +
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
            ",\n volumeMapping=" + volumeMapping +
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
            ",\n temporaryVolumeType=" + temporaryVolumeType +
            ",\n networkAccelerationMode=" + networkAccelerationMode +
            ",\n diffTrackingMode=" + diffTrackingMode +
            ",\n fullBackup=" + fullBackup +
            ",\n fullBackupMode=" + fullBackupMode +
            ",\n credential='" + credential + '\'' +
            ",\n bandwidthLimit=" + bandwidthLimit +
            ",\n customTargetBackupUuid=" + customTargetBackupUuid +
            ",\n sourceVmMetadata=" + (sourceVmMetadata != null ?
                GlobalRenderingService.obfuscateEncryptionInfo(new String(this.sourceVmMetadata, StandardCharsets.UTF_8)) :
                new String(new byte[0], StandardCharsets.UTF_8)) +
            ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ?
                GlobalRenderingService.obfuscatePasswordObject(this.backupEncryptionInfo) : null) +
            ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
            '}';
    }
}
