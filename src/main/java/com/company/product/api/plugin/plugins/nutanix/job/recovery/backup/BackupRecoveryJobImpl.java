/*
 * Holds the settings of one recovery job that restores a backed-up VM from a source savepoint to a
 * target host, and exposes them read-only through the BackupRecoveryJob interface. Callers fill it
 * through setters, most of which return this, so a job can be built in one chained expression.
 * Setters for the source transporter, repository and backup object tag the passed object with the
 * SOURCE job role, and those for the target transporter, host and VM tag it with TARGET, so each
 * object carries its side of the job with it. toString writes every field on its own line for
 * logs, sending encryption info and custom state through helpers.
 */
package com.company.product.api.plugin.plugins.nutanix.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.nutanix.job.common.TargetHostInfo;

import org.joda.time.DateTime;

/**
 * Internal implementation of full recovery job data
 *
 */
public class BackupRecoveryJobImpl implements BackupRecoveryJob {
    /**
     * UUID of the job
     */
    private String uuid;
    /**
     * Name of the job
     */
    private String name;
    /**
     * Initial job annotation
     */
    private String initialAnnotation;
    /**
     * Time when job started
     */
    private DateTime jobStartDate;
    /**
     * Time when job started timezone-localized
     */
    private String formattedJobStartDate;
    /**
     * Number of disks in source backup vm
     */
    private int disksToProcess;
    /**
     * Assigned source transporter
     */
    private TransporterHostInfo sourceTransporter;
    /**
     * Assigned target transporter
     */
    private TransporterHostInfo targetTransporter;
    /**
     * Source backup repository configuration
     */
    private PluginBackupRepository sourceBackupRepository;
    /**
     * Target host configuration
     */
    private TargetHostInfo targetHostInfo;
    /**
     * Source backup object
     */
    private JobObjectInfo sourceBackupObject;
    /**
     * Source savepoint identifier
     */
    private String sourceSavepointIdentifier;
    /**
     * Vdisk and nic mapping info
     */
    private BackupRecoveryMappingInfo mappingInfo;
    /**
     * Target vm name
     */
    private String targetVmName;
    /**
     * Target common backup job object
     */
    private JobObjectInfo targetVm;
    /**
     * True if the vm has to be power on
     */
    private boolean powerVmOn;
    /**
     * True if mac has to be regenerated
     */
    private boolean generateMac;
    /**
     * Type of recovery
     */
    private JobConstants.RECOVERY_TYPE recoveryType;
    /**
     * Transport mode
     */
    private JobConstants.TRANSPORT_MODE transportMode;
    /**
     * Network acceleration mode
     */
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    /**
     * True if data has to be encrypted
     */
    private boolean encryptData;
    /**
     * True if vdisk has to be converted to thin vdisk
     */
    private boolean convertToThinDisk;
    /**
     * Custom job data
     */
    private byte[] customState;
    /**
     * Backup encryption info
     */
    private BackupEncryptionInfo backupEncryptionInfo;
    /**
     * Bandwidth limit
     */
    private Long bandwidthLimit;
    /**
     * True if profiling is enabled
     */
    private boolean profilingEnabled;

    /**
     * Returns true if data has to be encrypted
     *
     * @return True if data has to be encrypted
     */
    @Override
    public boolean isEncryptData() {
        return encryptData;
    }

    /**
     * Returns true if vdisk has to be converted to thin vdisk
     *
     * @return true if vdisk has to be converted to thin vdisk
     */
    @Override
    public boolean isConvertToThinDisk() {
        return convertToThinDisk;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * Like most setters here, this returns this so configuration can be chained, e.g. new
     * BackupRecoveryJobImpl().setUuid(id).setName(n); nothing is validated, so null is stored as
     * given.
     */
    public BackupRecoveryJobImpl setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    /**
     * Only the raw time is kept here; formattedJobStartDate is set separately and is not
     * recomputed, so changing one leaves the other as it was.
     */
    public BackupRecoveryJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Stores the reference and tags that same object with the SOURCE role, so the caller's
     * instance is changed rather than a copy; a null argument clears the field and skips the role
     * call.
     */
    public BackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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
     * Target-side counterpart of setSourceTransporter: the passed object itself gets the TARGET
     * role, and null clears the field without a role call.
     */
    public BackupRecoveryJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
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
     * The repository the backup is read from gets the SOURCE role on the passed instance itself;
     * null is stored without a role call.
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
     * Tags the target host with the TARGET role before returning; null clears the field and skips
     * the tagging.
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
     * Keeps the reference as given, so later changes to the maps inside the mapping stay visible
     * through getMappingInfo.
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

    /**
     * Interface accessor for the power-on flag; getPowerVmOn reads the same field, and both are
     * false until setPowerVmOn is called.
     */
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
     * Unlike most setters this returns void because it implements the interface method, so it
     * cannot sit in a setter chain; the array is stored by reference, so later writes to it change
     * the job's state.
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
     * An int, so a job whose disk count is never set reports 0.
     */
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
     * The backup object being restored from is tagged with the SOURCE role; null skips the
     * tagging.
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
     * The target VM object is tagged with the TARGET role; null skips the tagging, so the field
     * can be cleared.
     */
    public BackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    /**
     * Bean-style twin of isPowerVmOn reading the same field, so the two always agree.
     */
    public boolean getPowerVmOn() {
        return powerVmOn;
    }

    public BackupRecoveryJobImpl setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    /**
     * Bean-style twin of isGenerateMac over the same field.
     */
    public boolean getGenerateMac() {
        return generateMac;
    }

    public BackupRecoveryJobImpl setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    /**
     * Bean-style twin of isEncryptData over the same field.
     */
    public boolean getEncryptData() {
        return encryptData;
    }

    public BackupRecoveryJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    /**
     * Bean-style twin of isConvertToThinDisk over the same field.
     */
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
     * Writes transportMode, the value getTransportMode returns.
     */
    public BackupRecoveryJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    /**
     * Holds a ready-made display string supplied by the caller; nothing here derives it from
     * jobStartDate.
     */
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

    /**
     * A boxed Long so that null can be stored when no limit is given; toString then prints null
     * for it.
     */
    public BackupRecoveryJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public BackupRecoveryJobImpl setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    /**
     * Returns void, so it must be called as a separate statement rather than inside a setter
     * chain.
     */
    public void setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
    }

    /**
     * Returns string representation of job
     *
     * @return string representation of job
     */
    @Override
    public String toString() {
        // Builds a multi-line dump with one field per line: strings are wrapped in single quotes,
        // nested objects use their own toString (so mappingInfo renders its two maps), null values
        // print as null, backupEncryptionInfo is passed through GlobalRenderingService instead of
        // being printed directly, and customState, when present, is written as PluginUtils.dump
        // output framed by CRLF line breaks.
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
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) +"\r\n": null) +
                '}';
    }
}
