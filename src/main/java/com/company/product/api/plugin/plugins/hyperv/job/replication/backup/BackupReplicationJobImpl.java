/*
 * Holds the settings of one backup replication job as a mutable bean: each field starts at its
 * Java default and is filled through setters, all but setCustomState returning this for chaining.
 * Setters for the source transporter, source repository and source backup object tag the passed
 * object with the SOURCE job role. Those for the target host, target transporter and target VM tag
 * it with TARGET, and each of these six skips tagging on null. Getters only return stored
 * references, and toString renders every field on its own line for logs.
 */
package com.company.product.api.plugin.plugins.hyperv.job.replication.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.recovery.backup.BackupRecoveryMappingInfo;

import org.joda.time.DateTime;

/**
 * No constructor is declared, so a new instance has null references, false flags and zero disks
 * until the setters run.
 */
public class BackupReplicationJobImpl implements BackupReplicationJob {
    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    /**
     * jobStartDate and formattedJobStartDate are set separately; nothing here derives the string
     * from the date or from timestampFormat, so the two can disagree if a caller updates only one.
     */
    private String formattedJobStartDate;
    /**
     * Plain int, so an unset count reads as 0 rather than null.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private TransporterHostInfo targetProxyTransporter;
    private PluginBackupRepository sourceBackupRepository;
    private TargetHostInfo targetHostInfo;
    private JobObjectInfo sourceBackupObject;
    private String lastBackupSavepointUuid;
    private String sourceSavepointIdentifier;
    /**
     * Typed with the recovery-side BackupRecoveryMappingInfo, not VmReplicationMappingInfo from
     * the replication package.
     */
    private BackupRecoveryMappingInfo mappingInfo;
    private String targetVmName;
    private JobObjectInfo targetVm;
    private String lastSavepointUuid;
    /**
     * encryptData is a plain flag; backupEncryptionInfo is stored independently, and nothing here
     * links the two.
     */
    private boolean encryptData;
    private boolean convertToThinDisk;
    /**
     * Stored and returned as the same array reference, so later writes into the array by any
     * holder show through the getter.
     */
    private byte[] customState;
    /**
     * Boxed, so null stands for a limit that was never set; the getter passes null through.
     */
    private Long bandwidthLimit;
    private boolean profilingEnabled;
    private BackupEncryptionInfo backupEncryptionInfo;
    private String timestampFormat;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Chaining lets a job be built in one expression, e.g. new
     * BackupReplicationJobImpl().setName(n).setUuid(u).
     */
    public BackupReplicationJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public BackupReplicationJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public BackupReplicationJobImpl setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * The role is written into the argument itself, so an object shared with another job ends up
     * with whichever role was set last; null clears the field and skips tagging.
     */
    public BackupReplicationJobImpl setTargetHostInfo(final TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        if (targetHostInfo != null) {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * Marks the transporter as SOURCE, the counterpart of setTargetTransporter, which marks its
     * argument as TARGET.
     */
    public BackupReplicationJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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

    public BackupReplicationJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Returns void instead of this, so unlike the other setters it cannot sit in a setter chain.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    /**
     * Same value as getEncryptData; both read the one field.
     */
    public boolean isEncryptData() {
        return encryptData;
    }

    @Override
    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    public BackupReplicationJobImpl setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * Accepts any int, including negatives; no range is checked.
     */
    public BackupReplicationJobImpl setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public BackupReplicationJobImpl setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    /**
     * Tags the VM as TARGET, matching the target host and target transporter.
     */
    public BackupReplicationJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public boolean getEncryptData() {
        return encryptData;
    }

    public BackupReplicationJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public boolean isConvertToThinDisk() {
        return convertToThinDisk;
    }

    public BackupReplicationJobImpl setConvertToThinDisk(boolean convertToThinDisk) {
        this.convertToThinDisk = convertToThinDisk;
        return this;
    }

    @Override
    public String getTargetVmName() {
        return targetVmName;
    }

    /**
     * targetVmName and targetVm are independent fields; setting one does not fill or check the
     * other.
     */
    public BackupReplicationJobImpl setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public BackupReplicationJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public BackupReplicationJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public BackupReplicationJobImpl setProfilingEnabled(final boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public PluginBackupRepository getSourceBackupRepository() {
        return sourceBackupRepository;
    }

    /**
     * The repository the data is read from is tagged SOURCE, as are the source transporter and
     * source backup object.
     */
    public BackupReplicationJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;
        if (sourceBackupRepository != null) {
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public JobObjectInfo getSourceBackupObject() {
        return sourceBackupObject;
    }

    /**
     * Tags before storing, the reverse of the other setters; since both steps touch only the
     * argument and this field, the order gives the same result.
     */
    public BackupReplicationJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject) {
        if (sourceBackupObject != null) {
            sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        this.sourceBackupObject = sourceBackupObject;
        return this;
    }

    @Override
    public String getLastBackupSavepointUuid() {
        return lastBackupSavepointUuid;
    }

    /**
     * Kept apart from lastSavepointUuid and sourceSavepointIdentifier; each setter writes only its
     * own field, so callers must fill all three as needed.
     */
    public BackupReplicationJobImpl setLastBackupSavepointUuid(String lastBackupSavepointUuid) {
        this.lastBackupSavepointUuid = lastBackupSavepointUuid;
        return this;
    }

    public String getSourceSavepointIdentifier() {
        return sourceSavepointIdentifier;
    }

    public BackupReplicationJobImpl setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    @Override
    public BackupRecoveryMappingInfo getMappingInfo() {
        return mappingInfo;
    }

    public BackupReplicationJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public BackupReplicationJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String getTimestampFormat() {
        return timestampFormat;
    }

    public BackupReplicationJobImpl setTimestampFormat(final String timestampFormat) {
        this.timestampFormat = timestampFormat;
        return this;
    }

    @Override
    public TransporterHostInfo getTargetProxyTransporter() {
        return targetProxyTransporter;
    }

    /**
     * Unlike the other transporter setters, this one leaves the argument's role unchanged.
     */
    public BackupReplicationJobImpl setTargetProxyTransporter(final TransporterHostInfo targetProxyTransporter) {
        this.targetProxyTransporter = targetProxyTransporter;
        return this;
    }

    @Override
    public String toString() {
        // Builds one line per field, each ending in a comma and newline except the last.
        // backupEncryptionInfo goes through a GlobalRenderingService helper only when non-null;
        // otherwise the text null is printed. customState is expanded by PluginUtils.dump and
        // wrapped in CRLF pairs, so a null state ends the text as customState=null}. Nested
        // objects such as the transporters and mappingInfo print through their own toString.
        return "BackupReplicationJobImpl{\n" +
                " uuid='" + uuid + '\'' + ",\n" +
                " name='" + name + '\'' + ",\n" +
                " initialAnnotation='" + initialAnnotation + '\'' + ",\n" +
                " jobStartDate=" + jobStartDate + ",\n" +
                " formattedJobStartDate='" + formattedJobStartDate + '\'' + ",\n" +
                " disksToProcess=" + disksToProcess + ",\n" +
                " sourceTransporter=" + sourceTransporter + ",\n" +
                " targetTransporter=" + targetTransporter + ",\n" +
                " targetProxyTransporter=" + targetProxyTransporter + ",\n" +
                " sourceBackupRepository=" + sourceBackupRepository + ",\n" +
                " targetHostInfo=" + targetHostInfo + ",\n" +
                " sourceBackupObject=" + sourceBackupObject + ",\n" +
                " lastBackupSavepointUuid='" + lastBackupSavepointUuid + '\'' + ",\n" +
                " sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' + ",\n" +
                " mappingInfo=" + mappingInfo + ",\n" +
                " targetVmName='" + targetVmName + '\'' + ",\n" +
                " targetVm=" + targetVm + ",\n" +
                " lastSavepointUuid='" + lastSavepointUuid + '\'' + ",\n" +
                " encryptData=" + encryptData + ",\n" +
                " convertToThinDisk=" + convertToThinDisk + ",\n" +
                " bandwidthLimit=" + bandwidthLimit + ",\n" +
                " profilingEnabled=" + profilingEnabled + ",\n" +
                " backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) + ",\n" +
                " customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
