/*
 * Holds every setting for a job that restores a backup into a virtual machine on a VMware target.
 * It reads the backup object at one savepoint from a backup repository through a source
 * transporter and writes through a VMware-typed target transporter. Besides the mapping, recovery
 * type and transfer options, it carries the new VM's name, annotation, CPU, core and memory
 * sizing, power-on and MAC choices, thin-disk conversion, transport mode and multi-channel
 * settings. Setters return the same instance for chaining, and the setters for participants stamp
 * a SOURCE or TARGET role on the objects they receive. The multi-channel flag is the one setting
 * whose null value is turned into false.
 */
package com.company.product.api.plugin.plugins.physical.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;

import org.joda.time.DateTime;

/**
 * Implements SupportsTransportMode as well, and its transport mode is filled through
 * setTransporterMode.
 */
public class PhysicalToVmwareBackupRecoveryJob implements TransporterDiskLoadJob,
        StatefulJob,
        SupportsProfiling,
        SupportsTransportMode,
        BackupEncryptionJob {
    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;
    /**
     * Declared with the VMware subtype, so the overridden getter can narrow its return type while
     * still meeting the TransporterDiskLoadJob contract.
     */
    private VmwareTransporterHostInfo targetTransporter;
    private PluginBackupRepository sourceBackupRepository;
    private TargetHostInfo targetHostInfo;

    private JobObjectInfo sourceBackupObject;

    private String sourceSavepointIdentifier;

    private BackupRecoveryMappingInfo mappingInfo;

    private String targetVmName;
    /**
     * Kept apart from targetVmName; nothing in this class checks that the name and this object
     * describe the same VM.
     */
    private JobObjectInfo targetVm;

    /**
     * powerVmOn and generateMac each have both an is- and a get- accessor, and both read the same
     * field.
     */
    private boolean powerVmOn;
    private boolean generateMac;

    // Recovery type
    private JobConstants.RECOVERY_TYPE recoveryType;

    private JobConstants.TRANSPORT_MODE transportMode;

    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;

    private boolean encryptData;

    private boolean convertToThinDisk;


    /**
     * The setter stores the caller's array reference as is, and the getter returns that same
     * array, so outside changes to it alter this job's state.
     */
    private byte[] customState;

    // Bandwidth limit for data transfer
    private Long bandwidthLimit;

    // Number of virtual CPUs for VM
    private int numberOfCpus;

    // Number of cores per virtual CPU for VM
    private int numberOfCores;

    // Virtual machine memory size
    private long memorySize;

    private boolean profilingEnabled;

    /**
     * Boxed so that a job which never called the setter still holds null. The getter reads that
     * null as false, while toString prints the raw null.
     */
    private Boolean enabledMultipleChannelsProcessing;
    /**
     * May stay null. It has no default, no range check and no link to the multi-channel flag
     * inside this class.
     */
    private Integer channelsPerDisk;

    // Backup Encryption Info
    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * Same field as getEncryptData.
     */
    public boolean isEncryptData() {
        return encryptData;
    }

    /**
     * Same field as getConvertToThinDisk.
     */
    public boolean isConvertToThinDisk() {
        return convertToThinDisk;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    public PhysicalToVmwareBackupRecoveryJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return this.jobStartDate;
    }

    public PhysicalToVmwareBackupRecoveryJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return this.sourceTransporter;
    }

    /**
     * Stamps SOURCE on the caller's own transporter, so one object shared with the target side
     * ends up with whichever role was set last; null clears the field without tagging.
     */
    public PhysicalToVmwareBackupRecoveryJob setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    @Override
    public VmwareTransporterHostInfo getTargetTransporter() {
        return this.targetTransporter;
    }

    /**
     * Takes only the VMware subtype and stamps TARGET on it when it is non-null.
     */
    public PhysicalToVmwareBackupRecoveryJob setTargetTransporter(VmwareTransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    public PluginBackupRepository getSourceBackupRepository() {
        return this.sourceBackupRepository;
    }

    /**
     * The repository is tagged SOURCE when it is non-null.
     */
    public PhysicalToVmwareBackupRecoveryJob setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;

        if (sourceBackupRepository != null) {
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * The target host is tagged TARGET when it is non-null.
     */
    public PhysicalToVmwareBackupRecoveryJob setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        if (targetHostInfo != null) {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public PhysicalToVmwareBackupRecoveryJob setName(String name) {
        this.name = name;
        return this;
    }

    public BackupRecoveryMappingInfo getMappingInfo() {
        return this.mappingInfo;
    }

    public PhysicalToVmwareBackupRecoveryJob setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    public String getTargetVmName() {
        return this.targetVmName;
    }

    public PhysicalToVmwareBackupRecoveryJob setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    /**
     * Same field as getPowerVmOn.
     */
    public boolean isPowerVmOn() {
        return this.powerVmOn;
    }

    public boolean isGenerateMac() {
        return this.generateMac;
    }

    public JobConstants.RECOVERY_TYPE getRecoveryType() {
        return this.recoveryType;
    }

    public PhysicalToVmwareBackupRecoveryJob setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * The void signature comes from StatefulJob, so unlike the other setters this one cannot be
     * chained.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * Stored as given, with no check that it is positive.
     */
    public PhysicalToVmwareBackupRecoveryJob setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public PhysicalToVmwareBackupRecoveryJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public String getSourceSavepointIdentifier() {
        return sourceSavepointIdentifier;
    }

    public PhysicalToVmwareBackupRecoveryJob setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    public JobObjectInfo getSourceBackupObject() {
        return sourceBackupObject;
    }

    /**
     * The backup object is tagged SOURCE, in line with the transporter and repository.
     */
    public PhysicalToVmwareBackupRecoveryJob setSourceBackupObject(JobObjectInfo sourceBackupObject) {
        this.sourceBackupObject = sourceBackupObject;

        if (sourceBackupObject != null) {
            sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    /**
     * The VM object is tagged TARGET when it is non-null; null only clears the field.
     */
    public PhysicalToVmwareBackupRecoveryJob setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;

        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    public boolean getPowerVmOn() {
        return powerVmOn;
    }

    public PhysicalToVmwareBackupRecoveryJob setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public boolean getGenerateMac() {
        return generateMac;
    }

    public PhysicalToVmwareBackupRecoveryJob setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    public boolean getEncryptData() {
        return encryptData;
    }

    public PhysicalToVmwareBackupRecoveryJob setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }


    public boolean getConvertToThinDisk() {
        return convertToThinDisk;
    }

    public PhysicalToVmwareBackupRecoveryJob setConvertToThinDisk(boolean convertToThinDisk) {
        this.convertToThinDisk = convertToThinDisk;
        return this;
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return this.transportMode;
    }

    /**
     * Stores the value that getTransportMode returns.
     */
    public PhysicalToVmwareBackupRecoveryJob setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public PhysicalToVmwareBackupRecoveryJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public PhysicalToVmwareBackupRecoveryJob setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public PhysicalToVmwareBackupRecoveryJob setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    public int getNumberOfCpus() {
        return numberOfCpus;
    }

    /**
     * Stored without any check, so a value of 0 or below is kept.
     */
    public PhysicalToVmwareBackupRecoveryJob setNumberOfCpus(int numberOfCpus) {
        this.numberOfCpus = numberOfCpus;
        return this;
    }

    public int getNumberOfCores() {
        return numberOfCores;
    }

    /**
     * Set separately from the CPU count and not checked against it.
     */
    public PhysicalToVmwareBackupRecoveryJob setNumberOfCores(int numberOfCores) {
        this.numberOfCores = numberOfCores;
        return this;
    }

    public long getMemorySize() {
        return memorySize;
    }

    /**
     * Takes any long with no check on its range.
     */
    public PhysicalToVmwareBackupRecoveryJob setMemorySize(long memorySize) {
        this.memorySize = memorySize;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public PhysicalToVmwareBackupRecoveryJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return this.backupEncryptionInfo;
    }

    public PhysicalToVmwareBackupRecoveryJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    public boolean isEnabledMultipleChannelsProcessing() {
        // Never set counts as disabled
        return enabledMultipleChannelsProcessing != null && enabledMultipleChannelsProcessing;
    }

    public PhysicalToVmwareBackupRecoveryJob setEnabledMultipleChannelsProcessing(Boolean enabledMultipleChannelsProcessing) {
        // Turns null into false, so once this setter has run the field is never null: after
        // setEnabledMultipleChannelsProcessing(null) the getter returns false and toString prints
        // false instead of null.
        this.enabledMultipleChannelsProcessing = enabledMultipleChannelsProcessing != null ? enabledMultipleChannelsProcessing : false;
        return this;
    }

    public Integer getChannelsPerDisk() {
        return channelsPerDisk;
    }

    /**
     * Accepts null or any integer as given, whatever the multi-channel flag holds.
     */
    public PhysicalToVmwareBackupRecoveryJob setChannelsPerDisk(Integer channelsPerDisk) {
        this.channelsPerDisk = channelsPerDisk;
        return this;
    }

    @Override
    public String toString() {
        return "BackupRecoveryJobImpl{" + "\n" +
                "uuid='" + uuid + '\'' + "," + "\n" +
                " name='" + name + '\'' + "," + "\n" +
                " initialAnnotation='" + initialAnnotation + '\'' + "," + "\n" +
                " jobStartDate=" + jobStartDate + "," + "\n" +
                " formattedJobStartDate=" + formattedJobStartDate + "," + "\n" +
                " disksToProcess=" + disksToProcess + "," + "\n" +
                " sourceTransporter=" + sourceTransporter + "," + "\n" +
                " targetTransporter=" + targetTransporter + "," + "\n" +
                " sourceBackupRepository=" + sourceBackupRepository + "," + "\n" +
                " targetHostInfo=" + targetHostInfo + "," + "\n" +
                " sourceBackupObject=" + sourceBackupObject + "," + "\n" +
                " sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' + "," + "\n" +
                " mappingInfo=" + mappingInfo + "," + "\n" +
                " targetVmName='" + targetVmName + '\'' + "," + "\n" +
                " targetVm=" + targetVm + "," + "\n" +
                " powerVmOn=" + powerVmOn + "," + "\n" +
                " generateMac=" + generateMac + "," + "\n" +
                " recoveryType=" + recoveryType + "," + "\n" +
                " networkAccelerationMode=" + networkAccelerationMode + "," + "\n" +
                " encryptData=" + encryptData + "," + "\n" +
                " transportMode=" + transportMode + "," + "\n" +
                " convertToThinDisk=" + convertToThinDisk + "," + "\n" +
                " bandwidthLimit=" + bandwidthLimit + "," + "\n" +
                " profilingEnabled=" + profilingEnabled + "," + "\n" +

                " enabledMultipleChannelsProcessing=" + enabledMultipleChannelsProcessing + "," + "\n" +
                " channelsPerDisk=" + channelsPerDisk + "," + "\n" +

                " backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) + "," + "\n" +
                " customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }

}
