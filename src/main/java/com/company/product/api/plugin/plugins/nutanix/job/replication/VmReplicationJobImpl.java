/*
 * Holds the settings and participants of one VM replication job as a mutable bean behind the
 * VmReplicationJob interface. Callers build it with the no-argument constructor and then chain the
 * setters, most of which return this; nothing is validated, and every field stays null, false or
 * zero until it is set. The setters for the source and target VMs, both transporters and the
 * target host also write a SOURCE or TARGET role onto the object passed in, so the job and that
 * object share state. Disk and NIC mappings are read through the mapping info, which must be set
 * before those getters are called.
 */
package com.company.product.api.plugin.plugins.nutanix.job.replication;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.nutanix.common.NutanixHypervisorHostInfo;
import com.company.product.api.plugin.plugins.nutanix.job.common.TargetHostInfo;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * VM Replication job describes the VM replication process.
 */
public class VmReplicationJobImpl implements VmReplicationJob {
    private String uuid;
    private String name;
    private String initialAnnotation;
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    private NutanixHypervisorHostInfo sourceHostInfo;
    private TargetHostInfo replicaHostInfo;
    private TargetHostInfo targetHostInfo;
    private JobObjectInfo sourceVm;
    private String targetVmName;
    private JobObjectInfo targetVm;
    /**
     * Backs getVdiskMapping and getVnicMapping; while it is null, both of those getters throw
     * NullPointerException.
     */
    private VmReplicationMappingInfo vmMappingInfo;
    private String lastSavepointUuid;
    private boolean useAppAwareProcessing;
    private boolean ignoreAppAwareProcessingFailure;

    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean encryptData;

    private boolean skipSwap;
    private boolean skipUnusedBlocks;
    private boolean checkSkipUnusedBlocks;
    private boolean profilingEnabled;
    /**
     * Boxed, so an unset block size stays null rather than zero; a caller that unboxes
     * getBlockSize without checking will get a NullPointerException.
     */
    private Integer blockSize;
    private JobConstants.TRANSPORT_MODE transportMode;

    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;
    private boolean resetCbt;

    /**
     * Opaque bytes held by reference: the array given to setCustomState is stored as is, so later
     * writes to it show up through getCustomState and toString.
     */
    private byte[] customState;

    private Credential credential;
    /**
     * Boxed like blockSize, so null is kept apart from a limit of zero.
     */
    private Long bandwidthLimit;

    /**
     * Leaves every field at its Java default; the job only carries data once the caller fills it
     * through the setters.
     */
    public VmReplicationJobImpl() {
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    /**
     * Named setTransporterMode, yet it sets the field read by getTransportMode; it returns this
     * for chaining like the other fluent setters.
     */
    public VmReplicationJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }


    @Override
    public String getName() {
        return name;
    }

    public VmReplicationJobImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    /**
     * Does not touch formattedJobStartDate; the two are stored independently, so they can disagree
     * unless the caller sets both.
     */
    public VmReplicationJobImpl setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode() {
        return diffTrackingMode;
    }

