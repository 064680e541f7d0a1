/*
 * Holds the settings of one backup recovery job as a mutable bean: a caller creates it empty,
 * fills it through chained setters that each return this, and then reads it through the
 * TapeBackupRecoveryJob getters. Six setters also stamp the object they receive with a SOURCE or
 * TARGET notification role: the source and target transporters, the source backup storage, the
 * target host info, the source backup object and the target VM. The setters do no validation, and
 * no field is derived from another, so the caller must keep related values consistent. toString
 * prints the state one field per line.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;

import org.joda.time.DateTime;

/**
 * The fields are plain and unsynchronized, so an instance filled on one thread and read on another
 * needs its own hand-off. Because setters return this, a typical build is new
 * TapeBackupRecoveryJobImpl().setUuid(u).setName(n).setTargetVm(vm) in any order.
 */
public class TapeBackupRecoveryJobImpl implements TapeBackupRecoveryJob {


    private String uuid;
    private String name;
    private String initialAnnotation;
    /**
     * jobStartDate and formattedJobStartDate are set separately, and neither setter updates the
     * other. A caller that changes the start date must also pass the matching formatted string, or
     * the two getters will disagree.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * Stays 0 until setDisksToProcess is called, because a primitive int defaults to zero.
     */
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    /**
     * Unlike the source and target transporters, this one gets no notification role when set;
     * setTargetProxyTransporter only stores it.
     */
    private TransporterHostInfo targetProxyTransporter;
    private PluginBackupDataStorage sourceBackupDataStorage;
    private TargetHostInfo targetHostInfo;
    private JobObjectInfo sourceBackupObject;
    private String sourceSavepointIdentifier;
    private String internalSourceIdentifier;

    //specific fields, passed from job
    private BackupRecoveryMappingInfo mappingInfo;

    private String targetVmName;

    private JobObjectInfo targetVm;
    private boolean powerVmOn;
    private boolean generateMac;
    private JobConstants.RECOVERY_TYPE recoveryType;

    private JobConstants.TRANSPORT_MODE transporterMode;

    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean encryptData;
    private boolean convertToThinDisk;

    /**
     * The array is stored and returned by reference with no copy. A caller that changes the array
     * after setCustomState also changes what getCustomState and toString see.
     */
    private byte[] customState;

    /**
     * This field is a boxed Long and stays null until it is set. Callers that assign
     * getBandwidthLimit() to a primitive long will throw NullPointerException in that case.
     */
    private Long bandwidthLimit;
    private boolean profilingEnabled;
    /**
     * The explicit false initializers here match the default a boolean field already has; until
     * set, both flags read as false.
     */
    private boolean singleRecoveryPoint = false;
    private boolean lastRecoveryPoint = false;
    private boolean nextSavepoint;
    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * The field keeps the is prefix, while its setter is setSourceVmTemplate and its getter is
     * isSourceVmTemplate.
     */
    private boolean isSourceVmTemplate;


    /**
     * Leaves every field at its Java default (null, 0 or false, plus the two explicit false
     * flags); all state comes in through the setters afterwards.
     */
    public TapeBackupRecoveryJobImpl() {
    }

    @Override public boolean isEncryptData() {
        return this.encryptData;
    }

    @Override public boolean isConvertToThinDisk() {
        return this.convertToThinDisk;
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

    public TapeBackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        // The role is written into the passed object itself, so the same TransporterHostInfo
        // instance passed to both transporter setters ends up with whichever role was set last. A
        // null argument skips tagging, and a previously set object keeps the role it was given.
        if (sourceTransporter != null)
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    public TapeBackupRecoveryJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        // Same tagging as the source transporter, but with TARGET. Setting the same instance here
        // after setSourceTransporter turns its role from SOURCE to TARGET.
        if (targetTransporter != null)
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    @Override
    public PluginBackupDataStorage getSourceBackupDataStorage() {
        return sourceBackupDataStorage;
    }

    public TapeBackupRecoveryJobImpl setSourceBackupDataStorage(PluginBackupDataStorage sourceBackupDataStorage) {
        this.sourceBackupDataStorage = sourceBackupDataStorage;
        // The data storage is tagged as SOURCE, because recovery reads from it; null is stored
        // without tagging.
        if (sourceBackupDataStorage != null)
            sourceBackupDataStorage.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    public TapeBackupRecoveryJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        // The target host is tagged as TARGET for notifications; a null value clears the field and
        // tags nothing.
        if (targetHostInfo != null)
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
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
     * This is the one setter that returns void, since it implements the interface method, so it
     * cannot be chained like the others.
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

    public TapeBackupRecoveryJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject) {
        this.sourceBackupObject = sourceBackupObject;
        // The backed-up object is tagged as SOURCE, in line with the source transporter and
        // storage.
        if (sourceBackupObject != null)
            sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    public TapeBackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        // The VM being restored into is tagged as TARGET; its name is held separately in
        // targetVmName, and nothing here keeps the two in step.
        if (targetVm != null)
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    /**
     * getPowerVmOn reads the same field as isPowerVmOn, so the two always return the same value.
     * The same holds for getGenerateMac, getEncryptData and getConvertToThinDisk and their
     * is-forms.
     */
    public boolean getPowerVmOn() {
        return powerVmOn;
    }

    public TapeBackupRecoveryJobImpl setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public boolean getGenerateMac() {
        return generateMac;
    }

    public TapeBackupRecoveryJobImpl setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }


    /**
     * This reads the same encryptData field as isEncryptData; the key material lives in
     * backupEncryptionInfo, which this flag does not set or check.
     */
    public boolean getEncryptData() {
        return encryptData;
    }

    public TapeBackupRecoveryJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }


