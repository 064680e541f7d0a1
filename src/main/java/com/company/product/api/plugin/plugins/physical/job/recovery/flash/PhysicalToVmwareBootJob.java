/*
 * Carries the settings for one job that restores a backed-up physical machine as a VMware virtual
 * machine: source transporter and repository, target host and VM, savepoint, mapping, VM sizing,
 * power and MAC options, and encryption info. Callers build it with fluent setters that each
 * return this, then hand it to code that reads it through the TransporterDiskLoadJob, StatefulJob
 * and BackupEncryptionJob interfaces. Setters for source and target objects also tag those objects
 * with a notification role as they are stored. The byte-array custom state is the only field an
 * interface lets outside code write after construction.
 */
package com.company.product.api.plugin.plugins.physical.job.recovery.flash;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.physical.job.recovery.backup.BackupRecoveryMappingInfo;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;

import org.joda.time.DateTime;

/**
 * Every field starts as null, false or zero until its setter runs, and no setter checks its value,
 * so callers must set whatever the consuming code needs before handing the job over.
 */
public class PhysicalToVmwareBootJob implements TransporterDiskLoadJob, StatefulJob, BackupEncryptionJob {
    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    /**
     * Held apart from jobStartDate and never derived from it, so callers that set one must set the
     * other to keep them consistent.
     */
    private String formattedJobStartDate;
    private TransporterHostInfo sourceTransporter;
    private PluginBackupRepository sourceBackupRepository;
    private TargetHostInfo targetHostInfo;
    private String backupObjectUuid;
    private String savepointUuid;
    private BackupRecoveryMappingInfo mappingInfo;
    private String targetVmName;
    private JobObjectInfo targetVm;
    private boolean powerVmOn;
    private boolean generateMac;
    private JobConstants.RECOVERY_TYPE recoveryType;
    /**
     * Opaque bytes that StatefulJob callers read and write between runs; this class never inspects
     * them beyond dumping them in toString.
     */
    private byte[] customState;
    private boolean destroy;
    private boolean screenshotVerification;
    /**
     * Unlike the source and target setters, setProxyTransporter assigns no notification role to
     * this host.
     */
    private TransporterHostInfo proxyTransporter;
    /**
     * numberOfCpus, numberOfCores and memorySize are stored as given, so zero or negative values
     * pass through unchanged to whatever reads them.
     */
    private int numberOfCpus;
    private int numberOfCores;
    private long memorySize;
    /**
     * Exposed through BackupEncryptionJob; toString prints it only through a
     * GlobalRenderingService call, never with its own toString.
     */
    private BackupEncryptionInfo backupEncryptionInfo;

    public PluginBackupRepository getSourceBackupRepository() {
        return sourceBackupRepository;
    }

    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    public String getBackupObject() {
        return backupObjectUuid;
    }

    public String getSavepointIdentifier() {
        return savepointUuid;
    }

    public BackupRecoveryMappingInfo getMappingInfo() {
        return mappingInfo;
    }

    public String getTargetVmName() {
        return targetVmName;
    }

    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    public boolean isPowerVmOn() {
        return powerVmOn;
    }

    public boolean isGenerateMac() {
        return generateMac;
    }

    public JobConstants.RECOVERY_TYPE getRecoveryType() {
        return recoveryType;
    }

    @Override
    public byte[] getCustomState() {
        // Returns the stored array itself, so a caller that edits its contents changes this job's
        // state directly.
        return customState;
    }

    @Override
    public void setCustomState(byte[] customState) {
        // Keeps the caller's array reference without copying, and null is accepted, in which case
        // toString prints null for it.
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

    public boolean isDestroy() {
        return destroy;
    }

    /**
     * Each setter returns this so a job can be built in one chain, for example new
     * PhysicalToVmwareBootJob().setUuid(u).setName(n).setPowerVmOn(true).
     */
    public PhysicalToVmwareBootJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public PhysicalToVmwareBootJob setName(String name) {
        this.name = name;
        return this;
    }

    public PhysicalToVmwareBootJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    public PhysicalToVmwareBootJob setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        // The role is written onto the passed object itself, so a TransporterHostInfo shared with
        // another job or slot carries whichever role was set last; a null argument clears the
        // field and skips tagging.
        if (sourceTransporter != null)
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    public PhysicalToVmwareBootJob setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;
        // Same in-place SOURCE tagging as the transporter, applied to the repository the savepoint
        // is read from.
        if (sourceBackupRepository != null)
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    public PhysicalToVmwareBootJob setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        // Tags the target host as TARGET in place; passing null leaves no host and sets no role.
        if (targetHostInfo != null)
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    public PhysicalToVmwareBootJob setBackupObjectUuid(String backupObjectUuid) {
        this.backupObjectUuid = backupObjectUuid;
        return this;
    }

    public PhysicalToVmwareBootJob setSavepointUuid(String savepointUuid) {
        this.savepointUuid = savepointUuid;
        return this;
    }

    public PhysicalToVmwareBootJob setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
        this.mappingInfo = mappingInfo;
        return this;
    }

    public PhysicalToVmwareBootJob setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    public PhysicalToVmwareBootJob setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        // The target VM gets the TARGET role like the target host, so notifications can tell it
        // apart from the SOURCE-tagged transporter and repository.
        if (targetVm != null)
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    public PhysicalToVmwareBootJob setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public PhysicalToVmwareBootJob setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    public PhysicalToVmwareBootJob setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
        this.recoveryType = recoveryType;
        return this;
    }

    public PhysicalToVmwareBootJob setDestroy(boolean destroy) {
        this.destroy = destroy;
        return this;
    }

    public boolean isScreenshotVerification() {
        return screenshotVerification;
    }

    public PhysicalToVmwareBootJob setScreenshotVerification(boolean screenshotVerification) {
        this.screenshotVerification = screenshotVerification;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public PhysicalToVmwareBootJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public PhysicalToVmwareBootJob setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    public TransporterHostInfo getProxyTransporter() {
        return proxyTransporter;
    }

    public PhysicalToVmwareBootJob setProxyTransporter(TransporterHostInfo proxyTransporter) {
        this.proxyTransporter = proxyTransporter;
        return this;
    }

    public int getNumberOfCpus() {
        return numberOfCpus;
    }

    public PhysicalToVmwareBootJob setNumberOfCpus(int numberOfCpus) {
        this.numberOfCpus = numberOfCpus;
        return this;
    }

    public int getNumberOfCores() {
        return numberOfCores;
    }

    public PhysicalToVmwareBootJob setNumberOfCores(int numberOfCores) {
        this.numberOfCores = numberOfCores;
        return this;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public PhysicalToVmwareBootJob setMemorySize(long memorySize) {
        this.memorySize = memorySize;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public PhysicalToVmwareBootJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String toString() {
        // Builds a multi-line description with each field on its own line; custom state is
        // rendered through PluginUtils.dump and framed by CRLF pairs so the dump starts and ends
        // on separate lines, and null fields print as the word null.
        return "PhysicalToVmwareBootJob{" +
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
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
