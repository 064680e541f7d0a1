package com.company.product.api.plugin.plugins.physical.job.recovery.backup;

import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants.NETWORK_ACCELERATION_MODE;
import com.company.product.api.plugin.features.job.JobConstants.RECOVERY_TYPE;
import com.company.product.api.plugin.features.job.JobConstants.TRANSPORT_MODE;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.SupportsTransportMode;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;

import org.joda.time.DateTime;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.SOURCE;
import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.TARGET;
import static com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService.obfuscatePasswordObject;
import static com.company.product.api.plugin.misc.PluginUtils.dump;

public class PhysicalToVmwareTapeBackupRecoveryJob implements TransporterDiskLoadJob, StatefulJob,
        SupportsTransportMode, SupportsProfiling, BackupEncryptionJob {
    private String uuid;
    private String name;
    private String initialAnnotation;

    /**
     * jobStartDate and formattedJobStartDate are set independently and neither setter derives the
     * other, so a caller that changes the date must also supply the matching formatted text.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;

    /**
     * Reported through getDisksToProcess; stays 0 until setDisksToProcess is called, as Java int
     * fields default to zero.
     */
    private int disksToProcess;

    /**
     * The source transporter is typed generically while the target is VMware-specific, so
     * setTargetTransporter only accepts a VmwareTransporterHostInfo.
     */
    private TransporterHostInfo sourceTransporter;
    private VmwareTransporterHostInfo targetTransporter;

    private PluginBackupDataStorage sourceBackupDataStorage;
    private TargetHostInfo targetHostInfo;

    private JobObjectInfo sourceBackupObject;

    /**
     * Both identifiers are stored exactly as given with no validation; null is allowed and prints
     * as 'null' inside quotes in toString.
     */
    private String sourceSavepointIdentifier;
    private String internalSourceIdentifier;

    private BackupRecoveryMappingInfo mappingInfo;

    private String targetVmName;
    private JobObjectInfo targetVm;
    private boolean powerVmOn;
    private boolean generateMac;

    private RECOVERY_TYPE recoveryType;
    private TRANSPORT_MODE transportMode;
    private NETWORK_ACCELERATION_MODE networkAccelerationMode;

    private boolean encryptData;
    private boolean convertToThinDisk;

    /**
     * The array is kept by reference, not copied, so later writes by the caller into the same
     * array change this job's state, and getCustomState hands out that same array.
     */
    private byte[] customState;

    /**
     * Boxed so that null can be stored; toString then prints bandwidthLimit=null.
     */
    private Long bandwidthLimit;

    private boolean profilingEnabled;

    /**
     * numberOfCpus, numberOfCores and memorySize are primitives with no range checks, so an unset
     * value reads back as 0 rather than null.
     */
    private int numberOfCpus;

    private int numberOfCores;

    private long memorySize;

    /**
     * These explicit false initializers match the Java default, so the flags read false until
     * their setters run.
     */
    private boolean singleRecoveryPoint = false;
    private boolean lastRecoveryPoint = false;

    private boolean nextSavepoint;

    /**
     * Boxed, but its setter turns null into false, so the field is never null through this class
     * and the unboxing in isEnabledMultipleChannelsProcessing cannot throw a NullPointerException.
     */
    private Boolean enabledMultipleChannelsProcessing = false;
    /**
     * Stored independently of the multi-channel flag; this class neither checks that it is set
     * when that flag is true nor clears it when the flag is false.
     */
    private Integer channelsPerDisk;

    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * isEncryptData and getEncryptData read the same field, as do the is/get pairs for
     * convertToThinDisk, powerVmOn and generateMac, so either accessor name returns the same
     * value.
     */
    public boolean isEncryptData() {
        return encryptData;
    }

    public boolean isConvertToThinDisk() {
        return convertToThinDisk;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * A null transporter is stored as null and skips the role tagging; a non-null one gets
     * setRole(SOURCE) called on it, so the role lands on the caller's own object.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter!=null) {
            sourceTransporter.setRole(SOURCE);
        }
        return this;
    }

    @Override
    public VmwareTransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    /**
     * Mirrors setSourceTransporter but tags the object with TARGET; null is stored without
     * tagging.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setTargetTransporter(VmwareTransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter!=null) {
            targetTransporter.setRole(TARGET);
        }
        return this;
    }

    public PluginBackupDataStorage getSourceBackupDataStorage() {
        return sourceBackupDataStorage;
    }

    /**
     * Tags the storage as SOURCE when non-null, matching the source transporter and source backup
     * object setters.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setSourceBackupDataStorage(
            PluginBackupDataStorage sourceBackupDataStorage) {
        this.sourceBackupDataStorage = sourceBackupDataStorage;
        if (sourceBackupDataStorage!=null) {
            sourceBackupDataStorage.setRole(SOURCE);
        }
        return this;
    }

    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * Tags the host info as TARGET when non-null; setTargetVm and setTargetTransporter apply the
     * same role.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        if (targetHostInfo!=null) {
            targetHostInfo.setRole(TARGET);
        }
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setName(String name) {
        this.name = name;
        return this;
    }

    public BackupRecoveryMappingInfo getMappingInfo() {
        return mappingInfo;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    public String getTargetVmName() {
        return targetVmName;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    public boolean isPowerVmOn() {
        return powerVmOn;
    }

    public boolean isGenerateMac() {
        return generateMac;
    }

    public RECOVERY_TYPE getRecoveryType() {
        return recoveryType;
    }

    /**
     * The recovery type is stored without checks; a null stays null and toString prints
     * recoveryType=null.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setRecoveryType(
            RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Declared by an interface, so unlike the other setters it returns void and cannot be chained.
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
     * No lower bound is enforced, so a negative count is stored as given.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    public NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setNetworkAccelerationMode(
            NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public String getSourceSavepointIdentifier() {
        return sourceSavepointIdentifier;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    public String getInternalSourceIdentifier() {
        return internalSourceIdentifier;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setInternalSourceIdentifier(String internalSourceIdentifier) {
        this.internalSourceIdentifier = internalSourceIdentifier;
        return this;
    }

    public JobObjectInfo getSourceBackupObject() {
        return sourceBackupObject;
    }

    /**
     * Tags the backup object as SOURCE when non-null; setTargetVm below tags its object as TARGET
     * the same way.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setSourceBackupObject(JobObjectInfo sourceBackupObject) {
        this.sourceBackupObject = sourceBackupObject;
        if (sourceBackupObject!=null) {
            sourceBackupObject.setRole(SOURCE);
        }
        return this;
    }

    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm!=null) {
            targetVm.setRole(TARGET);
        }
        return this;
    }

    /**
     * Returns the same field as isPowerVmOn.
     */
    public boolean getPowerVmOn() {
        return powerVmOn;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public boolean getGenerateMac() {
        return generateMac;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    public boolean getEncryptData() {
        return encryptData;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    public boolean getConvertToThinDisk() {
        return convertToThinDisk;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setConvertToThinDisk(boolean convertToThinDisk) {
        this.convertToThinDisk = convertToThinDisk;
        return this;
    }

    @Override
    public TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    /**
     * The setter is named setTransporterMode although the field and the getTransportMode override
     * use transportMode, so chained configuration has to call it by this name.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setTransporterMode(TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    /**
     * A null argument clears any earlier limit.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    public int getNumberOfCpus() {
        return numberOfCpus;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setNumberOfCpus(int numberOfCpus) {
        this.numberOfCpus = numberOfCpus;
        return this;
    }

    public int getNumberOfCores() {
        return numberOfCores;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setNumberOfCores(int numberOfCores) {
        this.numberOfCores = numberOfCores;
        return this;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setMemorySize(long memorySize) {
        this.memorySize = memorySize;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    public boolean isSingleRecoveryPoint() {
        return singleRecoveryPoint;
    }

    /**
     * Setting this does not touch lastRecoveryPoint or nextSavepoint; the three flags are
     * independent and may all be true at once.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setSingleRecoveryPoint(boolean singleRecoveryPoint) {
        this.singleRecoveryPoint = singleRecoveryPoint;
        return this;
    }

    public boolean isLastRecoveryPoint() {
        return lastRecoveryPoint;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setLastRecoveryPoint(boolean lastRecoveryPoint) {
        this.lastRecoveryPoint = lastRecoveryPoint;
        return this;
    }

    public boolean isNextSavepoint() {
        return nextSavepoint;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setNextSavepoint(boolean nextSavepoint) {
        this.nextSavepoint = nextSavepoint;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    public boolean isEnabledMultipleChannelsProcessing() {
        return enabledMultipleChannelsProcessing;
    }

    public PhysicalToVmwareTapeBackupRecoveryJob setEnabledMultipleChannelsProcessing(
            Boolean enabledMultipleChannelsProcessing) {
        // Turns a null argument into false, so setEnabledMultipleChannelsProcessing(null) leaves
        // isEnabledMultipleChannelsProcessing() returning false instead of throwing on unboxing.
        this.enabledMultipleChannelsProcessing =
                enabledMultipleChannelsProcessing != null ? enabledMultipleChannelsProcessing : false;
        return this;
    }

    public Integer getChannelsPerDisk() {
        return channelsPerDisk;
    }

    /**
     * Accepts null and any number, including 0 or negatives, without checks.
     */
    public PhysicalToVmwareTapeBackupRecoveryJob setChannelsPerDisk(Integer channelsPerDisk) {
        this.channelsPerDisk = channelsPerDisk;
        return this;
    }

    @Override
    public String toString() {
        return "PhysicalToVmwareTapeBackupRecoveryJob{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n initialAnnotation='" + initialAnnotation + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceBackupDataStorage=" + sourceBackupDataStorage +
                ",\n targetHostInfo=" + targetHostInfo +
                ",\n sourceBackupObject=" + sourceBackupObject +
                ",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
                ",\n internalSourceIdentifier='" + internalSourceIdentifier + '\'' +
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
                ",\n singleRecoveryPoint=" + singleRecoveryPoint +
                ",\n lastRecoveryPoint=" + lastRecoveryPoint +
                ",\n nextSavepoint=" + nextSavepoint +
                ",\n enabledMultipleChannelsProcessing=" + enabledMultipleChannelsProcessing +
                ",\n channelsPerDisk=" + channelsPerDisk +
                ",\n backupEncryptionInfo=" +
                (backupEncryptionInfo != null ? obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? ("\r\n" + dump(customState) + "\r\n") : null) +
                '}';
    }
}
