/*
 * Holds the settings of one Proxmox backup-recovery job as a mutable bean that is read through the
 * BackupRecoveryJob interface. A builder-style caller fills it by chaining the setters that return
 * this. The setters for the source repository, source backup object, source and target
 * transporters, target host and target VM also stamp a SOURCE or TARGET role onto the object
 * passed in, so that object is changed as well as stored. Only the getters, customState's setter
 * and isEncryptData come from the interface. toString prints every field on its own line for
 * logging.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;

import org.joda.time.DateTime;

public class BackupRecoveryJobImpl implements BackupRecoveryJob {

    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * Primitive int, so it reads 0 until setDisksToProcess is called.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private TransporterHostInfo targetProxyTransporter;
    private PluginBackupRepository sourceBackupRepository;
    /**
     * Declared as ProxmoxHypervisorHostInfo, but setTargetHostInfo only accepts a TargetHostInfo,
     * which therefore has to be assignable to this type.
     */
    private ProxmoxHypervisorHostInfo targetHostInfo;
    private JobObjectInfo sourceBackupObject;
    private String sourceSavepointIdentifier;
    private BackupRecoveryMappingInfo mappingInfo;
    private String targetVmName;
    private JobObjectInfo targetVm;
    private boolean powerVmOn;
    private boolean generateMac;
    private JobConstants.RECOVERY_TYPE recoveryType;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean encryptData;
    /**
     * Opaque bytes that code holding only the interface can replace, because setCustomState is
     * declared there; toString dumps them in full.
     */
    private byte[] customState;
    private BackupEncryptionInfo backupEncryptionInfo;
    /**
     * Boxed Long, so it stays null until set, and toString prints that as "null".
     */
    private Long bandwidthLimit;
    private boolean profilingEnabled;
    private boolean isSourceVmTemplate;

    @Override
    public boolean isEncryptData() {
        return encryptData;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * Setters that return this let a caller write new
     * BackupRecoveryJobImpl().setUuid(u).setName(n) and so on in one expression; the order of the
     * calls does not matter for plain fields.
     */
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
     * Also writes the SOURCE role into the given TransporterHostInfo. If one instance is passed
     * here and then to setTargetTransporter, both fields point to it and it ends with the TARGET
     * role, because the later call wins. Null is stored as is, with no role set.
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
     * Stamps the TARGET role on the given transporter, skipping null; the object is mutated, not
     * copied.
     */
    public BackupRecoveryJobImpl setTargetTransporter(
            TransporterHostInfo targetTransporter) {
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
     * Marks the repository as the SOURCE side before returning this for chaining; a null
     * repository is stored without any role call.
     */
    public BackupRecoveryJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
        this.sourceBackupRepository = sourceBackupRepository;
        if (sourceBackupRepository != null) {
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public ProxmoxHypervisorHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    /**
     * The parameter type is narrower than the field and getter type, so a
     * ProxmoxHypervisorHostInfo that is not a TargetHostInfo cannot be set here. The TARGET role
     * is applied to non-null values.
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

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Declared by the interface and returns void, so it cannot be chained like the other setters.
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
     * The backup object is tagged as SOURCE, matching the repository it is read from.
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
     * The recovered VM is tagged as TARGET; null leaves it unset with no role call.
     */
    public BackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    /**
     * Reads the same field as isPowerVmOn, so the two always agree; the same holds for
     * getGenerateMac and isGenerateMac, and for getEncryptData and isEncryptData.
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
     * Returns void rather than this, so a chain has to end before this call, and it is made as a
     * separate statement.
     */
    public void setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
    }

    @Override
    public boolean isSourceVmTemplate() {
        return isSourceVmTemplate;
    }

    /**
     * The field keeps the is prefix while the parameter does not, so the assignment needs no this
     * qualifier.
     */
    public BackupRecoveryJobImpl setSourceVmTemplate(boolean sourceVmTemplate) {
        isSourceVmTemplate = sourceVmTemplate;
        return this;
    }

    @Override
    public TransporterHostInfo getTargetProxyTransporter() {
        return targetProxyTransporter;
    }

    /**
     * Unlike setTargetTransporter, this leaves the transporter's role untouched.
     */
    public BackupRecoveryJobImpl setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter) {
        this.targetProxyTransporter = targetProxyTransporter;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and other values are printed raw, so a null
        // name shows as 'null' while a null jobStartDate shows as null.
        return "BackupRecoveryJobImpl{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n initialAnnotation='" + initialAnnotation + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n targetProxyTransporter=" + targetProxyTransporter  +
                ",\n sourceBackupRepository=" + sourceBackupRepository +
                ",\n targetHostInfo=" + targetHostInfo +
                ",\n sourceBackupObject=" + sourceBackupObject +
                ",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
                ",\n mappingInfo=" + mappingInfo +
                ",\n targetVmName='" + targetVmName + '\'' +
                ",\n targetVm=" + targetVm +
                ",\n powerVmOn=" + powerVmOn +
                ",\n generateMac=" + generateMac  +
                ",\n recoveryType=" + recoveryType +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n encryptData=" + encryptData +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? ("\r\n" + PluginUtils.dump(customState) + "\r\n") : null) +
                '}';
    }
}
