/*
 * Mutable settings object for a job that reads from a backup repository through a source
 * transporter and writes to an AWS target through a target transporter. Callers build it field by
 * field with setters that mostly return this, so calls can be chained. Six of the setters also
 * write a SOURCE or TARGET role onto the object they receive. No setter checks or derives any
 * other field, so the caller must supply a consistent set of values. toString dumps every field
 * for logging.
 */
package com.company.product.api.plugin.plugins.aws.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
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
 * Implements three job interfaces at once, so one instance can be handed to code that expects any
 * of them. Only getCustomState, setCustomState, getFormattedJobStartDate and
 * getBackupEncryptionInfo are marked as overrides.
 */
public class AwsEc2BackupRecoveryJob implements TransporterDiskLoadJob, StatefulJob, BackupEncryptionJob
{

    private String uuid;
    private String name;
    private DateTime jobStartDate;
    /**
     * Kept separately from jobStartDate; setJobStartDate does not fill it in, so both must be set
     * if both are read.
     */
    private String formattedJobStartDate;
    /**
     * Plain int that defaults to 0 until setDisksToProcess is called; nothing here checks it
     * against volumeMapping or any other field.
     */
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;
    private AwsTransporterHostInfo targetTransporter;
    private PluginBackupRepository sourceBackupRepository;
    private AwsAccountInfo targetHostInfo;

    private JobObjectInfo sourceBackupObject;
    private String sourceSavepointIdentifier;

    private String targetInstanceName;
    private String targetInstanceType;
    private String targetKeyPairName;
    private Ec2InstanceInfo targetVm;
    /**
     * Stored and returned as the same map reference, so changes made through the getter are seen
     * by the job.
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
     * Opaque bytes exchanged through the StatefulJob accessors; this class never reads or
     * interprets them and only dumps them in toString.
     */
    private byte[] customState;
    /**
     * Boxed Long, so null is possible and distinct from any number; toString prints it as "null".
     */
    private Long bandwidthLimit;
    private boolean profilingEnabled;
    private BackupEncryptionInfo backupEncryptionInfo;


    /**
     * Leaves every reference field null, every boolean false and disksToProcess at 0 until the
     * setters fill them in.
     */
    public AwsEc2BackupRecoveryJob() {}


    public String getUuid()
    {
        return uuid;
    }