    public VmReplicationJobImpl setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode) {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    @Override
    public VmReplicationMappingInfo getVmMappingInfo() {
        return vmMappingInfo;
    }

    public VmReplicationJobImpl setVmMappingInfo(VmReplicationMappingInfo vmMappingInfo) {
        this.vmMappingInfo = vmMappingInfo;
        return this;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public VmReplicationJobImpl setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    @Override
    public boolean isIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    /**
     * Delegates to the mapping info, so it throws NullPointerException if setVmMappingInfo was
     * never called or was given null.
     */
    @Override
    public Map<String, String> getVdiskMapping() {
        return vmMappingInfo.getVdiskMapping();
    }

    /**
     * Same delegation and the same precondition on vmMappingInfo as getVdiskMapping.
     */
    @Override
    public Map<String, String> getVnicMapping() {
        return vmMappingInfo.getVnicMapping();
    }

    @Override
    public TargetHostInfo getReplicaHostInfo() {
        return replicaHostInfo;
    }

    /**
     * Stores the replica host without assigning any role, unlike setTargetHostInfo.
     */
    public VmReplicationJobImpl setReplicaHostInfo(TargetHostInfo replicaHostInfo) {
        this.replicaHostInfo = replicaHostInfo;
        return this;
    }

    @Override
    public TargetHostInfo getTargetHostInfo() {
        return targetHostInfo;
    }

    public VmReplicationJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
        this.targetHostInfo = targetHostInfo;
        // Null is stored but skips the role step; a non-null host is changed in place to carry the
        // TARGET role, and that role stays on it even if the job later receives a different host.
        if (targetHostInfo != null) {
            targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    public VmReplicationJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
        this.sourceTransporter = sourceTransporter;
        // Roles are written onto the shared object itself: passing one transporter here and then
        // to setTargetTransporter leaves it marked TARGET, because the second call overwrites the
        // SOURCE set here.
        if (sourceTransporter != null) {
            sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    public VmReplicationJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        // Mirrors setSourceTransporter with the TARGET role; null is stored and left untouched.
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return this.customState;
    }

    /**
     * Returns void, as the overridden declaration requires, so unlike the other setters it cannot
     * be chained.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public boolean isEncryptData() {
        return encryptData;
    }


    @Override
    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    public VmReplicationJobImpl setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * Plain int, so a job whose count was never set reports 0 disks.
     */
    public VmReplicationJobImpl setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public String getInitialAnnotation() {
        return initialAnnotation;
    }

    public VmReplicationJobImpl setInitialAnnotation(String initialAnnotation) {
        this.initialAnnotation = initialAnnotation;
        return this;
    }

    @Override
    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public VmReplicationJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    @Override
    public JobObjectInfo getSourceVm() {
        return sourceVm;
    }

    @Override
    public boolean isUseStorageSnapshot() {
        return false;
    }

    @Override
    public NutanixHypervisorHostInfo getSourceHostInfo() {
        return sourceHostInfo;
    }

    /**
     * No role is assigned here, unlike setSourceVm and setSourceTransporter.
     */
    public VmReplicationJobImpl setSourceHostInfo(NutanixHypervisorHostInfo sourceHostInfo) {
        this.sourceHostInfo = sourceHostInfo;
        return this;
    }

    public VmReplicationJobImpl setSourceVm(JobObjectInfo sourceVm) {
        this.sourceVm = sourceVm;
        // Stores the VM and, when it is non-null, marks that object SOURCE in place, sharing that
        // state with any other holder of it.
        if (sourceVm != null) {
            sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    @Override
    public JobObjectInfo getTargetVm() {
        return targetVm;
    }

    public VmReplicationJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;
        // Same pattern as setSourceVm with the TARGET role.
        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    /**
     * A second accessor for the field read by isUseAppAwareProcessing, so the two always return
     * the same value.
     */
    public boolean getUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    public VmReplicationJobImpl setUseAppAwareProcessing(boolean useAppAwareProcessing) {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    /**
     * Reads the same field as isIgnoreAppAwareProcessingFailure.
     */
    public boolean getIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    public VmReplicationJobImpl setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure) {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    /**
     * Reads the same field as isEncryptData.
     */
    public boolean getEncryptData() {
        return encryptData;
    }

    public VmReplicationJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public String getTargetVmName() {
        return targetVmName;
    }

    /**
     * Only the name is kept here; nothing links it to targetVm, which is set separately.
     */
    public VmReplicationJobImpl setTargetVmName(String targetVmName) {
        this.targetVmName = targetVmName;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_FALLBACK_ACTION getDiffTrackingFallbackAction() {
        return diffTrackingFallbackAction;
    }

    public VmReplicationJobImpl setDiffTrackingFallbackAction(JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction) {
        this.diffTrackingFallbackAction = diffTrackingFallbackAction;
        return this;
    }

    @Override
    public boolean isResetCbt() {
        return this.resetCbt;
    }

    public VmReplicationJobImpl setResetCbt(boolean resetCbt) {
        this.resetCbt = resetCbt;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public VmReplicationJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public Credential getCredential() {
        return credential;
    }

    public VmReplicationJobImpl setCredential(Credential credential) {
        this.credential = credential;
        return this;
    }

    @Override
    public boolean isSkipSwap() {
        return this.skipSwap;
    }

    public VmReplicationJobImpl setSkipSwap(boolean skipSwap) {
        this.skipSwap = skipSwap;
        return this;
    }

    @Override
    public boolean isSkipUnusedBlocks() {
        return this.skipUnusedBlocks;
    }

    public VmReplicationJobImpl setSkipUnusedBlocks(boolean skipUnusedBlocks) {
        this.skipUnusedBlocks = skipUnusedBlocks;
        return this;
    }

    @Override
    public boolean isCheckSkipUnusedBlocks() {
        return this.checkSkipUnusedBlocks;
    }

    /**
     * Stored apart from skipUnusedBlocks; setting either flag does not change the other.
     */
    public VmReplicationJobImpl setCheckSkipUnusedBlocks(boolean checkSkipUnusedBlocks) {
        this.checkSkipUnusedBlocks = checkSkipUnusedBlocks;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public VmReplicationJobImpl setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    /**
     * Accepts null and passes it through unchanged; no range check is made on the size.
     */
    public VmReplicationJobImpl setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    @Override
    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    /**
     * No check is made here, so a negative value or null is stored as given.
     */
    public VmReplicationJobImpl setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public String toString() {
        // Puts each of the 32 fields on its own line. Nested objects, including the credential
        // (wrapped in quotes) and vmMappingInfo, are printed through their own toString.
        // customState is expanded with PluginUtils.dump between CRLF pairs, or printed as null
        // when it is unset. A job that only had setName called still lists every field, showing
        // null, false or 0 for the rest.
        return "VmReplicationJobImpl{" +
                "uuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n initialAnnotation='" + initialAnnotation + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate='" + formattedJobStartDate + '\'' +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceHostInfo=" + sourceHostInfo +
                ",\n replicaHostInfo=" + replicaHostInfo +
                ",\n targetHostInfo=" + targetHostInfo +
                ",\n sourceVm=" + sourceVm +
                ",\n targetVmName='" + targetVmName + '\'' +
                ",\n targetVm=" + targetVm +
                ",\n vmMappingInfo=" + vmMappingInfo +
                ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
                ",\n useAppAwareProcessing=" + useAppAwareProcessing +
                ",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n encryptData=" + encryptData +
                ",\n skipSwap=" + skipSwap +
                ",\n skipUnusedBlocks=" + skipUnusedBlocks +
                ",\n checkSkipUnusedBlocks=" + checkSkipUnusedBlocks +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n blockSize=" + blockSize +
                ",\n transportMode=" + transportMode +
                ",\n diffTrackingMode=" + diffTrackingMode +
                ",\n diffTrackingFallbackAction=" + diffTrackingFallbackAction +
                ",\n resetCbt=" + resetCbt +
                ",\n credential='" + credential + '\'' +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
