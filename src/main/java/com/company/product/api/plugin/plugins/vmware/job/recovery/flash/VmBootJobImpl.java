/*
 * Carries the settings of one VM boot recovery job: the backup object and savepoint to use, the
 * target VM, host and name, the transporters, the source repository, the mapping, and flags such
 * as power-on, MAC generation and destroy. Callers build an instance with chained setters that
 * each return this, and consumers read it through the VmBootJob getters. The setters for the
 * source transporter, source repository, target host and target VM also tag the passed object with
 * a SOURCE or TARGET role, which changes the caller's own object. toString prints every field on
 * its own line for logs.
 */
package com.company.product.api.plugin.plugins.vmware.job.recovery.flash;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.recovery.backup.BackupRecoveryMappingInfo;

import org.joda.time.DateTime;

public class VmBootJobImpl implements VmBootJob {
    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    /**
     * Kept separately from jobStartDate; setting one never updates the other, so a caller that
     * changes the date must also set this text.
     */
    private String formattedJobStartDate;
    private String backupObjectUuid;
    /**
     * Independent of targetVm below: neither setter fills in the other, so both are read as given.
     */
    private String targetVmName;
    private JobObjectInfo targetVm;
    private boolean generateMac;
    /**
     * Stored by reference as given. Its setter is the only one marked as an interface override, so
     * it can be replaced through VmBootJob after the job is built.
     */
    private byte[] customState;
    private boolean destroy;
    private boolean screenshotVerification;
    private String savepointUuid;
    private boolean powerVmOn;
    private TransporterHostInfo proxyTransporter;

    private BackupEncryptionInfo backupEncryptionInfo;
    private BackupRecoveryMappingInfo mappingInfo;
    private TransporterHostInfo sourceTransporter;
    private PluginBackupRepository sourceBackupRepository;
    private TargetHostInfo targetHostInfo;
    private JobConstants.RECOVERY_TYPE recoveryType;

    @Override
    public PluginBackupRepository getSourceBackupRepository() {
        return sourceBackupRepository;
    }

    @Override
    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    @Override
    public String getBackupObject() {
        // Returns the UUID string stored by setBackupObjectUuid, not a resolved object.
        return backupObjectUuid;
    }

    @Override
    public String getSavepointIdentifier() {
        // Returns the value stored by setSavepointUuid.
        return savepointUuid;
    }

    @Override
    public BackupRecoveryMappingInfo getMappingInfo() {
        return mappingInfo;
    }

    @Override
    public String getTargetVmName() {
        return targetVmName;
    }

    @Override
    public JobObjectInfo getTargetVm() {
        return targetVm;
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

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    @Override
    public int getDisksToProcess() {
        return 0;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    @Override
    public TransporterHostInfo getTargetTransporter() {
        return sourceTransporter;
    }

    @Override
    public boolean isDestroy() {
        return destroy;
    }

    public VmBootJobImpl setUuid(String uuid) {
        // Every setter returns this, so a whole job can be built in one chained expression.
        this.uuid = uuid;
        return this;
    }

    public VmBootJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    public VmBootJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    public VmBootJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        // A null transporter is stored without tagging. Otherwise the passed object itself gets
        // the SOURCE role, so a transporter shared with other jobs sees the change too.
        if (sourceTransporter != null) {
            this.sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public VmBootJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;
        // Same pattern as the transporter: the repository is tagged SOURCE only when it is
        // non-null.
        if (sourceBackupRepository != null) {
            this.sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public VmBootJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        // The target host is tagged with the TARGET role, so notifications can tell it apart from
        // the source repository and transporter.
        if (targetHostInfo != null) {
            this.targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public VmBootJobImpl setBackupObjectUuid(String backupObjectUuid) {
        this.backupObjectUuid = backupObjectUuid;
        return this;
    }

    public VmBootJobImpl setSavepointUuid(String savepointUuid) {
        this.savepointUuid = savepointUuid;
        return this;
    }

    public VmBootJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    public VmBootJobImpl setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    public VmBootJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        // The target VM is also tagged TARGET, which matches the target host. With a null argument
        // the field is cleared and nothing is tagged.
        if (targetVm != null) {
            this.targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public VmBootJobImpl setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public VmBootJobImpl setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    public VmBootJobImpl setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    public VmBootJobImpl setDestroy(boolean destroy) {
        this.destroy = destroy;
        return this;
    }

    @Override
    public boolean isScreenshotVerification() {
        return screenshotVerification;
    }

    public VmBootJobImpl setScreenshotVerification(boolean screenshotVerification) {
        this.screenshotVerification = screenshotVerification;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public VmBootJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public VmBootJobImpl setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public TransporterHostInfo getProxyTransporter() {
        return proxyTransporter;
    }

    public VmBootJobImpl setProxyTransporter(TransporterHostInfo proxyTransporter) {
        // Unlike the source transporter, no role is assigned here, so the proxy keeps whatever
        // role it already had.
        this.proxyTransporter = proxyTransporter;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public VmBootJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String toString() {
        // Fields are joined with a comma and a line break, and strings are wrapped in single
        // quotes. backupEncryptionInfo goes through GlobalRenderingService instead of its own
        // toString, and null prints as null. customState is rendered by PluginUtils.dump between
        // CRLF pairs, so a set state prints as a block of separate lines.
        return "VmBootJobImpl{" +
            "\nuuid='" + uuid + '\'' +
            ",\n name='" + name + '\'' +
            ",\n initialAnnotation='" + initialAnnotation + '\'' +
            ",\n jobStartDate=" + jobStartDate +
            ",\n formattedJobStartDate=" + formattedJobStartDate +
            ",\n sourceTransporter=" + sourceTransporter +
            ",\n sourceBackupRepository=" + sourceBackupRepository +
            ",\n targetHostInfo=" + targetHostInfo +
            ",\n backupObjectUuid='" + backupObjectUuid + '\'' +
            ",\n savepointUuid='" + savepointUuid + '\'' +
            ",\n mappingInfo=" + mappingInfo +
            ",\n targetVmName='" + targetVmName + '\'' +
            ",\n targetVm=" + targetVm +
            ",\n powerVmOn=" + powerVmOn +
            ",\n generateMac=" + generateMac +
            ",\n recoveryType=" + recoveryType +
            ",\n destroy=" + destroy +
            ",\n screenshotVerification=" + screenshotVerification +
            ",\n proxyTransporter=" + proxyTransporter +
            ",\n backupEncryptionInfo=" + ((backupEncryptionInfo != null) ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
            ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
            '}';
    }
}
