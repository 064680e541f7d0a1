/*
 * Carries the parameters of one VM recovery job: the source hypervisor host and VM, the savepoint
 * identifier to recover from, the last savepoint identifier, the mapping info, the target VM name,
 * and the power-on and MAC flags. Callers fill it through chained setters that return this and
 * read it back through the VmRecoveryJob interface. setSourceHostInfo and setSourceVm also mark
 * the passed objects with the SOURCE role, and no setter here assigns a TARGET role. customState
 * is the one value the interface lets job code replace, and toString prints every field for
 * logging.
 */
package com.company.product.api.plugin.plugins.proxmox.job.recovery.vm;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;

import org.joda.time.DateTime;

public class VmRecoveryJobImpl implements VmRecoveryJob
{
    private String uuid;
    private String name;
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * Kept apart from sourceSavepointIdentifier, and neither setter touches the other field, so
     * each must be set on its own. Both default to null.
     */
    private String lastSavepointUuid;
    private ProxmoxHypervisorHostInfo sourceHostInfo;
    private JobObjectInfo sourceVm;
    private String sourceSavepointIdentifier;
    private VmRecoveryMappingInfo mappingInfo;
    private String targetVmName;
    private boolean powerVmOn;
    private boolean generateMac;
    /**
     * Held by reference: the getter returns this same array, so changes a caller makes to its
     * contents show up here and in toString.
     */
    private byte[] customState;

    @Override
    public String getLastSavepointUuid()
    {
        return lastSavepointUuid;
    }

    public VmRecoveryJobImpl setLastSavepointUuid(String lastSavepointUuid)
    {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public String getUuid()
    {
        return uuid;
    }

    public VmRecoveryJobImpl setUuid(String uuid)
    {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate()
    {
        return jobStartDate;
    }

    public VmRecoveryJobImpl setJobStartDate(DateTime jobStartDate)
    {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public ProxmoxHypervisorHostInfo getSourceHostInfo()
    {
        return sourceHostInfo;
    }

    /**
     * Tags the passed host object itself as SOURCE before storing it. A null argument is stored
     * and left untagged.
     */
    public VmRecoveryJobImpl setSourceHostInfo(ProxmoxHypervisorHostInfo sourceHostInfo)
    {
        this.sourceHostInfo = sourceHostInfo;
        if (sourceHostInfo != null) sourceHostInfo.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public VmRecoveryJobImpl setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public VmRecoveryMappingInfo getMappingInfo()
    {
        return mappingInfo;
    }

    public VmRecoveryJobImpl setMappingInfo(VmRecoveryMappingInfo mappingInfo)
    {
        this.mappingInfo = mappingInfo;
        return this;
    }

    @Override
    public String getTargetVmName()
    {
        return targetVmName;
    }

    public VmRecoveryJobImpl setTargetVmName(String targetVmName)
    {
        this.targetVmName = targetVmName;
        return this;
    }

    @Override
    public boolean isPowerVmOn()
    {
        return powerVmOn;
    }

    public VmRecoveryJobImpl setPowerVmOn(boolean powerVmOn)
    {
        this.powerVmOn = powerVmOn;
        return this;
    }

    @Override
    public boolean isGenerateMac()
    {
        return generateMac;
    }

    public VmRecoveryJobImpl setGenerateMac(boolean generateMac)
    {
        this.generateMac = generateMac;
        return this;
    }

    @Override
    public byte[] getCustomState()
    {
        return customState;
    }

    /**
     * The only setter that the interface declares; it returns void and cannot be chained.
     */
    @Override
    public void setCustomState(byte[] customState)
    {
        this.customState = customState;
    }

    @Override
    public JobObjectInfo getSourceVm()
    {
        return sourceVm;
    }

    /**
     * Tags the passed VM object as SOURCE, the same way setSourceHostInfo does, and skips the tag
     * for null.
     */
    public VmRecoveryJobImpl setSourceVm(JobObjectInfo sourceVm)
    {
        this.sourceVm = sourceVm;
        if (sourceVm != null) sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public String getSourceSavepointIdentifier()
    {
        return sourceSavepointIdentifier;
    }

    public VmRecoveryJobImpl setSourceSavepointIdentifier(String sourceSavepointIdentifier)
    {
        this.sourceSavepointIdentifier = sourceSavepointIdentifier;
        return this;
    }

    @Override
    public String getFormattedJobStartDate()
    {
        return formattedJobStartDate;
    }

    public VmRecoveryJobImpl setFormattedJobStartDate(String formattedJobStartDate)
    {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public String toString()
    {
        // When customState is set it is dumped by PluginUtils.dump between CRLF breaks, and when
        // it is absent it prints null. The mapping appears through VmRecoveryMappingInfo's own
        // toString.
        return "VmRecoveryJobImpl{" + "\n" +
            "uuid='" + uuid + '\'' + ",\n" +
            " name='" + name + '\'' + ",\n" +
            " jobStartDate=" + jobStartDate + ",\n" +
            " formattedJobStartDate=" + formattedJobStartDate + ",\n" +
            " lastSavepointUuid='" + lastSavepointUuid + '\'' + ",\n" +
            " sourceHostInfo=" + sourceHostInfo + ",\n" +
            " sourceVm=" + sourceVm + ",\n" +
            " sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' + ",\n" +
            " mappingInfo=" + mappingInfo + ",\n" +
            " targetVmName='" + targetVmName + '\'' + ",\n" +
            " powerVmOn=" + powerVmOn + ",\n" +
            " generateMac=" + generateMac + ",\n" +
            " customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
            '}';
    }
}