    public AwsEc2BackupRecoveryJob setUuid(String uuid)
    {
        this.uuid = uuid;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public AwsEc2BackupRecoveryJob setName(String name)
    {
        this.name = name;
        return this;
    }

    public DateTime getJobStartDate()
    {
        return jobStartDate;
    }

    public AwsEc2BackupRecoveryJob setJobStartDate(DateTime jobStartDate)
    {
        this.jobStartDate = jobStartDate;
        return this;
    }

    public int getDisksToProcess()
    {
        return disksToProcess;
    }

    public AwsEc2BackupRecoveryJob setDisksToProcess(int disksToProcess)
    {
        this.disksToProcess = disksToProcess;
        return this;
    }

    public TransporterHostInfo getSourceTransporter()
    {
        return sourceTransporter;
    }

    /**
     * Stores the reference first and then tags the same object with the SOURCE role, so the
     * caller's instance is changed in place. Passing null clears the field and skips the tagging.
     */
    public AwsEc2BackupRecoveryJob setSourceTransporter(TransporterHostInfo sourceTransporter)
    {
        this.sourceTransporter = sourceTransporter;
        if(sourceTransporter != null)
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    public AwsTransporterHostInfo getTargetTransporter()
    {
        return targetTransporter;
    }

    /**
     * Tags the supplied transporter with the TARGET role after storing it. Because the role lives
     * on the object itself, reusing one instance for both source and target would leave it with
     * whichever setter ran last.
     */
    public AwsEc2BackupRecoveryJob setTargetTransporter(AwsTransporterHostInfo targetTransporter)
    {
        this.targetTransporter = targetTransporter;
        if(targetTransporter != null)
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    public PluginBackupRepository getSourceBackupRepository()
    {
        return sourceBackupRepository;
    }

    /**
     * Marks the repository as SOURCE. The null check runs after the field is assigned, so null is
     * accepted and simply stored.
     */
    public AwsEc2BackupRecoveryJob setSourceBackupRepository(PluginBackupRepository sourceBackupRepository)
    {
        this.sourceBackupRepository = sourceBackupRepository;
        if(sourceBackupRepository != null)
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    public AwsAccountInfo getTargetHostInfo()
    {
        return targetHostInfo;
    }

    /**
     * Stores the account info as the job's target host and tags it TARGET; the type is
     * AwsAccountInfo, not a transporter type.
     */
    public AwsEc2BackupRecoveryJob setTargetHostInfo(AwsAccountInfo targetHostInfo)
    {
        this.targetHostInfo = targetHostInfo;
        if(targetHostInfo != null)
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    public JobObjectInfo getSourceBackupObject()
    {
        return sourceBackupObject;
    }

    /**
     * Tags the backed-up object as SOURCE, matching the source transporter and repository setters.
     */
    public AwsEc2BackupRecoveryJob setSourceBackupObject(JobObjectInfo sourceBackupObject)
    {
        this.sourceBackupObject = sourceBackupObject;
        if(sourceBackupObject != null)
            sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    public String getSourceSavepointIdentifier()
    {
        return sourceSavepointIdentifier;
    }

    public AwsEc2BackupRecoveryJob setSourceSavepointIdentifier(String sourceSavepointIdentifier)
    {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    public String getTargetInstanceName()
    {
        return targetInstanceName;
    }

    public AwsEc2BackupRecoveryJob setTargetInstanceName(String targetInstanceName)
    {
        this.targetInstanceName = targetInstanceName;
        return this;
    }

    public String getTargetInstanceType()
    {
        return targetInstanceType;
    }

    public AwsEc2BackupRecoveryJob setTargetInstanceType(String targetInstanceType)
    {
        this.targetInstanceType = targetInstanceType;
        return this;
    }

    public String getTargetKeyPairName()
    {
        return targetKeyPairName;
    }

    public AwsEc2BackupRecoveryJob setTargetKeyPairName(String targetKeyPairName)
    {
        this.targetKeyPairName = targetKeyPairName;
        return this;
    }

    public Ec2InstanceInfo getTargetVm()
    {
        return targetVm;
    }

    /**
     * Tags the instance info as TARGET. The field starts null, so code reading getTargetVm must
     * handle null when this setter was never called.
     */
    public AwsEc2BackupRecoveryJob setTargetVm(Ec2InstanceInfo targetVm)
    {
        this.targetVm = targetVm;
        if(targetVm != null)
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    public Map<String, Boolean> getVolumeMapping()
    {
        return volumeMapping;
    }

    /**
     * Keeps the caller's map as is; null and empty maps are both accepted without a check.
     */
    public AwsEc2BackupRecoveryJob setVolumeMapping(Map<String, Boolean> volumeMapping)
    {
        this.volumeMapping = volumeMapping;
        return this;
    }

    public List<NicInfo> getNetworkInterfaces()
    {
        return networkInterfaces;
    }

    /**
     * Same reference semantics as volumeMapping: the list is neither copied nor validated.
     */
    public AwsEc2BackupRecoveryJob setNetworkInterfaces(List<NicInfo> networkInterfaces)
    {
        this.networkInterfaces = networkInterfaces;
        return this;
    }

    public boolean isPowerVmOn()
    {
        return powerVmOn;
    }

    public AwsEc2BackupRecoveryJob setPowerVmOn(boolean powerVmOn)
    {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public boolean isGenerateMac()
    {
        return generateMac;
    }

    public AwsEc2BackupRecoveryJob setGenerateMac(boolean generateMac)
    {
        this.generateMac = generateMac;
        return this;
    }

    public boolean isEncryptData()
    {
        return encryptData;
    }

    public AwsEc2BackupRecoveryJob setEncryptData(boolean encryptData)
    {
        this.encryptData = encryptData;
        return this;
    }

    public JobConstants.RECOVERY_TYPE getRecoveryType()
    {
        return recoveryType;
    }

    public AwsEc2BackupRecoveryJob setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType)
    {
        this.recoveryType = recoveryType;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode()
    {
        return networkAccelerationMode;
    }

    public AwsEc2BackupRecoveryJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode)
    {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public boolean isConvertToMagneticEbsVolume()
    {
        return convertToMagneticEbsVolume;
    }

    public AwsEc2BackupRecoveryJob setConvertToMagneticEbsVolume(boolean convertToMagneticEbsVolume)
    {
        this.convertToMagneticEbsVolume = convertToMagneticEbsVolume;
        return this;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes the job's state directly.
     */
    @Override
    public byte[] getCustomState()
    {
        return customState;
    }

    /**
     * Returns void rather than this, so it cannot appear in a setter chain; it has to be called as
     * its own statement.
     */
    @Override
    public void setCustomState(byte[] customState)
    {
        this.customState = customState;
    }

    @Override
    public String getFormattedJobStartDate()
    {
        return formattedJobStartDate;
    }

    /**
     * Not derived from jobStartDate; a caller that changes one must update the other to keep them
     * in agreement.
     */
    public AwsEc2BackupRecoveryJob setFormattedJobStartDate(String formattedJobStartDate)
    {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public Long getBandwidthLimit()
    {
        return bandwidthLimit;
    }

    public AwsEc2BackupRecoveryJob setBandwidthLimit(Long bandwidthLimit)
    {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    /**
     * Named without the "is" prefix that the other boolean getters use, so code looking for
     * isProfilingEnabled will not find it.
     */
    public boolean profilingEnabled()
    {
        return profilingEnabled;
    }

    public AwsEc2BackupRecoveryJob setProfilingEnabled(boolean profilingEnabled)
    {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo()
    {
        return backupEncryptionInfo;
    }

    /**
     * Like setCustomState, returns void and breaks a setter chain. A null value is stored, and
     * toString then prints null for it.
     */
    public void setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo)
    {
        this.backupEncryptionInfo = backupEncryptionInfo;
    }

    @Override
    public String toString()
    {
        // Prints each field on its own line. backupEncryptionInfo is passed through
        // GlobalRenderingService only when it is non-null, and customState is dumped with
        // PluginUtils.dump between CRLF pairs. Either field prints the word null when unset, so
        // neither helper is ever called with null.
        return "AwsEc2BackupRecoveryJob{\n" +
                "uuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceBackupRepository=" + sourceBackupRepository +
                ",\n targetHostInfo=" + targetHostInfo +
                ",\n sourceBackupObject=" + sourceBackupObject +
                ",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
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
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
