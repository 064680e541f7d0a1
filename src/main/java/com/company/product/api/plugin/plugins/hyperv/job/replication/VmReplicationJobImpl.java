/*
 * Holds the settings of one Hyper-V VM replication job as a mutable bean. Callers fill it with
 * chained setters that return this, and the replication code reads it through the VmReplicationJob
 * getters. Some setters tag the objects they receive with a SOURCE or TARGET notification role:
 * the source and target transporters, the target host and both VMs. The disk and NIC mappings are
 * not stored directly; they are read through the VmReplicationMappingInfo held in vmMappingInfo.
 * The interface can write only customState, and toString gives a multi-line dump of every field.
 */
package com.company.product.api.plugin.plugins.hyperv.job.replication;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.hyperv.common.HypervHypervisorHostInfo;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * There is no validation or cross-field checking. Each getter returns the last value set, or null,
 * false or 0 when nothing was set.
 */
public class VmReplicationJobImpl implements VmReplicationJob
{
    private String uuid;

    private String name;

    private String initialAnnotation;

    private DateTime jobStartDate;

    private String formattedJobStartDate;

    /**
     * A plain int, so it reads 0 until setDisksToProcess is called. Nothing here derives it from
     * the disk mapping.
     */
    private int disksToProcess;

    private TransporterHostInfo sourceTransporter;

    private TransporterHostInfo targetTransporter;

    private HypervHypervisorHostInfo sourceHostInfo;

    /**
     * replicaHostInfo and targetHostInfo are separate fields of the same type. Only targetHostInfo
     * gets a TARGET role tag when set. The replica host, like sourceHostInfo, is stored untouched.
     */
    private TargetHostInfo replicaHostInfo;

    private TargetHostInfo targetHostInfo;

    private JobObjectInfo sourceVm;

    /**
     * This flag is written only together with sourceVm through setSourceVm(JobObjectInfo,
     * boolean), so the two are always replaced as a pair.
     */
    private boolean sourceVmIsClustered;

    private String targetVmName;

    private JobObjectInfo targetVm;

    /**
     * Backs getVdiskMapping and getVnicMapping. Those two calls dereference it directly, so
     * setVmMappingInfo must be given a non-null value before either is called.
     */
    private VmReplicationMappingInfo vmMappingInfo;

    private String lastSavepointUuid;

    private boolean useAppAwareProcessing;

    private boolean enableAppAwareAgentMode;

    private boolean ignoreAppAwareProcessingFailure;

    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;

    private boolean encryptData;

    private boolean skipSwap;

    private boolean skipUnusedBlocks;

    private boolean checkSkipUnusedBlocks;

    private boolean profilingEnabled;

    /**
     * A boxed Integer, so null means no block size was set, which differs from 0. Code that
     * unboxes it must check for null first.
     */
    private Integer blockSize;

    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;

    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;

    private boolean resetCbt;

    /**
     * Opaque bytes stored and returned by reference. This is the only field that setCustomState,
     * through the interface, can change after the job is built.
     */
    private byte[] customState;

    private Credential credential;

    /**
     * Boxed Long. null means no limit was set, which is distinct from a limit of 0.
     */
    private Long bandwidthLimit;

    private String timestampFormat;

    /**
     * Getter and fluent setter pairs follow. Each setter returns this so that calls can be
     * chained, for example new VmReplicationJobImpl().setUuid(u).setName(n).setDisksToProcess(2).
     */
    @Override
    public String getName()
    {
        return name;
    }

    public VmReplicationJobImpl setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public DateTime getJobStartDate()
    {
        return jobStartDate;
    }

