/*
 * Holds the settings of one backup recovery job in a mutable object that callers fill in through
 * chained setters. Each setter stores its argument and returns this, so calls can be strung
 * together, and the getters from TapeBackupRecoveryJob hand the same values back unchanged. The
 * setters for the transporters, the backup data storage, the target host, the source backup object
 * and the target VM also stamp the object they receive with a SOURCE or TARGET role from
 * NotificationService.JOB_ROLE. That marks which side of the job each object belongs to. No setter
 * checks or copies its input. toString lays out the fields one per line, with the custom state
 * passed through PluginUtils.dump.
 */
package com.company.product.api.plugin.plugins.nutanix.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.nutanix.job.common.TargetHostInfo;

import org.joda.time.DateTime;

public class TapeBackupRecoveryJobImpl implements TapeBackupRecoveryJob {
    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    /**
     * Stored apart from jobStartDate; nothing here derives one from the other, so a caller that
     * changes the start date has to set this string as well to keep the two in step.
     */
    private String formattedJobStartDate;
    /**
     * Stays 0 until setDisksToProcess is called; no range check is made, so a negative count is
     * kept as given.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private PluginBackupDataStorage sourceBackupDataStorage;
    private TargetHostInfo targetHostInfo;
    private JobObjectInfo sourceBackupObject;
    private String sourceSavepointIdentifier;
    private String internalSourceIdentifier;
    private BackupRecoveryMappingInfo mappingInfo;
    private String targetVmName;
    private JobObjectInfo targetVm;
    private boolean powerVmOn;
    private boolean generateMac;
    private JobConstants.RECOVERY_TYPE recoveryType;
    private JobConstants.TRANSPORT_MODE transportMode;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean encryptData;
    private boolean convertToThinDisk;
    /**
     * Kept and returned as the same array reference with no copy, so writes to the array by any
     * holder of it show through getCustomState.
     */
    private byte[] customState;
    /**
     * Boxed so that a job with no limit set returns null from getBandwidthLimit; a caller that
     * unboxes that null into a long gets a NullPointerException.
     */
    private Long bandwidthLimit;
    private boolean profilingEnabled;
    /**
     * These two explicit false values match the Java default that the other boolean flags, such as
     * nextSavepoint and powerVmOn, already start with.
     */
    private boolean singleRecoveryPoint = false;
    private boolean lastRecoveryPoint=false;
    private boolean nextSavepoint;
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

    public TapeBackupRecoveryJobImpl setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public TapeBackupRecoveryJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Besides storing the reference, a non-null argument has its role set to SOURCE on the
     * caller's own instance. Passing null clears the field and touches no role. A transporter
     * replaced by a later call keeps the SOURCE role it was given.
     */
    public TapeBackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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
     * Mirrors setSourceTransporter but stamps TARGET. The same TransporterHostInfo instance passed
     * to both setters would end with whichever role was applied last, so call order decides it.
     */
    public TapeBackupRecoveryJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;

        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    @Override
    public PluginBackupDataStorage getSourceBackupDataStorage() {
        return sourceBackupDataStorage;
    }

