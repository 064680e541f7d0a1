/*
 * Holds the settings of a job that restores a VM from a backup: its identity and start time, the
 * source side (transporter, repository, backup object and savepoint), the target side (host,
 * transporter and VM), the mapping, power-on and MAC options, transport and acceleration modes,
 * encryption and bandwidth. Nearly every setter returns this so a job can be built in one chain;
 * setCustomState and setBackupEncryptionInfo return void. The six setters for source and target
 * objects also stamp a SOURCE or TARGET role on the object they receive, so that object's role
 * depends on which setter got it last.
 */
package com.company.product.api.plugin.plugins.vcloud.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vcloud.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vcloud.transporter.model.VcloudTransporterHostInfo;

import org.joda.time.DateTime;

public class BackupRecoveryJobImpl implements BackupRecoveryJob {
    private String uuid;
    private String name;

    /**
     * Plain string with no default; it stays null until setInitialAnnotation is called.
     */
    private String initialAnnotation;

    /**
     * The start date and its formatted text are set by separate setters, and neither is derived
     * from the other, so callers must set both to matching values.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;

    /**
     * Primitive, so it reads 0 until setDisksToProcess is called.
     */
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;
    private VcloudTransporterHostInfo targetTransporter;

    private PluginBackupRepository sourceBackupRepository;

    private TargetHostInfo targetHostInfo;

    private JobObjectInfo sourceBackupObject;
    private String sourceSavepointIdentifier;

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
     * Holds the caller's array by reference; the setter does not copy it, and the getter returns
     * that same array.
     */
    private byte[] customState;

    /**
     * Boxed, so null means no limit was set, which is a different value from an explicit 0.
     */
    private Long bandwidthLimit;

    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * The interface is served by isEncryptData; getEncryptData further down returns the same
     * field.
     */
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
     * Besides storing the transporter, this changes the passed object by setting its role to
     * SOURCE; a null clears the field and no role is set.
     */
    public BackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    @Override
    public VcloudTransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    /**
     * Sets the target transporter's role to TARGET, the mirror of setSourceTransporter, and skips
     * that step for null.
     */
    public BackupRecoveryJobImpl setTargetTransporter(VcloudTransporterHostInfo targetTransporter) {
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
     * Marks the repository as SOURCE. If the same object was earlier given a TARGET role
     * elsewhere, this overwrites it.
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
     * Sets the host's role to TARGET; a null clears the field without any role change.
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

    /**
     * Unlike the source and target setters, this one stores the mapping as given, with no role
     * stamped on it.
     */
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

    /**
     * Returns the stored array itself, so changes made by the caller are seen by this job.
     */
    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Returns void to match the interface, so it cannot be chained like most setters here.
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
     * Sets the backup object's role to SOURCE; if a null is passed, the field is cleared and no
     * role is set.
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
     * Sets the target VM's role to TARGET; with a null argument only the field is cleared.
     */
    public BackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    /**
     * Second accessor for powerVmOn next to isPowerVmOn; both read the same field. getGenerateMac,
     * getEncryptData and getConvertToThinDisk below follow the same pattern.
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
     * The setter is named setTransporterMode, but it writes transportMode, which is the field that
     * getTransportMode returns.
     */
    public BackupRecoveryJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;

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
     * Returns void, unlike the other setters here, so it ends a builder chain.
     */
    public void setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
    }

    @Override
    public String toString() {
        // Each field is on its own line, string fields are in single quotes and nested objects use
        // their own toString. backupEncryptionInfo is passed through GlobalRenderingService
        // instead of being concatenated directly, and customState goes through PluginUtils.dump
        // with CRLF breaks around it. Either one prints null when unset.
        return "BackupRecoveryJobImpl{" +
                "\nuuid='" + uuid + '\'' +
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
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
