/*
 * Holds the settings of one Hyper-V flash-boot recovery job as a mutable bean. Callers build it
 * with chained setters that each return this, and the job code reads it back through the VmBootJob
 * getters. The setters for the source transporter, source backup repository, target host and
 * target VM also tag the object they receive with a SOURCE or TARGET notification role, so those
 * objects are changed in place. The interface can write only customState, through setCustomState.
 * toString gives a multi-line dump in which the encryption info and the custom state go through
 * helper services.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.flash;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.recovery.backup.FlashBootMappingInfo;

import org.joda.time.DateTime;

/**
 * No field is validated or defaulted beyond Java's own defaults. A getter returns whatever was
 * last set, which is null for objects and false for flags that were never set.
 */
public class VmBootJobImpl implements VmBootJob
{
    private String uuid;

    private String name;

    private String initialAnnotation;

    /**
     * jobStartDate and formattedJobStartDate are set by separate setters, and nothing here keeps
     * them in step. A caller that changes one must update the other itself.
     */
    private DateTime jobStartDate;

    private String formattedJobStartDate;

    private TransporterHostInfo sourceTransporter;

    private PluginBackupRepository sourceBackupRepository;

    private TargetHostInfo targetHostInfo;

    /**
     * The VmBootJob interface exposes this value as getBackupObject, and savepointUuid as
     * getSavepointIdentifier. Search by those names when tracing where they are read.
     */
    private String backupObjectUuid;

    private String savepointUuid;

    private FlashBootMappingInfo mappingInfo;

    /**
     * targetVmName and targetVm are independent fields. Setting one does not fill in or check the
     * other.
     */
    private String targetVmName;

    private JobObjectInfo targetVm;

    private boolean powerVmOn;

    private boolean generateMac;

    private JobConstants.RECOVERY_TYPE recoveryType;

    /**
     * Opaque bytes whose layout is not interpreted here. This is the only field the interface can
     * write. The array reference is stored and returned as is, so a caller that changes the array
     * after setCustomState changes the job's state too.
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
    public FlashBootMappingInfo getMappingInfo()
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

    /**
     * Returns the stored array itself rather than a copy, so any edits made by the reader go
     * straight into this job.
     */
    @Override
    public byte[] getCustomState()
    {
        return customState;
    }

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
        return sourceTransporter;
    }

    @Override
    public boolean isDestroy()
    {
        return destroy;
    }

    /**
     * Each fluent setter returns this so that a job can be built in one expression, for example
     * new VmBootJobImpl().setUuid(u).setName(n).setPowerVmOn(true).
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
     * Stores the transporter and, when it is non-null, marks it with the SOURCE role on the
     * transporter object itself. A null argument clears the field and tags nothing.
     */
    public VmBootJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter)
    {
        this.sourceTransporter = sourceTransporter;

        if (sourceTransporter != null)
        {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    /**
     * As with the source transporter, a non-null repository is tagged SOURCE in place, so the
     * passed repository object is changed as well as stored.
     */
    public VmBootJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository)
    {
        this.sourceBackupRepository = sourceBackupRepository;

        if (sourceBackupRepository != null)
        {
            sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    /**
     * A non-null target host is tagged with the TARGET role on the object itself before it is
     * stored for getTargetHostInfo.
     */
    public VmBootJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo)
    {
        this.targetHostInfo = targetHostInfo;

        if (targetHostInfo != null)
        {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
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

    public VmBootJobImpl setMappingInfo(FlashBootMappingInfo mappingInfo)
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
     * A non-null target VM object is tagged TARGET in place. A null argument leaves the field null
     * without any role call.
     */
    public VmBootJobImpl setTargetVm(JobObjectInfo targetVm)
    {
        this.targetVm = targetVm;

        if (targetVm != null)
        {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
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

    @Override
    public TransporterHostInfo getProxyTransporter()
    {
        return proxyTransporter;
    }

    /**
     * Unlike the source transporter, the proxy transporter is stored without any role being set on
     * it.
     */
    public VmBootJobImpl setProxyTransporter(TransporterHostInfo proxyTransporter)
    {
        this.proxyTransporter = proxyTransporter;

        return this;
    }

    public VmBootJobImpl setInitialAnnotation(String initialAnnotation)
    {
        this.initialAnnotation = initialAnnotation;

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

    /**
     * Builds a multi-line description with one field per line. String fields are quoted and the
     * other objects use their own toString.
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("VmBootJobImpl{");
        sb.append("\nuuid='").append(uuid).append('\'');
        sb.append(",\n name='").append(name).append('\'');
        sb.append(",\n initialAnnotation='").append(initialAnnotation).append('\'');
        sb.append(",\n jobStartDate=").append(jobStartDate);
        sb.append(",\n formattedJobStartDate=").append(formattedJobStartDate);
        sb.append(",\n sourceTransporter=").append(sourceTransporter);
        sb.append(",\n sourceBackupRepository=").append(sourceBackupRepository);
        sb.append(",\n targetHostInfo=").append(targetHostInfo);
        sb.append(",\n backupObjectUuid='").append(backupObjectUuid).append('\'');
        sb.append(",\n savepointUuid='").append(savepointUuid).append('\'');
        sb.append(",\n mappingInfo=").append(mappingInfo);
        sb.append(",\n targetVmName='").append(targetVmName).append('\'');
        sb.append(",\n targetVm=").append(targetVm);
        sb.append(",\n powerVmOn=").append(powerVmOn);
        sb.append(",\n generateMac=").append(generateMac);
        sb.append(",\n recoveryType=").append(recoveryType);
        sb.append(",\n destroy=").append(destroy);
        sb.append(",\n screenshotVerification=").append(screenshotVerification);
        sb.append(",\n proxyTransporter=").append(proxyTransporter);
        // The encryption info is rendered through GlobalRenderingService rather than through its
        // own toString, and only when it is non-null. Otherwise the literal null is appended.
        sb.append(",\n backupEncryptionInfo=").append(backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null);
        // The custom state bytes are formatted by PluginUtils.dump and wrapped in CRLF pairs so
        // the dump starts on its own lines. A null array prints as null.
        sb.append(",\n customState=").append(customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null);
        sb.append('}');
        return sb.toString();
    }
}
