/*
 * Holds the settings for one recovery job that reads a backup from a source transporter and its
 * backup storage, repository and object, and restores it to an AWS target: an account, a target
 * transporter, and EC2 instance details. The fields are set through fluent setters, each of which
 * returns this, so a builder can chain them. Setters that take a source or target participant also
 * stamp a SOURCE or TARGET notification role onto that object. The custom state is read and
 * written through the overridden getCustomState and setCustomState. toString renders every field
 * except backupEncryptionInfo, one per line.
 */
package com.company.product.api.plugin.plugins.aws.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.aws.job.common.AwsAccountInfo;
import com.company.product.api.plugin.plugins.aws.job.common.Ec2InstanceInfo;
import com.company.product.api.plugin.plugins.aws.job.common.NicInfo;
import com.company.product.api.plugin.plugins.aws.transporter.model.AwsTransporterHostInfo;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * A plain mutable holder with no constructor logic or validation. Any field left unset stays null,
 * false or 0 until its setter runs, so callers must check the values they rely on.
 */
public class AwsEc2TapeBackupRecoveryJob implements TransporterDiskLoadJob, StatefulJob, BackupEncryptionJob {
    private String uuid;
    private String name;
    private DateTime jobStartDate;
    /**
     * Set separately from jobStartDate. Nothing in this class derives one from the other or keeps
     * the two in step.
     */
    private String formattedJobStartDate;
    /**
     * Stored as given with no range check, so 0 or a negative count is accepted unchanged.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private AwsTransporterHostInfo targetTransporter;
    private PluginBackupDataStorage sourceBackupDataStorage;
    private PluginBackupRepository sourceBackupRepository;
    private AwsAccountInfo targetHostInfo;
    private JobObjectInfo sourceBackupObject;
    private String sourceSavepointIdentifier;
    private String internalSourceIdentifier;
    private String targetInstanceName;
    private String targetInstanceType;
    private String targetKeyPairName;
    private Ec2InstanceInfo targetVm;
    /**
     * The caller's map is stored by reference, not copied. Later changes to it by the caller show
     * through getVolumeMapping and toString.
     */
    private Map<String, Boolean> volumeMapping;
    private List<NicInfo> networkInterfaces;
    private boolean powerVmOn;
    private boolean generateMac;
    private boolean encryptData;
    private JobConstants.RECOVERY_TYPE recoveryType;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean convertToMagneticEbsVolume;
    /**
     * Raw bytes held by reference through the StatefulJob accessors. toString prints them through
     * PluginUtils.dump instead of the array's default identity string.
     */
    private byte[] customState;
    /**
     * Boxed, so it can be null when no limit was supplied. Callers unboxing it must handle null.
     */
    private Long bandwidthLimit;
    private boolean profilingEnabled;

    /**
     * The explicit false matches Java's default for boolean fields, so these two flags start the
     * same way as nextSavepoint.
     */
    private boolean singleRecoveryPoint = false;
    private boolean lastRecoveryPoint = false;

    private boolean nextSavepoint;

    /**
     * The only field that toString leaves out.
     */
    private BackupEncryptionInfo backupEncryptionInfo;

    @Override
    public String getUuid() {
        return uuid;
    }

