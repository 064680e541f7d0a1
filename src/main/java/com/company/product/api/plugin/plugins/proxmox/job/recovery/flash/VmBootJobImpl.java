/*
 * Carries the parameters of one boot job: the source transporter and backup repository, the backup
 * object and savepoint identifiers, the target host and VM, and the power, MAC, destroy and
 * screenshot options. A caller fills it through chained setters, each of which stores a value and
 * returns this, and job code reads it back through the VmBootJob interface. There is no
 * constructor, so any reference left unset stays null and any flag left unset stays false. Four
 * setters also call setRole on the object passed in: the source transporter and source backup
 * repository become SOURCE, and the target host and target VM become TARGET. customState is the
 * only value the interface lets job code replace, and toString prints every field for logging.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.flash;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.recovery.backup.BackupRecoveryMappingInfo;

import org.joda.time.DateTime;

public class VmBootJobImpl implements VmBootJob
{
    private String uuid;
    private String name;
    private String initialAnnotation;

    /**
     * The raw start time and its preformatted text are separate fields. Setting one never updates
     * the other, so a caller that wants them to agree must set both.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;

    private TransporterHostInfo sourceTransporter;
    /**
     * Unlike the source transporter, the target and proxy transporters get no role from their
     * setters.
     */
    private TransporterHostInfo targetTransporter;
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
     * Opaque bytes that job code can replace through setCustomState. The getter returns this same
     * array, not a copy, so a caller that changes its contents also changes what this object holds
     * and what toString dumps.
     */
    private byte[] customState;
    private boolean destroy;
    private boolean screenshotVerification;

    private TransporterHostInfo proxyTransporter;
    private BackupEncryptionInfo backupEncryptionInfo;

    @Override
    public PluginBackupRepository getSourceBackupRepository()
    {
        return sourceBackupRepository;
    }

    @Override
    public TargetHostInfo getTargetHostInfo()
    {
        return targetHostInfo;
    }

    @Override
    public String getBackupObject()
    {
        return backupObjectUuid;
    }

    @Override
    public String getSavepointIdentifier()
    {
        return savepointUuid;
    }

    @Override
    public BackupRecoveryMappingInfo getMappingInfo()
    {
        return mappingInfo;
    }

    @Override
    public String getTargetVmName()
    {
        return targetVmName;
    }

    @Override
    public JobObjectInfo getTargetVm()
    {
        return targetVm;
    }

    @Override
    public boolean isPowerVmOn()
    {
        return powerVmOn;
    }

    @Override
    public boolean isGenerateMac()
    {
        return generateMac;
    }

    @Override
    public JobConstants.RECOVERY_TYPE getRecoveryType()
    {
        return recoveryType;
    }

    @Override
    public byte[] getCustomState()
    {
        return customState;
    }

    /**
     * This is the only setter declared on the interface and the only one that returns void, so it
     * cannot be chained. It stores the array reference exactly as given, and null is accepted.
     */
    @Override
    public void setCustomState(byte[] customState)
    {
        this.customState = customState;
    }

    @Override
    public String getUuid()
    {
        return uuid;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public DateTime getJobStartDate()
    {
        return jobStartDate;
    }

    /**
     * Always returns 0, whatever mapping, target VM or recovery type has been set.
     */
    @Override
    public int getDisksToProcess()
    {
        return 0;
    }

    @Override
    public TransporterHostInfo getSourceTransporter()
    {
        return sourceTransporter;
    }

    @Override
    public TransporterHostInfo getTargetTransporter()
    {
        return targetTransporter;
    }

    @Override
    public boolean isDestroy()
    {
        return destroy;
    }

    /**
     * The setters return this so a builder can chain them, for example new
     * VmBootJobImpl().setUuid(u).setName(n).setJobStartDate(d). The order of calls does not
     * matter, because no setter reads another field.
     */
    public VmBootJobImpl setUuid(String uuid)
    {
        this.uuid = uuid;
        return this;
    }

    public VmBootJobImpl setName(String name)
    {
        this.name = name;
        return this;
    }

    public VmBootJobImpl setJobStartDate(DateTime jobStartDate)
    {
        this.jobStartDate = jobStartDate;
        return this;
    }

    /**
     * Stores the transporter and tags that same object as SOURCE; a null argument is stored but
     * skips the tag. setRole is called on the passed instance itself, so if the same object is
     * later handed to a setter that tags it TARGET, its role changes.
     */
    public VmBootJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter)
    {
        this.sourceTransporter = sourceTransporter;
        if (sourceTransporter != null) sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    /**
     * Stored as given; no role is assigned here, unlike setSourceTransporter.
     */
    public VmBootJobImpl setTargetTransporter(TransporterHostInfo targetTransporter)
    {
        this.targetTransporter = targetTransporter;
        return this;
    }

    /**
     * Tags the passed repository object as SOURCE, unless it is null.
     */
    public VmBootJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository)
    {
        this.sourceBackupRepository = sourceBackupRepository;
        if (sourceBackupRepository != null) sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    /**
     * Tags the passed target host object as TARGET. A null argument is stored with no tag.
     */
    public VmBootJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo)
    {
        this.targetHostInfo = targetHostInfo;
        if (targetHostInfo != null) targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    public VmBootJobImpl setBackupObjectUuid(String backupObjectUuid)
    {
        this.backupObjectUuid = backupObjectUuid;
        return this;
    }

    public VmBootJobImpl setSavepointUuid(String savepointUuid)
    {
        this.savepointUuid = savepointUuid;
        return this;
    }

    public VmBootJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo)
    {
        this.mappingInfo = mappingInfo;
        return this;
    }

    public VmBootJobImpl setTargetVmName(String targetVmName)
    {
        this.targetVmName = targetVmName;
        return this;
    }

    /**
     * Tags the target VM object as TARGET, matching setTargetHostInfo. A null argument is stored
     * with no tag.
     */
    public VmBootJobImpl setTargetVm(JobObjectInfo targetVm)
    {
        this.targetVm = targetVm;
        if (targetVm != null) targetVm.setRole(NotificationService
            .JOB_ROLE.TARGET);
        return this;
    }

    public VmBootJobImpl setPowerVmOn(boolean powerVmOn)
    {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public VmBootJobImpl setGenerateMac(boolean generateMac)
    {
        this.generateMac = generateMac;
        return this;
    }

    public VmBootJobImpl setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType)
    {
        this.recoveryType = recoveryType;
        return this;
    }

    public VmBootJobImpl setDestroy(boolean destroy)
    {
        this.destroy = destroy;
        return this;
    }

    @Override
    public boolean isScreenshotVerification()
    {
        return screenshotVerification;
    }

    public VmBootJobImpl setScreenshotVerification(boolean screenshotVerification)
    {
        this.screenshotVerification = screenshotVerification;
        return this;
    }

    @Override
    public String getFormattedJobStartDate()
    {
        return formattedJobStartDate;
    }

    public VmBootJobImpl setFormattedJobStartDate(String formattedJobStartDate)
    {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public String getInitialAnnotation()
    {
        return initialAnnotation;
    }

    public VmBootJobImpl setInitialAnnotation(String initialAnnotation)
    {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public TransporterHostInfo getProxyTransporter()
    {
        return proxyTransporter;
    }

    /**
     * Stored without a role, like the target transporter.
     */
    public VmBootJobImpl setProxyTransporter(TransporterHostInfo proxyTransporter)
    {
        this.proxyTransporter = proxyTransporter;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo()
    {
        return backupEncryptionInfo;
    }

    public VmBootJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo)
    {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String toString()
    {
        // Prints one field per line. A null backupEncryptionInfo prints as null; otherwise its own
        // toString is used. When customState is set it is rendered by PluginUtils.dump between
        // CRLF breaks, and when it is absent it prints null. Nested objects such as transporters,
        // the repository and the mapping appear through their own toString results.
        return "VmBootJobImpl{" + "\n" +
            "uuid='" + uuid + '\'' + ",\n" +
            " name='" + name + '\'' + ",\n" +
            " initialAnnotation='" + initialAnnotation + '\'' + ",\n" +
            " jobStartDate=" + jobStartDate + ",\n" +
            " formattedJobStartDate=" + formattedJobStartDate + ",\n" +
            " sourceTransporter=" + sourceTransporter + ",\n" +
            " targetTransporter=" + targetTransporter + ",\n" +
            " sourceBackupRepository=" + sourceBackupRepository + ",\n" +
            " targetHostInfo=" + targetHostInfo + ",\n" +
            " backupObjectUuid='" + backupObjectUuid + '\'' + ",\n" +
            " savepointUuid='" + savepointUuid + '\'' + ",\n" +
            " mappingInfo=" + mappingInfo + ",\n" +
            " targetVmName='" + targetVmName + '\'' + ",\n" +
            " targetVm=" + targetVm + ",\n" +
            " powerVmOn=" + powerVmOn + ",\n" +
            " generateMac=" + generateMac + ",\n" +
            " recoveryType=" + recoveryType + ",\n" +
            " destroy=" + destroy + ",\n" +
            " screenshotVerification=" + screenshotVerification + ",\n" +
            " proxyTransporter=" + proxyTransporter + ",\n" +
            " backupEncryptionInfo=" + (backupEncryptionInfo != null ? backupEncryptionInfo.toString() : backupEncryptionInfo) + ",\n" +
            " customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
            '}';
    }
}