    /**
     * The storage object the data is read from is tagged SOURCE; null is stored as is and skips
     * the tagging.
     */
    public TapeBackupRecoveryJobImpl setSourceBackupDataStorage(PluginBackupDataStorage source) {
        this.sourceBackupDataStorage = source;

        if (source != null) {
            source.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    @Override
    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * A non-null target host is tagged TARGET on the passed instance, which the caller still holds
     * and sees changed.
     */
    public TapeBackupRecoveryJobImpl setTargetHostInfo(TargetHostInfo target) {
        this.targetHostInfo = target;

        if (target != null) {
            target.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    public TapeBackupRecoveryJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public BackupRecoveryMappingInfo getMappingInfo() {
        return mappingInfo;
    }

    public TapeBackupRecoveryJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    @Override
    public String getTargetVmName() {
        return targetVmName;
    }

    public TapeBackupRecoveryJobImpl setTargetVmName(String targetVmName) {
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

    public TapeBackupRecoveryJobImpl setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Declared void by the interface, so unlike the fluent setters it returns nothing and cannot
     * be chained; the array reference is stored without a copy.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    public TapeBackupRecoveryJobImpl setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public TapeBackupRecoveryJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    @Override
    public String getSourceSavepointIdentifier() {
        return sourceSavepointIdentifier;
    }

    public TapeBackupRecoveryJobImpl setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    @Override
    public String getInternalSourceIdentifier() {
        return internalSourceIdentifier;
    }

    public TapeBackupRecoveryJobImpl setInternalSourceIdentifier(String internalSourceIdentifier) {
        this.internalSourceIdentifier = internalSourceIdentifier;
        return this;
    }

    @Override
    public JobObjectInfo getSourceBackupObject() {
        return sourceBackupObject;
    }

    /**
     * The backup object being recovered from is tagged SOURCE, matching the source transporter and
     * the source data storage.
     */
    public TapeBackupRecoveryJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject) {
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
     * The VM being recovered into is tagged TARGET; if the same JobObjectInfo were also passed to
     * setSourceBackupObject, the later call would decide its role.
     */
    public TapeBackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;

        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    /**
     * Reads the same field as isPowerVmOn, so both accessors always return the same value.
     */
    public boolean getPowerVmOn() {
        return powerVmOn;
    }

    public TapeBackupRecoveryJobImpl setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    /**
     * Returns the same field as isGenerateMac.
     */
    public boolean getGenerateMac() {
        return generateMac;
    }

    public TapeBackupRecoveryJobImpl setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    /**
     * Returns the same field as isEncryptData.
     */
    public boolean getEncryptData() {
        return encryptData;
    }

    public TapeBackupRecoveryJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    /**
     * Returns the same field as isConvertToThinDisk.
     */
    public boolean getConvertToThinDisk() {
        return convertToThinDisk;
    }

    public TapeBackupRecoveryJobImpl setConvertToThinDisk(boolean convertToThinDisk) {
        this.convertToThinDisk = convertToThinDisk;
        return this;
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    /**
     * Fills the field that getTransportMode returns; there is no setter named setTransportMode.
     */
    public TapeBackupRecoveryJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public TapeBackupRecoveryJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public TapeBackupRecoveryJobImpl setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public TapeBackupRecoveryJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public TapeBackupRecoveryJobImpl setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public boolean isSingleRecoveryPoint() {
        return singleRecoveryPoint;
    }

    /**
     * Only stored here. Nothing in this class links this flag to lastRecoveryPoint or
     * nextSavepoint, so any rule between them has to be kept by the caller.
     */
    public TapeBackupRecoveryJobImpl setSingleRecoveryPoint(boolean singleRecoveryPoint) {
        this.singleRecoveryPoint = singleRecoveryPoint;
        return this;
    }    

    @Override
    public boolean isLastRecoveryPoint() {
        return lastRecoveryPoint;
    }

    @Override
    public boolean isNextSavepoint() {
        return nextSavepoint;
    }    

    /**
     * Independent of the recovery-point flags; setting it changes no other field.
     */
    public TapeBackupRecoveryJobImpl setNextSavepoint(boolean nextSavepoint) {
        this.nextSavepoint = nextSavepoint;
        return this;
    }

    public TapeBackupRecoveryJobImpl setLastRecoveryPoint(boolean lastRecoveryPoint) {
        this.lastRecoveryPoint = lastRecoveryPoint;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo(){
        return backupEncryptionInfo;
    }

    /**
     * The reference is held as given and returned by getBackupEncryptionInfo; toString does not
     * print it.
     */
    public TapeBackupRecoveryJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and the other fields are printed through
        // their own toString or primitive value. For example, name "job1" gives the line "
        // name='job1'", while an unset uuid gives "uuid='null'". A non-null customState is printed
        // as PluginUtils.dump output between \r\n pairs; a null one is printed as null.
        return "TapeBackupRecoveryJobImpl{" +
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
                ",\n customState=" + (customState != null ? "\r\n" +
                PluginUtils.dump(customState)
                + "\r\n" : null) +
                '}';
    }

}