    public AwsEc2TapeBackupRecoveryJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    public AwsEc2TapeBackupRecoveryJob setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public AwsEc2TapeBackupRecoveryJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * No bounds are enforced. For example, setDisksToProcess(-1) stores -1 and getDisksToProcess
     * returns it.
     */
    public AwsEc2TapeBackupRecoveryJob setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * The role is written onto the passed object itself, not onto a copy. If the same instance is
     * shared with another job, its role changes there too. Passing null clears the field and skips
     * the role stamp.
     */
    public AwsEc2TapeBackupRecoveryJob setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public AwsTransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    /**
     * Takes the AWS-specific transporter type, while the source side accepts any
     * TransporterHostInfo. The object is stamped with the TARGET role, not SOURCE.
     */
    public AwsEc2TapeBackupRecoveryJob setTargetTransporter(AwsTransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public PluginBackupDataStorage getSourceBackupDataStorage() {
        return sourceBackupDataStorage;
    }

    /**
     * The same role stamping applies as for the source transporter: a non-null storage is marked
     * SOURCE, and null is stored without error.
     */
    public AwsEc2TapeBackupRecoveryJob setSourceBackupDataStorage(PluginBackupDataStorage sourceBackupDataStorage) {
        this.sourceBackupDataStorage = sourceBackupDataStorage;
        if (sourceBackupDataStorage != null) {
            sourceBackupDataStorage.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public PluginBackupRepository getSourceBackupRepository() {
        return sourceBackupRepository;
    }

    /**
     * Marks a non-null repository as SOURCE. Replacing the repository later does not reset the
     * role on the one it replaces.
     */
    public AwsEc2TapeBackupRecoveryJob setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;
        if (sourceBackupRepository != null) {
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public AwsAccountInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * The AWS account is treated as a target participant and marked TARGET when non-null.
     */
    public AwsEc2TapeBackupRecoveryJob setTargetHostInfo(AwsAccountInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        if(targetHostInfo != null) {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public JobObjectInfo getSourceBackupObject() {
        return sourceBackupObject;
    }

    /**
     * The backup object being restored is marked SOURCE, in the same way as the storage and
     * repository.
     */
    public AwsEc2TapeBackupRecoveryJob setSourceBackupObject(JobObjectInfo sourceBackupObject) {
        this.sourceBackupObject = sourceBackupObject;
        if (sourceBackupObject != null) {
            sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public String getSourceSavepointIdentifier() {
        return sourceSavepointIdentifier;
    }

    public AwsEc2TapeBackupRecoveryJob setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    public String getInternalSourceIdentifier() {
        return internalSourceIdentifier;
    }

    public AwsEc2TapeBackupRecoveryJob setInternalSourceIdentifier(String internalSourceIdentifier) {
        this.internalSourceIdentifier = internalSourceIdentifier;
        return this;
    }

    public String getTargetInstanceName() {
        return targetInstanceName;
    }

    public AwsEc2TapeBackupRecoveryJob setTargetInstanceName(String targetInstanceName) {
        this.targetInstanceName = targetInstanceName;
        return this;
    }

    public String getTargetInstanceType() {
        return targetInstanceType;
    }

    public AwsEc2TapeBackupRecoveryJob setTargetInstanceType(String targetInstanceType) {
        this.targetInstanceType = targetInstanceType;
        return this;
    }

    public String getTargetKeyPairName() {
        return targetKeyPairName;
    }

    public AwsEc2TapeBackupRecoveryJob setTargetKeyPairName(String targetKeyPairName) {
        this.targetKeyPairName = targetKeyPairName;
        return this;
    }

    public Ec2InstanceInfo getTargetVm() {
        return targetVm;
    }

    /**
     * The EC2 instance description is marked TARGET when non-null. A null leaves the field empty
     * and touches nothing else.
     */
    public AwsEc2TapeBackupRecoveryJob setTargetVm(Ec2InstanceInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public Map<String, Boolean> getVolumeMapping() {
        return volumeMapping;
    }

    public AwsEc2TapeBackupRecoveryJob setVolumeMapping(Map<String, Boolean> volumeMapping) {
        this.volumeMapping = volumeMapping;
        return this;
    }

    public List<NicInfo> getNetworkInterfaces() {
        return networkInterfaces;
    }

    /**
     * The list is stored as passed, so its order and any later changes made by the caller are what
     * readers of getNetworkInterfaces see.
     */
    public AwsEc2TapeBackupRecoveryJob setNetworkInterfaces(List<NicInfo> networkInterfaces) {
        this.networkInterfaces = networkInterfaces;
        return this;
    }

    public boolean isPowerVmOn() {
        return powerVmOn;
    }

    public AwsEc2TapeBackupRecoveryJob setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public boolean isGenerateMac() {
        return generateMac;
    }

    public AwsEc2TapeBackupRecoveryJob setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    public boolean isEncryptData() {
        return encryptData;
    }

    public AwsEc2TapeBackupRecoveryJob setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    public JobConstants.RECOVERY_TYPE getRecoveryType() {
        return recoveryType;
    }

    public AwsEc2TapeBackupRecoveryJob setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public AwsEc2TapeBackupRecoveryJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public boolean isConvertToMagneticEbsVolume() {
        return convertToMagneticEbsVolume;
    }

    public AwsEc2TapeBackupRecoveryJob setConvertToMagneticEbsVolume(boolean convertToMagneticEbsVolume) {
        this.convertToMagneticEbsVolume = convertToMagneticEbsVolume;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Returns void rather than this because it overrides an interface method. Unlike the other
     * setters, it cannot be chained in a fluent call sequence.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public AwsEc2TapeBackupRecoveryJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public AwsEc2TapeBackupRecoveryJob setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    /**
     * Named without the is or get prefix, so JavaBeans introspection does not treat it as the
     * getter for a profilingEnabled property.
     */
    public boolean profilingEnabled() {
        return profilingEnabled;
    }

    public AwsEc2TapeBackupRecoveryJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    public boolean isSingleRecoveryPoint() {
        return singleRecoveryPoint;
    }

    /**
     * A plain flag with no link to lastRecoveryPoint. Both can be true at once, and nothing here
     * checks how they combine.
     */
    public AwsEc2TapeBackupRecoveryJob setSingleRecoveryPoint(boolean singleRecoveryPoint) {
        this.singleRecoveryPoint = singleRecoveryPoint;
        return this;
    }

    public boolean isLastRecoveryPoint() {
        return lastRecoveryPoint;
    }

    public AwsEc2TapeBackupRecoveryJob setLastRecoveryPoint(boolean lastRecoveryPoint) {
        this.lastRecoveryPoint = lastRecoveryPoint;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public AwsEc2TapeBackupRecoveryJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    public boolean isNextSavepoint() {
        return nextSavepoint;
    }

    /**
     * A flag only. It is not tied to sourceSavepointIdentifier, and setting it does not change
     * that identifier.
     */
    public AwsEc2TapeBackupRecoveryJob setNextSavepoint(boolean nextSavepoint) {
        this.nextSavepoint = nextSavepoint;
        return this;
    }

    @Override
    public String toString() {
        // Builds one string with each field on its own line. String fields are wrapped in single
        // quotes, and nested objects are printed through their own toString. When customState is
        // null, the conditional yields null and the concatenation prints "null". Otherwise the
        // dump is framed by CRLF pairs, for example "customState=\r\n<dump>\r\n".
        return "AwsEc2TapeBackupRecoveryJob{" +
                "\n uuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceBackupDataStorage=" + sourceBackupDataStorage +
                ",\n sourceBackupRepository=" + sourceBackupRepository +
                ",\n targetHostInfo=" + targetHostInfo +
                ",\n sourceBackupObject=" + sourceBackupObject +
                ",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
                ",\n internalSourceIdentifier='" + internalSourceIdentifier + '\'' +
                ",\n targetInstanceName='" + targetInstanceName + '\'' +
                ",\n targetInstanceType='" + targetInstanceType + '\'' +
                ",\n targetKeyPairName='" + targetKeyPairName + '\'' +
                ",\n targetVm=" + targetVm +
                ",\n volumeMapping=" + volumeMapping +
                ",\n networkInterfaces=" + networkInterfaces +
                ",\n powerVmOn=" + powerVmOn +
                ",\n generateMac=" + generateMac +
                ",\n encryptData=" + encryptData +
                ",\n recoveryType=" + recoveryType +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n convertToMagneticEbsVolume=" + convertToMagneticEbsVolume +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n singleRecoveryPoint=" + singleRecoveryPoint +
                ",\n lastRecoveryPoint=" + lastRecoveryPoint +
                ",\n nextSavepoint=" + nextSavepoint +
                ",\n customState=" + (customState != null ? ("\r\n" + PluginUtils.dump(customState) + "\r\n") : null) +
                '}';
    }
}
