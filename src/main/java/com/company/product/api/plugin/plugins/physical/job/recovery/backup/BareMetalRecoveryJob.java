/*
 * Holds every setting for a job that restores a backup onto a target host, where the data moves
 * between a source transporter and a target transporter. The restore reads the backup object at
 * one savepoint from a backup repository, applies the mapping info, and honours the recovery type,
 * network acceleration, encryption, bandwidth and profiling options. Callers fill it through
 * setters that return the same instance, so it can be built in one chain. The setters for the
 * source and target parts also stamp a SOURCE or TARGET role on the object passed in, so those
 * objects carry the job's direction. The only setter that does not return the instance is the one
 * for the opaque customState bytes, whose void signature comes from StatefulJob.
 */
package com.company.product.api.plugin.plugins.physical.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.HostInfo;
import com.company.product.api.plugin.misc.PluginUtils;

import org.joda.time.DateTime;

/**
 * A plain mutable holder with no constructor logic: until a setter runs, object fields are null,
 * booleans are false and disksToProcess is 0.
 */
public class BareMetalRecoveryJob implements TransporterDiskLoadJob, StatefulJob, SupportsProfiling, BackupEncryptionJob {
    private String uuid;
    private String name;
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * Returned through the TransporterDiskLoadJob getter, and no setter checks its range, so 0 or
     * a negative count is kept as given.
     */
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private PluginBackupRepository sourceBackupRepository;
    private HostInfo targetHostInfo;

    private JobObjectInfo sourceBackupObject;

    /**
     * Kept as a free-form string and never parsed or validated here.
     */
    private String sourceSavepointIdentifier;

    private BmrMappingInfo mappingInfo;

    // Recovery type
    private JobConstants.RECOVERY_TYPE recoveryType;

    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;

    private boolean encryptData;

    /**
     * The setter stores the caller's array reference and the getter hands back that same array, so
     * any change the caller makes to it shows up in this job's state.
     */
    private byte[] customState;

    // Bandwidth limit for data transfer
    private Long bandwidthLimit;

    private boolean profilingEnabled;

    // Backup Encryption Info
    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * Reads the same field as getEncryptData, so both accessors always agree.
     */
    public boolean isEncryptData() {
        return encryptData;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    /**
     * Like most setters here, returns this so calls can be chained while the job is built.
     */
    public BareMetalRecoveryJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return this.jobStartDate;
    }

    public BareMetalRecoveryJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return this.sourceTransporter;
    }

    /**
     * The role is set on the caller's own object, so one instance passed as both source and target
     * keeps whichever role was set last; passing null clears the field and skips the tagging.
     */
    public BareMetalRecoveryJob setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter() {
        return this.targetTransporter;
    }

    /**
     * Works like the source setter but stamps TARGET on the non-null transporter.
     */
    public BareMetalRecoveryJob setTargetTransporter(TransporterHostInfo targetTransporter) {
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
     * The repository the backup is read from is tagged SOURCE when it is non-null.
     */
    public BareMetalRecoveryJob setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;
        if (sourceBackupRepository != null) {
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    public HostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * The host being restored to is tagged TARGET when it is non-null; null only clears the field.
     */
    public BareMetalRecoveryJob setTargetHostInfo(HostInfo targetHostInfo) {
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

    public BareMetalRecoveryJob setName(String name) {
        this.name = name;
        return this;
    }

    public BmrMappingInfo getMappingInfo() {
        return this.mappingInfo;
    }

    public BareMetalRecoveryJob setMappingInfo(BmrMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    public JobConstants.RECOVERY_TYPE getRecoveryType() {
        return this.recoveryType;
    }

    public BareMetalRecoveryJob setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * The return type is fixed by StatefulJob, so this setter cannot be chained the way the others
     * can.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    public BareMetalRecoveryJob setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public BareMetalRecoveryJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public String getSourceSavepointIdentifier() {
        return sourceSavepointIdentifier;
    }

    public BareMetalRecoveryJob setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    public JobObjectInfo getSourceBackupObject() {
        return sourceBackupObject;
    }

    /**
     * The backup object is tagged SOURCE, in the same way as the transporter and repository on the
     * reading side.
     */
    public BareMetalRecoveryJob setSourceBackupObject(JobObjectInfo sourceBackupObject) {
        this.sourceBackupObject = sourceBackupObject;

        if (sourceBackupObject != null) {
            sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    public boolean getEncryptData() {
        return encryptData;
    }

    public BareMetalRecoveryJob setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public BareMetalRecoveryJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    /**
     * Boxed, so a job that never set a limit returns null here rather than 0.
     */
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public BareMetalRecoveryJob setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public BareMetalRecoveryJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public String toString() {
        // Puts one field on each line, each followed by a comma. customState prints as the word
        // null when absent; otherwise the PluginUtils.dump output appears between CRLF line
        // breaks. backupEncryptionInfo does not appear in this output.
        return "BareMetalRecoveryJob{" + "\n" +
                "uuid='" + uuid + '\'' + "," + "\n" +
                " name='" + name + '\'' + "," + "\n" +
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
                " recoveryType=" + recoveryType + "," + "\n" +
                " networkAccelerationMode=" + networkAccelerationMode + "," + "\n" +
                " encryptData=" + encryptData + "," + "\n" +
                " bandwidthLimit=" + bandwidthLimit + "," + "\n" +
                " profilingEnabled=" + profilingEnabled + "," + "\n" +
                " customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return this.backupEncryptionInfo;
    }

    /**
     * Unlike the source and target setters, this one stamps no role on the object it receives.
     */
    public BareMetalRecoveryJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }
}
