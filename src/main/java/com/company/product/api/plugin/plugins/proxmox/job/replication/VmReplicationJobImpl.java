/*
 * Holds the settings and runtime state of one Proxmox VM replication job as a mutable bean behind
 * the VmReplicationJob interface. Callers build it by chaining setters, each of which stores its
 * argument and returns this. The job code then reads the values back through the interface
 * getters. The setters for the source and target hosts, transporters and VMs also stamp a SOURCE
 * or TARGET notification role onto the object passed in, so attaching an object changes it. Disk
 * and NIC mappings are not stored here directly; they are read through the held
 * VmReplicationMappingInfo.
 */
package com.company.product.api.plugin.plugins.proxmox.job.replication;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.proxmox.common.ProxmoxHypervisorHostInfo;
import com.company.product.api.plugin.plugins.proxmox.job.common.TargetHostInfo;

import java.util.Map;

import org.joda.time.DateTime;

/**
 * No constructor is declared, so a new instance has null references, disksToProcess of 0 and every
 * boolean false until the setters run.
 */
public class VmReplicationJobImpl implements VmReplicationJob {

	private String uuid;

	private String name;

	private String initialAnnotation;

	/**
	 * jobStartDate and formattedJobStartDate are set independently. Neither setter derives or
	 * updates the other, so callers must keep the two consistent.
	 */
	private DateTime jobStartDate;
	private String formattedJobStartDate;
	private int disksToProcess;

	private TransporterHostInfo sourceTransporter;
	private TransporterHostInfo targetTransporter;

	private ProxmoxHypervisorHostInfo sourceHostInfo;
	private TargetHostInfo replicaHostInfo;
	private TargetHostInfo targetHostInfo;

	private JobObjectInfo sourceVm;
	private String targetVmName;
	private JobObjectInfo targetVm;

	/**
	 * Backs getVdiskMapping and getVnicMapping, so it must be set before either of those getters
	 * is called.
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
	 * Boxed, so it stays null until it is set, unlike the primitive fields, which start at 0 or
	 * false.
	 */
	private Integer blockSize;
	private JobConstants.TRANSPORT_MODE transportMode;
	private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
	private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;
	private boolean resetCbt;

	/**
	 * Opaque state bytes that are held by reference and printed by toString through
	 * PluginUtils.dump.
	 */
	private byte[] customState;

	/**
	 * Boxed like blockSize, so getBandwidthLimit returns null until setBandwidthLimit is called.
	 */
	private Long bandwidthLimit;
	private String timestampFormat;

	private BackupEncryptionInfo backupEncryptionInfo;

	private JobConstants.PROXMOX_API_BEHAVIOR apiBehavior;

	@Override
	public JobConstants.TRANSPORT_MODE getTransportMode() {
		return transportMode;
	}

	/**
	 * Sets the value that getTransportMode returns. Its name says transporter rather than
	 * transport, so search for this name when tracing where the transport mode is assigned.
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
	 * Delegates to vmMappingInfo, so it throws NullPointerException if setVmMappingInfo was never
	 * called or was given null.
	 */
	@Override
	public Map<String, String> getVdiskMapping() {
		return vmMappingInfo.getVdiskMapping();
	}

	/**
	 * Has the same delegation and the same non-null precondition on vmMappingInfo as
	 * getVdiskMapping.
	 */
	@Override
	public Map<String, String> getVnicMapping() {
		return vmMappingInfo.getVnicMapping();
	}

	@Override
	public ProxmoxHypervisorHostInfo getSourceHostInfo() {
		return sourceHostInfo;
	}

	/**
	 * Stores the host and, when it is non-null, tags it with the SOURCE role. Passing null only
	 * clears the field and touches no object.
	 */
	public VmReplicationJobImpl setSourceHostInfo(ProxmoxHypervisorHostInfo sourceHostInfo) {
		this.sourceHostInfo = sourceHostInfo;
		if (sourceHostInfo != null) {
			sourceHostInfo.setRole(NotificationService.JOB_ROLE.SOURCE);
		}
		return this;
	}

	@Override
	public TargetHostInfo getReplicaHostInfo() {
		return replicaHostInfo;
	}

	/**
	 * Unlike the other host and transporter setters, this one leaves the role of the passed object
	 * unchanged.
	 */
	public VmReplicationJobImpl setReplicaHostInfo(TargetHostInfo replicaHostInfo) {
		this.replicaHostInfo = replicaHostInfo;
		return this;
	}

	@Override
	public TargetHostInfo getTargetHostInfo() {
		return targetHostInfo;
	}

	/**
	 * Stores the host and, when it is non-null, tags it with the TARGET role. Passing null only
	 * clears the field.
	 */
	public VmReplicationJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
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
	 * Tags a non-null transporter as SOURCE, mirroring setSourceHostInfo.
	 */
	public VmReplicationJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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
	 * Tags a non-null transporter as TARGET, mirroring setTargetHostInfo.
	 */
	public VmReplicationJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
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
	 * Declared by the interface and returns void, so unlike the other setters it cannot be
	 * chained. The array is kept as given, so later writes by the caller show through
	 * getCustomState and toString.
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
	 * Plain count with no range check; a fresh instance reports 0.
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

	/**
	 * Always false for this job type. No field backs it and no setter can change it.
	 */
	@Override
	public boolean isUseStorageSnapshot() {
		return false;
	}

	/**
	 * Stores the VM and, when it is non-null, tags it with the SOURCE role. For example, after
	 * setSourceVm(vm), both getSourceVm() and vm's own role describe it as the source. Passing
	 * null only clears the field.
	 */
	public VmReplicationJobImpl setSourceVm(JobObjectInfo sourceVm) {
		this.sourceVm = sourceVm;
		if (sourceVm != null) {
			sourceVm.setRole(NotificationService.JOB_ROLE.SOURCE);
		}
		return this;
	}