    public VmReplicationJobImpl setJobStartDate(DateTime jobStartDate)
    {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode()
    {
        return diffTrackingMode;
    }

    public VmReplicationJobImpl setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode)
    {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    @Override
    public VmReplicationMappingInfo getVmMappingInfo()
    {
        return vmMappingInfo;
    }

    public VmReplicationJobImpl setVmMappingInfo(VmReplicationMappingInfo vmMappingInfo)
    {
        this.vmMappingInfo = vmMappingInfo;
        return this;
    }

    @Override
    public String getUuid()
    {
        return uuid;
    }

    public VmReplicationJobImpl setUuid(String uuid)
    {
        this.uuid = uuid;
        return this;
    }

    @Override
    public boolean isUseAppAwareProcessing()
    {
        return useAppAwareProcessing;
    }

    @Override
    public boolean isIgnoreAppAwareProcessingFailure()
    {
        return ignoreAppAwareProcessingFailure;
    }

    /**
     * Reads the mapping straight from vmMappingInfo with no null check. It throws
     * NullPointerException if setVmMappingInfo was never called or was given null.
     */
    @Override
    public Map<String, String> getVdiskMapping()
    {
        return vmMappingInfo.getVdiskMapping();
    }

    /**
     * Same delegation as getVdiskMapping. It needs a non-null vmMappingInfo and returns the
     * mapping object the mapping info holds.
     */
    @Override
    public Map<String, String> getVnicMapping()
    {
        return vmMappingInfo.getVnicMapping();
    }

    @Override
    public TargetHostInfo getReplicaHostInfo()
    {
        return replicaHostInfo;
    }

    public VmReplicationJobImpl setReplicaHostInfo(TargetHostInfo replicaHostInfo)
    {
        this.replicaHostInfo = replicaHostInfo;
        return this;
    }

    @Override
    public TargetHostInfo getTargetHostInfo()
    {
        return targetHostInfo;
    }

    /**
     * A non-null target host is tagged TARGET in place before the getter can return it. A null
     * argument clears the field and skips the role call.
     */
    public VmReplicationJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo)
    {
        this.targetHostInfo = targetHostInfo;

        if (targetHostInfo != null)
        {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter()
    {
        return sourceTransporter;
    }

    /**
     * A non-null source transporter is marked with the SOURCE role on the object itself, so the
     * caller's instance is changed as well as stored.
     */
    public VmReplicationJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter)
    {
        this.sourceTransporter = sourceTransporter;

        if (sourceTransporter != null)
        {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter()
    {
        return targetTransporter;
    }

    /**
     * The target transporter gets the TARGET role in place when it is non-null. Together with the
     * source setter, this tags both ends of the transfer.
     */
    public VmReplicationJobImpl setTargetTransporter(TransporterHostInfo targetTransporter)
    {
        this.targetTransporter = targetTransporter;

        if (targetTransporter != null)
        {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    /**
     * Returns the stored array itself, so edits by the reader change this job's state directly.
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
    public boolean isEncryptData()
    {
        return encryptData;
    }

    @Override
    public String getLastSavepointUuid()
    {
        return lastSavepointUuid;
    }

    public VmReplicationJobImpl setLastSavepointUuid(String lastSavepointUuid)
    {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public int getDisksToProcess()
    {
        return disksToProcess;
    }

    public VmReplicationJobImpl setDisksToProcess(int disksToProcess)
    {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public String getInitialAnnotation()
    {
        return initialAnnotation;
    }

    public VmReplicationJobImpl setInitialAnnotation(String initialAnnotation)
    {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode()
    {
        return networkAccelerationMode;
    }

    public VmReplicationJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode)
    {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    @Override
    public JobObjectInfo getSourceVm()
    {
        return sourceVm;
    }

    @Override
    public boolean sourceVmIsClustered()
    {
        return sourceVmIsClustered;
    }

    @Override
    public boolean isUseStorageSnapshot()
    {
        return false;
    }

    @Override
    public HypervHypervisorHostInfo getSourceHostInfo()
    {
        return sourceHostInfo;
    }

    public VmReplicationJobImpl setSourceHostInfo(HypervHypervisorHostInfo sourceHostInfo)
    {
        this.sourceHostInfo = sourceHostInfo;
        return this;
    }

    /**
     * The VM and its clustered flag are set in one call so they cannot be updated separately. A
     * non-null VM is tagged SOURCE in place. A null VM still stores the given clustered flag.
     */
    public VmReplicationJobImpl setSourceVm(JobObjectInfo sourceVm, boolean sourceVmIsClustered)
    {
        this.sourceVm = sourceVm;
        this.sourceVmIsClustered = sourceVmIsClustered;

        if (sourceVm != null)
        {
            sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public JobObjectInfo getTargetVm()
    {
        return targetVm;
    }

    /**
     * A non-null target VM is tagged TARGET in place. The name in targetVmName is kept separately
     * and is not derived from this object.
     */
    public VmReplicationJobImpl setTargetVm(JobObjectInfo targetVm)
    {
        this.targetVm = targetVm;

        if (targetVm != null)
        {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    /**
     * Reads the same field as isUseAppAwareProcessing. Both names return identical values.
     */
    public boolean getUseAppAwareProcessing()
    {
        return useAppAwareProcessing;
    }

    public VmReplicationJobImpl setUseAppAwareProcessing(boolean useAppAwareProcessing)
    {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    /**
     * Reads the same field as isIgnoreAppAwareProcessingFailure and always returns the same value.
     */
    public boolean getIgnoreAppAwareProcessingFailure()
    {
        return ignoreAppAwareProcessingFailure;
    }

    public VmReplicationJobImpl setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure)
    {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    /**
     * Reads the same field as isEncryptData.
     */
    public boolean getEncryptData()
    {
        return encryptData;
    }

    public VmReplicationJobImpl setEncryptData(boolean encryptData)
    {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public String getTargetVmName()
    {
        return targetVmName;
    }

    public VmReplicationJobImpl setTargetVmName(String targetVmName)
    {
        this.targetVmName = targetVmName;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_FALLBACK_ACTION getDiffTrackingFallbackAction()
    {
        return diffTrackingFallbackAction;
    }

    public VmReplicationJobImpl setDiffTrackingFallbackAction(JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction)
    {
        this.diffTrackingFallbackAction = diffTrackingFallbackAction;
        return this;
    }

    @Override
    public boolean isResetCbt()
    {
        return resetCbt;
    }

    public VmReplicationJobImpl setResetCbt(boolean resetCbt)
    {
        this.resetCbt = resetCbt;
        return this;
    }

    @Override
    public String getFormattedJobStartDate()
    {
        return formattedJobStartDate;
    }

    /**
     * Stored independently of jobStartDate, so a caller that changes the start date must also
     * refresh this string.
     */
    public VmReplicationJobImpl setFormattedJobStartDate(String formattedJobStartDate)
    {
        this.formattedJobStartDate = formattedJobStartDate;

        return this;
    }

    @Override
    public Credential getCredential()
    {
        return credential;
    }

    /**
     * Stored by reference as given. toString later appends it through its own toString.
     */
    public VmReplicationJobImpl setCredential(Credential credential)
    {
        this.credential = credential;

        return this;
    }

    @Override
    public boolean isEnableAppAwareAgentMode()
    {
        return enableAppAwareAgentMode;
    }

    public VmReplicationJobImpl setEnableAppAwareAgentMode(boolean enableAppAwareAgentMode)
    {
        this.enableAppAwareAgentMode = enableAppAwareAgentMode;

        return this;
    }

    @Override
    public boolean isSkipSwap()
    {
        return skipSwap;
    }

    public VmReplicationJobImpl setSkipSwap(boolean skipSwap)
    {
        this.skipSwap = skipSwap;
        return this;
    }

    @Override
    public boolean isSkipUnusedBlocks()
    {
        return skipUnusedBlocks;
    }

    public VmReplicationJobImpl setSkipUnusedBlocks(boolean skipUnusedBlocks)
    {
        this.skipUnusedBlocks = skipUnusedBlocks;
        return this;
    }
    @Override
    public boolean isCheckSkipUnusedBlocks()
    {
        return checkSkipUnusedBlocks;
    }

    public VmReplicationJobImpl setCheckSkipUnusedBlocks(boolean checkSkipUnusedBlocks)
    {
        this.checkSkipUnusedBlocks = checkSkipUnusedBlocks;
        return this;
    }
    @Override
    public Long getBandwidthLimit()
    {
        return bandwidthLimit;
    }

    public VmReplicationJobImpl setBandwidthLimit(Long bandwidthLimit)
    {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isProfilingEnabled()
    {
        return profilingEnabled;
    }

    public VmReplicationJobImpl setProfilingEnabled(boolean profilingEnabled)
    {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    public VmReplicationJobImpl setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    @Override
    public String getTimestampFormat()
    {
        return timestampFormat;
    }

    public VmReplicationJobImpl setTimestampFormat(String timestampFormat)
    {
        this.timestampFormat = timestampFormat;
        return this;
    }

    /**
     * Builds a multi-line description with one field per line. String fields and the credential
     * are wrapped in single quotes, and the other objects use their own toString.
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("VmReplicationJobImpl{");
        sb.append("uuid='").append(uuid).append('\'');
        sb.append(",\n name='").append(name).append('\'');
        sb.append(",\n initialAnnotation='").append(initialAnnotation).append('\'');
        sb.append(",\n jobStartDate=").append(jobStartDate);
        sb.append(",\n formattedJobStartDate='").append(formattedJobStartDate).append('\'');
        sb.append(",\n disksToProcess=").append(disksToProcess);
        sb.append(",\n sourceTransporter=").append(sourceTransporter);
        sb.append(",\n targetTransporter=").append(targetTransporter);
        sb.append(",\n sourceHostInfo=").append(sourceHostInfo);
        sb.append(",\n replicaHostInfo=").append(replicaHostInfo);
        sb.append(",\n targetHostInfo=").append(targetHostInfo);
        sb.append(",\n sourceVm=").append(sourceVm);
        sb.append(",\n sourceVmIsClustered=").append(sourceVmIsClustered);
        sb.append(",\n targetVmName='").append(targetVmName).append('\'');
        sb.append(",\n targetVm=").append(targetVm);
        sb.append(",\n vmMappingInfo=").append(vmMappingInfo);
        sb.append(",\n lastSavepointUuid='").append(lastSavepointUuid).append('\'');
        sb.append(",\n useAppAwareProcessing=").append(useAppAwareProcessing);
        sb.append(",\n enableAppAwareAgentMode=").append(enableAppAwareAgentMode);
        sb.append(",\n ignoreAppAwareProcessingFailure=").append(ignoreAppAwareProcessingFailure);
        sb.append(",\n networkAccelerationMode=").append(networkAccelerationMode);
        sb.append(",\n encryptData=").append(encryptData);
        sb.append(",\n skipSwap=").append(skipSwap);
        sb.append(",\n skipUnusedBlocks=").append(skipUnusedBlocks);
        sb.append(",\n checkSkipUnusedBlocks=").append(checkSkipUnusedBlocks);
        sb.append(",\n profilingEnabled=").append(profilingEnabled);
        sb.append(",\n blockSize=").append(blockSize);
        sb.append(",\n diffTrackingMode=").append(diffTrackingMode);
        sb.append(",\n diffTrackingFallbackAction=").append(diffTrackingFallbackAction);
        sb.append(",\n resetCbt=").append(resetCbt);
        // The credential is appended by calling its own toString, inside quotes. If it is null,
        // 'null' is printed.
        sb.append(",\n credential='").append(credential).append('\'');
        sb.append(",\n bandwidthLimit=").append(bandwidthLimit);
        // The custom state is formatted by PluginUtils.dump and wrapped in CRLF pairs so the dump
        // sits on its own lines. A null array prints as null.
        sb.append(",\n customState=").append(customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null);
        sb.append('}');
        return sb.toString();
    }
}
