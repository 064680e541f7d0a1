/*
 * Holds every setting of a job that restores a VM from a savepoint in a backup repository onto a
 * target host: the source and target transporters, the repository, the target host, the backed-up
 * object, the name and mapping for the new VM, and the transfer options. Most setters return this,
 * so a job is built in one chain. The setters for the transporters, repository, target host,
 * backed-up object and target VM also write a SOURCE or TARGET role into the object passed in, so
 * they change that object as well as storing it.
 */
package com.company.product.api.plugin.plugins.vmware.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;

import org.joda.time.DateTime;

public class BackupRecoveryJobImpl implements BackupRecoveryJob {

    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    /**
     * Kept apart from jobStartDate: setting either one leaves the other unchanged, so callers must
     * keep them in step.
     */
    private String formattedJobStartDate;

    /**
     * Starts at 0 until setDisksToProcess is called.
     */
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;
    private VmwareTransporterHostInfo targetTransporter;
    private PluginBackupRepository sourceBackupRepository;
    private TargetHostInfo targetHostInfo;
    private JobObjectInfo sourceBackupObject;
    private String sourceSavepointIdentifier;
    private BackupRecoveryMappingInfo mappingInfo;
    private String targetVmName;

    /**
     * Separate from targetVmName, and setting one does not set the other.
     */
    private JobObjectInfo targetVm;
    private boolean powerVmOn;
    private boolean generateMac;
    private JobConstants.RECOVERY_TYPE recoveryType;
    private JobConstants.TRANSPORT_MODE transportMode;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean encryptData;
    private boolean convertToThinDisk;
    private boolean isSourceVmTemplate; //VMware: 'VM as a template' flag of the source VM.
    /**
     * Held by reference as passed in, so later changes to the caller's array show up here and in
     * toString.
     */
    private byte[] customState;
    /**
     * Null until set, and returned as a Long that may be null.
     */
    private Long bandwidthLimit;

    private boolean profilingEnabled;
    /**
     * Boxed so it can hold null, but isEnabledMultipleChannelsProcessing maps null to false.
     */
    private Boolean enabledMultipleChannelsProcessing;
    /**
     * Has no default and no range check: null, zero or negative values are stored and returned as
     * given.
     */
    private Integer channelsPerDisk;

    private BackupEncryptionInfo backupEncryptionInfo;

    @Override
    public boolean isEncryptData() {
        return encryptData;
    }