	@Override
	public JobObjectInfo getTargetVm() {
		return targetVm;
	}

	/**
	 * Stores the VM and, when it is non-null, tags it with the TARGET role.
	 */
	public VmReplicationJobImpl setTargetVm(JobObjectInfo targetVm) {
		this.targetVm = targetVm;
		if (targetVm != null) {
			targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
		}
		return this;
	}

	/**
	 * Get-prefixed twin of isUseAppAwareProcessing that reads the same field, so the two can never
	 * disagree.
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
		return resetCbt;
	}

	public VmReplicationJobImpl setResetCbt(boolean resetCbt) {
		this.resetCbt = resetCbt;
		return this;
	}

	@Override
	public String getFormattedJobStartDate() {
		return formattedJobStartDate;
	}

	/**
	 * Stored as given; it is not computed from jobStartDate or timestampFormat.
	 */
	public VmReplicationJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
		this.formattedJobStartDate = formattedJobStartDate;
		return this;
	}

	@Override
	public boolean isSkipSwap() {
		return skipSwap;
	}

	public VmReplicationJobImpl setSkipSwap(boolean skipSwap) {
		this.skipSwap = skipSwap;
		return this;
	}

	@Override
	public boolean isSkipUnusedBlocks() {
		return skipUnusedBlocks;
	}

	public VmReplicationJobImpl setSkipUnusedBlocks(boolean skipUnusedBlocks) {
		this.skipUnusedBlocks = skipUnusedBlocks;
		return this;
	}

	@Override
	public boolean isCheckSkipUnusedBlocks() {
		return checkSkipUnusedBlocks;
	}

	public VmReplicationJobImpl setCheckSkipUnusedBlocks(boolean checkSkipUnusedBlocks) {
		this.checkSkipUnusedBlocks = checkSkipUnusedBlocks;
		return this;
	}

	@Override
	public Long getBandwidthLimit() {
		return bandwidthLimit;
	}

	public VmReplicationJobImpl setBandwidthLimit(Long bandwidthLimit) {
		this.bandwidthLimit = bandwidthLimit;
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
	public BackupEncryptionInfo getBackupEncryptionInfo() {
		return backupEncryptionInfo;
	}

	public VmReplicationJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
		this.backupEncryptionInfo = backupEncryptionInfo;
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
	public String getTimestampFormat() {
		return timestampFormat;
	}

	/**
	 * Stored and returned only. Nothing in this class applies the format, and toString does not
	 * print it.
	 */
	public VmReplicationJobImpl setTimestampFormat(String timestampFormat) {
		this.timestampFormat = timestampFormat;
		return this;
	}

	public JobConstants.PROXMOX_API_BEHAVIOR getApiBehavior() {
		return apiBehavior;
	}

	/**
	 * Held for callers that use this class directly; toString does not print it.
	 */
	public VmReplicationJobImpl setApiBehavior(JobConstants.PROXMOX_API_BEHAVIOR apiBehavior) {
		this.apiBehavior = apiBehavior;
		return this;
	}

	@Override
	public String toString() {
		// Builds a brace-wrapped block with one field per line. String fields are quoted, other
		// values use their own toString, and null references print as null. For example, a name of
		// r1 yields the line name='r1', followed by a newline. customState, when set, is printed
		// through PluginUtils.dump between CRLF pairs, and otherwise prints as null.
		// timestampFormat and apiBehavior are left out.
		return "VmReplicationJobImpl{\n" +
				"uuid='" + uuid + '\'' + ",\n" +
				" name='" + name + '\'' + ",\n" +
				" initialAnnotation='" + initialAnnotation + '\'' + ",\n" +
				" jobStartDate=" + jobStartDate + ",\n" +
				" formattedJobStartDate=" + formattedJobStartDate + ",\n" +
				" disksToProcess=" + disksToProcess + ",\n" +
				" sourceTransporter=" + sourceTransporter + ",\n" +
				" targetTransporter=" + targetTransporter + ",\n" +
				" sourceHostInfo=" + sourceHostInfo + ",\n" +
				" replicaHostInfo=" + replicaHostInfo + ",\n" +
				" targetHostInfo=" + targetHostInfo + ",\n" +
				" sourceVm=" + sourceVm + ",\n" +
				" targetVmName='" + targetVmName + '\'' + ",\n" +
				" targetVm=" + targetVm + ",\n" +
				" vmMappingInfo=" + vmMappingInfo + ",\n" +
				" lastSavepointUuid='" + lastSavepointUuid + '\'' + ",\n" +
				" useAppAwareProcessing=" + useAppAwareProcessing + ",\n" +
				" ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure + ",\n" +
				" networkAccelerationMode=" + networkAccelerationMode + ",\n" +
				" encryptData=" + encryptData + ",\n" +
				" skipSwap=" + skipSwap + ",\n" +
				" skipUnusedBlocks=" + skipUnusedBlocks + ",\n" +
				" checkSkipUnusedBlocks=" + checkSkipUnusedBlocks + ",\n" +
				" profilingEnabled=" + profilingEnabled + ",\n" +
				" blockSize=" + blockSize + ",\n" +
				" transportMode=" + transportMode + ",\n" +
				" diffTrackingMode=" + diffTrackingMode + ",\n" +
				" diffTrackingFallbackAction=" + diffTrackingFallbackAction + ",\n" +
				" resetCbt=" + resetCbt + ",\n" +
				" bandwidthLimit=" + bandwidthLimit + ",\n" +
				" backupEncryptionInfo=" + (backupEncryptionInfo != null ? backupEncryptionInfo.toString() : backupEncryptionInfo) + ",\n" +
				" customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
				'}';
	}

}