    /**
     * Returns the same convertToThinDisk value as isConvertToThinDisk; there are two names but one
     * field.
     */
    public boolean getConvertToThinDisk() {
        return convertToThinDisk;
    }

    public TapeBackupRecoveryJobImpl setConvertToThinDisk(boolean convertToThinDisk) {
        this.convertToThinDisk = convertToThinDisk;
        return this;
    }

    @Override public JobConstants.TRANSPORT_MODE getTransporterMode() {
        return transporterMode;
    }

    public TapeBackupRecoveryJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transporterMode) {
        this.transporterMode = transporterMode;
        return this;
    }

    @Override public String getFormattedJobStartDate() {
        return this.formattedJobStartDate;
    }

    public TapeBackupRecoveryJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override public String getInitialAnnotation() {
        return this.initialAnnotation;
    }

    public TapeBackupRecoveryJobImpl setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override public Long getBandwidthLimit() {
        return this.bandwidthLimit;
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

    public TapeBackupRecoveryJobImpl setSingleRecoveryPoint(boolean singleRecoveryPoint) {
        this.singleRecoveryPoint = singleRecoveryPoint;
        return this;
    }

    @Override
    public boolean isLastRecoveryPoint() {
        return lastRecoveryPoint;
    }


    public TapeBackupRecoveryJobImpl setLastRecoveryPoint(boolean lastRecoveryPoint) {
        this.lastRecoveryPoint = lastRecoveryPoint;
        return this;
    }

    @Override
    public boolean isNextSavepoint() {
        return nextSavepoint;
    }

    public TapeBackupRecoveryJobImpl setNextSavepoint(boolean nextSavepoint) {
        this.nextSavepoint = nextSavepoint;
        return this;
    }

    @Override public BackupEncryptionInfo getBackupEncryptionInfo() {
        return this.backupEncryptionInfo;
    }

    public TapeBackupRecoveryJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override public boolean isSourceVmTemplate() {
        return this.isSourceVmTemplate;
    }

    /**
     * The setter drops the is prefix of the field name; passing false only clears the flag.
     */
    public TapeBackupRecoveryJobImpl setSourceVmTemplate(boolean sourceVmTemplate) {
        isSourceVmTemplate = sourceVmTemplate;
        return this;
    }

    @Override public TransporterHostInfo getTargetProxyTransporter() {
        return this.targetProxyTransporter;
    }

    /**
     * Stores the proxy as given, with no role tagging, so its role is whatever the caller set
     * before.
     */
    public TapeBackupRecoveryJobImpl setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter) {
        this.targetProxyTransporter = targetProxyTransporter;
        return this;
    }

    @Override
    public String toString() {
        // Each field appears on its own line, string fields in single quotes, and null references
        // print as the text null. For customState, a null array prints null. Otherwise the output
        // of PluginUtils.dump appears between CRLF pairs, so a large state makes a long log entry.
        return "TapeBackupRecoveryJobImpl{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n initialAnnotation='" + initialAnnotation + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n targetProxyTransporter=" + targetProxyTransporter +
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
                ",\n transporterMode=" + transporterMode +
                ",\n convertToThinDisk=" + convertToThinDisk +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n singleRecoveryPoint=" + singleRecoveryPoint +
                ",\n lastRecoveryPoint=" + lastRecoveryPoint +
                ",\n nextSavepoint=" + nextSavepoint +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