    @Override
    public boolean isConvertToThinDisk() {
        return convertToThinDisk;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public BackupRecoveryJobImpl setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public BackupRecoveryJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Marks the transporter as SOURCE on the object itself, while null only clears the field and
     * writes no role. Because the role lives on the passed object, passing the same instance later
     * to a setter that writes another role replaces this one.
     */
    public BackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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
     * Follows the pattern of setSourceTransporter but writes the TARGET role.
     */
    public BackupRecoveryJobImpl setTargetTransporter(VmwareTransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public PluginBackupRepository getSourceBackupRepository() {
        return sourceBackupRepository;
    }

    /**
     * Tags the repository as SOURCE in place, while null only clears the field.
     */
    public BackupRecoveryJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;
        if (sourceBackupRepository != null) {
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * Tags the host as TARGET in place through the role setter that TargetHostInfo inherits, while
     * null only clears the field.
     */
    public BackupRecoveryJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        if (targetHostInfo != null) {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    public BackupRecoveryJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public BackupRecoveryMappingInfo getMappingInfo() {
        return mappingInfo;
    }

    public BackupRecoveryJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    @Override
    public String getTargetVmName() {
        return targetVmName;
    }

    public BackupRecoveryJobImpl setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    @Override
    public boolean isPowerVmOn() {
        return powerVmOn;
    }

    @Override
    public boolean isGenerateMac() {
        return generateMac;
    }

    @Override
    public JobConstants.RECOVERY_TYPE getRecoveryType() {
        return recoveryType;
    }

    public BackupRecoveryJobImpl setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Returns void as the interface method does, so it cannot sit in a setter chain.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    public BackupRecoveryJobImpl setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public BackupRecoveryJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    @Override
    public String getSourceSavepointIdentifier() {
        return sourceSavepointIdentifier;
    }

    public BackupRecoveryJobImpl setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    @Override
    public JobObjectInfo getSourceBackupObject() {
        return sourceBackupObject;
    }

    /**
     * Tags the backed-up object as SOURCE in place, while null only clears the field.
     */
    public BackupRecoveryJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject) {
        this.sourceBackupObject = sourceBackupObject;
        if (sourceBackupObject != null) {
            sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    /**
     * Tags the target VM as TARGET in place, while null only clears the field.
     */
    public BackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    /**
     * Reads the same field as isPowerVmOn, offered under a get name as well.
     */
    public boolean getPowerVmOn() {
        return powerVmOn;
    }

    public BackupRecoveryJobImpl setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public boolean getGenerateMac() {
        return generateMac;
    }

    public BackupRecoveryJobImpl setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    /**
     * Duplicates isEncryptData under a get name, as getConvertToThinDisk does for
     * isConvertToThinDisk.
     */
    public boolean getEncryptData() {
        return encryptData;
    }

    public BackupRecoveryJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    public boolean getConvertToThinDisk() {
        return convertToThinDisk;
    }

    public BackupRecoveryJobImpl setConvertToThinDisk(boolean convertToThinDisk) {
        this.convertToThinDisk = convertToThinDisk;
        return this;
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    /**
     * Named setTransporterMode although the field and getter use transportMode, so chains must
     * call this name.
     */
    public BackupRecoveryJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public boolean isSourceVmTemplate() {
        return isSourceVmTemplate;
    }

    /**
     * Writes the isSourceVmTemplate field, and the setter name drops its is prefix.
     */
    public BackupRecoveryJobImpl setSourceVmTemplate(boolean sourceVmTemplate) {
        isSourceVmTemplate = sourceVmTemplate;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public BackupRecoveryJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public boolean isEnabledMultipleChannelsProcessing() {
        // Null reads as false, as it does when the setter was never called, so only a stored true
        // returns true.
        return enabledMultipleChannelsProcessing != null && enabledMultipleChannelsProcessing;
    }

    public BackupRecoveryJobImpl setEnabledMultipleChannelsProcessing(Boolean enabledMultipleChannelsProcessing) {
        // A null argument is stored as false. A flag never set also reads as false, though
        // toString then prints it as null.
        this.enabledMultipleChannelsProcessing = enabledMultipleChannelsProcessing != null ? enabledMultipleChannelsProcessing : false;
        return this;
    }

    @Override
    public Integer getChannelsPerDisk() {
        return channelsPerDisk;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public BackupRecoveryJobImpl setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    public BackupRecoveryJobImpl setChannelsPerDisk(Integer channelsPerDisk) {
        this.channelsPerDisk = channelsPerDisk;
        return this;
    }

    @Override
    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public BackupRecoveryJobImpl setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public BackupRecoveryJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    /**
     * Unlike the source and target setters, this writes no role into the object.
     */
    public BackupRecoveryJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    /**
     * Builds a dump with one field per line, each after a comma and newline. String fields are
     * wrapped in single quotes, so a null uuid prints as uuid='null'. The encryption info goes
     * through a GlobalRenderingService helper instead of its own toString, and customState, when
     * present, is expanded by PluginUtils.dump between CRLF pairs. Both print null when absent.
     */
    @Override
    public String toString() {
        return "BackupRecoveryJobImpl{\n" +
                "uuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n initialAnnotation='" + initialAnnotation + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceBackupRepository=" + sourceBackupRepository +
                ",\n targetHostInfo=" + targetHostInfo +
                ",\n sourceBackupObject=" + sourceBackupObject +
                ",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
                ",\n mappingInfo=" + mappingInfo +
                ",\n targetVmName='" + targetVmName + '\'' +
                ",\n targetVm=" + targetVm +
                ",\n powerVmOn=" + powerVmOn +
                ",\n generateMac=" + generateMac +
                ",\n recoveryType=" + recoveryType +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n encryptData=" + encryptData +
                ",\n transportMode=" + transportMode +
                ",\n convertToThinDisk=" + convertToThinDisk +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n enabledMultipleChannelsProcessing=" + enabledMultipleChannelsProcessing +
                ",\n channelsPerDisk=" + channelsPerDisk +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(this.customState) + "\r\n" : null) +
                '}';
    }
}
