/*
 * Mutable holder for the settings of one replication job that copies a backup to a target host,
 * read by callers through the BackupReplicationJob interface. Callers build it with chained
 * setters, each returning this, and read values back through the interface getters. Setters for
 * source and target participants also set a NotificationService.JOB_ROLE on the object passed in,
 * so those objects are changed in place. No setter checks its value or derives one field from
 * another, and toString writes out every field.
 */
package com.company.product.api.plugin.plugins.vmware.job.replication.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.recovery.backup.BackupRecoveryMappingInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;

import org.joda.time.DateTime;

/**
 * No constructor is declared, so every field holds its Java default (null, false or 0) until its
 * setter runs.
 */
public class BackupReplicationJobImpl implements BackupReplicationJob {
	private String uuid;

	private String name;
	private String initialAnnotation;

	private DateTime jobStartDate;
	/**
	 * Stored apart from jobStartDate: setting either one leaves the other untouched, and
	 * timestampFormat is not applied to it in this class.
	 */
	private String formattedJobStartDate;

	/**
	 * Stays 0 when setDisksToProcess is never called; the setter accepts any int, negatives
	 * included, without checks.
	 */
	private int disksToProcess;

	private TransporterHostInfo sourceTransporter;
	private VmwareTransporterHostInfo targetTransporter;

	private PluginBackupRepository sourceBackupRepository;

	private TargetHostInfo targetHostInfo;
	private TargetHostInfo replicaHostInfo;

	private JobObjectInfo sourceBackupObject;

	private String lastBackupSavepointUuid;

	private String targetVmName;
	private JobObjectInfo targetVm;

	private String lastSavepointUuid;

	private BackupRecoveryMappingInfo mappingInfo;

	private boolean encryptData;
	private boolean convertToThinDisk;

	/**
	 * Held by reference, so later changes to the array passed to setCustomState, or to the one
	 * getCustomState returns, show up in this job.
	 */
	private byte[] customState;

	/**
	 * Boxed, so it can be null as well as 0; toString prints a null value as the word null.
	 */
	private Long bandwidthLimit;

	private boolean profilingEnabled;

	private BackupEncryptionInfo backupEncryptionInfo;

	private String timestampFormat;

	@Override
	public String getName() {
		return name;
	}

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
	public TargetHostInfo getReplicaHostInfo() {
		return replicaHostInfo;
	}

	/**
	 * Unlike setTargetHostInfo, this stores the value without calling setRole, so the replica host
	 * keeps whatever role it already had; if the same TargetHostInfo is also passed to
	 * setTargetHostInfo, it ends up tagged TARGET.
	 */
	public BackupReplicationJobImpl setReplicaHostInfo(TargetHostInfo replicaHostInfo) {
		this.replicaHostInfo = replicaHostInfo;

		return this;
	}

	@Override
	public TargetHostInfo getTargetHostInfo() {
		return targetHostInfo;
	}

	/**
	 * Stores the reference and, when it is not null, sets the role TARGET on that same instance; a
	 * null argument clears the field without error.
	 */
	public BackupReplicationJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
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
	 * Tags the transporter as SOURCE; if one instance is passed here and later to
	 * setTargetTransporter, the last call decides its role, since both mutate the same object.
	 */
	public BackupReplicationJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
		this.sourceTransporter = sourceTransporter;
		if (sourceTransporter != null) {
			sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
		}

		return this;
	}

	@Override
	public VmwareTransporterHostInfo getTargetTransporter() {
		return targetTransporter;
	}

	public BackupReplicationJobImpl setTargetTransporter(VmwareTransporterHostInfo targetTransporter) {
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
	 * Marks the repository as SOURCE before returning this for chaining; a null argument skips the
	 * tagging and just clears the field.
	 */
	public BackupReplicationJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository) {
		this.sourceBackupRepository = sourceBackupRepository;
		if (sourceBackupRepository != null) {
			sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
		}

		return this;
	}

	@Override
	public byte[] getCustomState() {
		return customState;
	}

	/**
	 * Returns void because it implements the interface method, so unlike the other setters it
	 * cannot be used in a chain.
	 */
	@Override
	public void setCustomState(byte[] customState) {
		this.customState = customState;
	}

	/**
	 * Reads the same field as getEncryptData; both accessors exist and neither is marked as
	 * overriding an interface method.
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
	 * Tags the target VM object as TARGET; targetVmName is a separate field and is not filled in
	 * from this object.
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
	public BackupRecoveryMappingInfo getMappingInfo() {
		return mappingInfo;
	}

	public BackupReplicationJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
		this.mappingInfo = mappingInfo;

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
	public JobObjectInfo getSourceBackupObject() {
		return sourceBackupObject;
	}

	/**
	 * Sets the SOURCE role before storing the reference; the order has no visible effect, since
	 * both steps touch the same instance.
	 */
	public BackupReplicationJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject) {
		if (sourceBackupObject != null) {
			sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
		}

		this.sourceBackupObject = sourceBackupObject;

		return this;
	}

	@Override
	public String getTargetVmName() {
		return targetVmName;
	}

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
	public String getLastBackupSavepointUuid() {
		return lastBackupSavepointUuid;
	}

	public BackupReplicationJobImpl setLastBackupSavepointUuid(String lastBackupSavepointUuid) {
		this.lastBackupSavepointUuid = lastBackupSavepointUuid;

		return this;
	}

	@Override
	public boolean isProfilingEnabled() {
		return profilingEnabled;
	}

	public BackupReplicationJobImpl setProfilingEnabled(boolean profilingEnabled) {
		this.profilingEnabled = profilingEnabled;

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

	public BackupReplicationJobImpl setTimestampFormat(String timestampFormat) {
		this.timestampFormat = timestampFormat;

		return this;
	}

	@Override
	public String toString() {
		// Puts each field on its own line; backupEncryptionInfo is passed through
		// GlobalRenderingService instead of being concatenated directly, customState is rendered
		// by PluginUtils.dump between CRLF breaks, and null values print as null.
		return "BackupReplicationJobImpl{" +
				"\n uuid='" + uuid + '\'' +
				",\n name='" + name + '\'' +
				",\n initialAnnotation='" + initialAnnotation + '\'' +
				",\n jobStartDate=" + jobStartDate +
				",\n formattedJobStartDate='" + formattedJobStartDate + '\'' +
				",\n disksToProcess=" + disksToProcess +
				",\n sourceTransporter=" + sourceTransporter +
				",\n targetTransporter=" + targetTransporter +
				",\n sourceBackupRepository=" + sourceBackupRepository +
				",\n targetHostInfo=" + targetHostInfo +
				",\n replicaHostInfo=" + replicaHostInfo +
				",\n sourceBackupObject=" + sourceBackupObject +
				",\n lastBackupSavepointUuid='" + lastBackupSavepointUuid + '\'' +
				",\n targetVmName='" + targetVmName + '\'' +
				",\n targetVm=" + targetVm +
				",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
				",\n mappingInfo=" + mappingInfo +
				",\n encryptData=" + encryptData +
				",\n convertToThinDisk=" + convertToThinDisk +
				",\n bandwidthLimit=" + bandwidthLimit +
				",\n profilingEnabled=" + profilingEnabled +
				",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
				",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
				'}';
	}
}
