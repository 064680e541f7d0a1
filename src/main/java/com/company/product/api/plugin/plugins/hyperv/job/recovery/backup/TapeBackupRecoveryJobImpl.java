/*
 * Holds the settings of one recovery job and hands them out through the TapeBackupRecoveryJob
 * interface. A caller builds an instance by chaining setters, since most of them return this, and
 * later code reads the values back through the interface getters. Several setters also tag the
 * object they receive with a SOURCE or TARGET role from NotificationService.JOB_ROLE, so the
 * caller's own object is changed in place. toString prints every field on its own line, which is
 * meant for logs.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;

import org.joda.time.DateTime;

/**
 * A plain mutable holder with no synchronization and no validation: any field not set keeps the
 * Java default, which is null for objects, 0 for disksToProcess and false for the flags.
 */
public class TapeBackupRecoveryJobImpl implements TapeBackupRecoveryJob {

	private String uuid;
	private String name;
	private String initialAnnotation;
	private DateTime jobStartDate;
	private String formattedJobStartDate;

	/**
	 * Stays 0 unless setDisksToProcess is called, and no setter here checks the value for a range.
	 */
	private int disksToProcess;

	private TransporterHostInfo sourceTransporter;
	private TransporterHostInfo targetTransporter;
	/**
	 * Unlike sourceTransporter and targetTransporter, this one gets no role from its setter, so it
	 * keeps whatever role it already had.
	 */
	private TransporterHostInfo targetProxyTransporter;

	private PluginBackupDataStorage sourceBackupDataStorage;
	private TargetHostInfo targetHostInfo;
	private JobObjectInfo sourceBackupObject;
	private String sourceSavepointIdentifier;
	private String internalSourceIdentifier;
	private BackupRecoveryMappingInfo mappingInfo;
	private String targetVmName;
	private JobObjectInfo targetVm;
	private boolean powerVmOn;
	private boolean generateMac;
	private JobConstants.RECOVERY_TYPE recoveryType;
	private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
	private boolean encryptData;
	private boolean convertToThinDisk;
	/**
	 * Opaque bytes set only through the interface's setCustomState; the array reference is stored
	 * as given, so later changes to the caller's array show through this getter.
	 */
	private byte[] customState;
	/**
	 * A boxed Long, so null is a legal value separate from any number, and toString prints it as
	 * null.
	 */
	private Long bandwidthLimit;

	private boolean profilingEnabled;
	/**
	 * The explicit false here and on lastRecoveryPoint matches the default that nextSavepoint and
	 * profilingEnabled get without an initializer.
	 */
	private boolean singleRecoveryPoint = false;
	private boolean lastRecoveryPoint = false;
	private boolean nextSavepoint;

	private BackupEncryptionInfo backupEncryptionInfo;

	@Override
	public boolean isEncryptData() {
		return encryptData;
	}

	@Override
	public boolean isConvertToThinDisk() {
		return convertToThinDisk;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	public TapeBackupRecoveryJobImpl setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}

	@Override
	public DateTime getJobStartDate() {
		return jobStartDate;
	}

	public TapeBackupRecoveryJobImpl setJobStartDate(DateTime jobStartDate) {
		this.jobStartDate = jobStartDate;
		return this;
	}

	@Override
	public TransporterHostInfo getSourceTransporter() {
		return sourceTransporter;
	}

	/**
	 * Besides storing the reference, marks the same transporter object as SOURCE, so the role
	 * change is visible to every holder of that object. Passing null clears the field and skips
	 * the role call. If one object is later passed to setTargetTransporter, its role becomes
	 * TARGET, because the last call wins.
	 */
	public TapeBackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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
	 * The mirror of setSourceTransporter: stores the reference and tags a non-null transporter as
	 * TARGET.
	 */
	public TapeBackupRecoveryJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
		this.targetTransporter = targetTransporter;
		if (targetTransporter != null) {
			targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
		}
		return this;
	}


	@Override
	public PluginBackupDataStorage getSourceBackupDataStorage() {
		return sourceBackupDataStorage;
	}

	/**
	 * The storage object is tagged SOURCE in place. Null is stored without a role call.
	 */
	public TapeBackupRecoveryJobImpl setSourceBackupDataStorage(PluginBackupDataStorage sourceBackupDataStorage) {
		this.sourceBackupDataStorage = sourceBackupDataStorage;
		if (sourceBackupDataStorage != null) {
			sourceBackupDataStorage.setRole(NotificationService.JOB_ROLE.SOURCE);
		}
		return this;
	}

	@Override
	public TargetHostInfo getTargetHostInfo() {
		return targetHostInfo;
	}

	/**
	 * A non-null host info is tagged TARGET before this returns, so code that reads its role after
	 * this call sees TARGET.
	 */
	public TapeBackupRecoveryJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo) {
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

	public TapeBackupRecoveryJobImpl setName(String name) {
		this.name = name;
		return this;
	}

	@Override
	public BackupRecoveryMappingInfo getMappingInfo() {
		return mappingInfo;
	}

	public TapeBackupRecoveryJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo) {
		this.mappingInfo = mappingInfo;
		return this;
	}

	@Override
	public String getTargetVmName() {
		return targetVmName;
	}

	public TapeBackupRecoveryJobImpl setTargetVmName(String targetVmName) {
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

	public TapeBackupRecoveryJobImpl setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType) {
		this.recoveryType = recoveryType;
		return this;
	}

	@Override
	public byte[] getCustomState() {
		return customState;
	}

	/**
	 * Returns void rather than this, matching the interface signature, so it cannot sit in a
	 * setter chain. The array is not copied.
	 */
	@Override
	public void setCustomState(byte[] customState) {
		this.customState = customState;
	}

	@Override
	public int getDisksToProcess() {
		return disksToProcess;
	}

	public TapeBackupRecoveryJobImpl setDisksToProcess(int disksToProcess) {
		this.disksToProcess = disksToProcess;
		return this;
	}

	@Override
	public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
		return networkAccelerationMode;
	}

	public TapeBackupRecoveryJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
		this.networkAccelerationMode = networkAccelerationMode;
		return this;
	}

	@Override
	public String getSourceSavepointIdentifier() {
		return sourceSavepointIdentifier;
	}

	public TapeBackupRecoveryJobImpl setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
		this.sourceSavepointIdentifier = sourceSavepointIdentifier;
		return this;
	}

	@Override
	public String getInternalSourceIdentifier() {
		return internalSourceIdentifier;
	}

	public TapeBackupRecoveryJobImpl setInternalSourceIdentifier(String internalSourceIdentifier) {
		this.internalSourceIdentifier = internalSourceIdentifier;
		return this;
	}

	@Override
	public JobObjectInfo getSourceBackupObject() {
		return sourceBackupObject;
	}

	/**
	 * The backup object is tagged SOURCE in place. As with the transporters, handing the same
	 * JobObjectInfo to setTargetVm afterwards would re-tag it TARGET.
	 */
	public TapeBackupRecoveryJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject) {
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
	 * Tags a non-null target VM object as TARGET; null just clears the field.
	 */
	public TapeBackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
		this.targetVm = targetVm;
		if (targetVm != null) {
			targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
		}
		return this;
	}

	/**
	 * Reads the same field as isPowerVmOn, so both always agree. This form is not part of the
	 * interface.
	 */
	public boolean getPowerVmOn() {
		return powerVmOn;
	}

	public TapeBackupRecoveryJobImpl setPowerVmOn(boolean powerVmOn) {
		this.powerVmOn = powerVmOn;
		return this;
	}

	/**
	 * Same field as isGenerateMac, so both always return the same value.
	 */
	public boolean getGenerateMac() {
		return generateMac;
	}

	public TapeBackupRecoveryJobImpl setGenerateMac(boolean generateMac) {
		this.generateMac = generateMac;
		return this;
	}

	/**
	 * Same field as isEncryptData, which the interface exposes.
	 */
	public boolean getEncryptData() {
		return encryptData;
	}

	public TapeBackupRecoveryJobImpl setEncryptData(boolean encryptData) {
		this.encryptData = encryptData;
		return this;
	}

	/**
	 * Same field as isConvertToThinDisk.
	 */
	public boolean getConvertToThinDisk() {
		return convertToThinDisk;
	}

	public TapeBackupRecoveryJobImpl setConvertToThinDisk(boolean convertToThinDisk) {
		this.convertToThinDisk = convertToThinDisk;
		return this;
	}

	@Override
	public String getFormattedJobStartDate() {
		return formattedJobStartDate;
	}

	/**
	 * Stored on its own and never derived from jobStartDate here, so the two can disagree if the
	 * caller sets only one.
	 */
	public TapeBackupRecoveryJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
		this.formattedJobStartDate = formattedJobStartDate;
		return this;
	}

	@Override
	public String getInitialAnnotation() {
		return initialAnnotation;
	}

	public TapeBackupRecoveryJobImpl setInitialAnnotation(String initialAnnotation) {
		this.initialAnnotation = initialAnnotation;
		return this;
	}

	@Override
	public Long getBandwidthLimit() {
		return bandwidthLimit;
	}

	public TapeBackupRecoveryJobImpl setBandwidthLimit(Long bandwidthLimit) {
		this.bandwidthLimit = bandwidthLimit;
		return this;
	}

	@Override
	public boolean isProfilingEnabled() {
		return profilingEnabled;
	}

	public TapeBackupRecoveryJobImpl setProfilingEnabled(boolean profilingEnabled) {
		this.profilingEnabled = profilingEnabled;
		return this;
	}

	@Override
	public boolean isSingleRecoveryPoint() {
		return singleRecoveryPoint;
	}

	public TapeBackupRecoveryJobImpl setSingleRecoveryPoint(boolean singleRecoveryPoint) {
		this.singleRecoveryPoint = singleRecoveryPoint;
		return this;
	}

	@Override
	public boolean isLastRecoveryPoint() {
		return lastRecoveryPoint;
	}

	public TapeBackupRecoveryJobImpl setLastRecoveryPoint(boolean lastRecoveryPoint) {
		this.lastRecoveryPoint = lastRecoveryPoint;
		return this;
	}

	@Override
	public boolean isNextSavepoint() {
		return nextSavepoint;
	}

	public TapeBackupRecoveryJobImpl setNextSavepoint(boolean nextSavepoint) {
		this.nextSavepoint = nextSavepoint;
		return this;
	}

	@Override
	public TransporterHostInfo getTargetProxyTransporter() {
		return targetProxyTransporter;
	}

	/**
	 * Stores the reference only and leaves the transporter's role untouched, unlike the other
	 * transporter setters.
	 */
	public TapeBackupRecoveryJobImpl setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter) {
		this.targetProxyTransporter = targetProxyTransporter;
		return this;
	}

	@Override
	public BackupEncryptionInfo getBackupEncryptionInfo() {
		return backupEncryptionInfo;
	}

	public TapeBackupRecoveryJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
		this.backupEncryptionInfo = backupEncryptionInfo;
		return this;
	}

	/**
	 * Builds one multi-line string with "\n" before each field name. String fields are wrapped in
	 * single quotes, so a null name prints as name='null'. Other objects rely on their own
	 * toString. customState is the only field that is transformed: when it is null the text is
	 * customState=null, and otherwise the PluginUtils.dump output of the bytes sits between a CRLF
	 * before and a CRLF after.
	 */
	@Override
	public String toString() {
		return "TapeBackupRecoveryJobImpl{" +
				"\nuuid='" + uuid + '\'' +
				",\n name='" + name + '\'' +
				",\n initialAnnotation='" + initialAnnotation + '\'' +
				",\n jobStartDate=" + jobStartDate +
				",\n formattedJobStartDate=" + formattedJobStartDate +
				",\n disksToProcess=" + disksToProcess +
				",\n sourceTransporter=" + sourceTransporter +
				",\n targetTransporter=" + targetTransporter +
				",\n targetProxyTransporter=" + targetProxyTransporter +
				",\n sourceBackupDataStorage=" + sourceBackupDataStorage +
				",\n targetHostInfo=" + targetHostInfo +
				",\n sourceBackupObject=" + sourceBackupObject +
				",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
				",\n internalSourceIdentifier='" + internalSourceIdentifier + '\'' +
				",\n mappingInfo=" + mappingInfo +
				",\n targetVmName='" + targetVmName + '\'' +
				",\n targetVm=" + targetVm +
				",\n powerVmOn=" + powerVmOn +
				",\n generateMac=" + generateMac +
				",\n recoveryType=" + recoveryType +
				",\n networkAccelerationMode=" + networkAccelerationMode +
				",\n encryptData=" + encryptData +
				",\n convertToThinDisk=" + convertToThinDisk +
				",\n bandwidthLimit=" + bandwidthLimit +
				",\n profilingEnabled=" + profilingEnabled +
				",\n singleRecoveryPoint=" + singleRecoveryPoint +
				",\n lastRecoveryPoint=" + lastRecoveryPoint +
				",\n nextSavepoint=" + nextSavepoint +
				",\n customState=" + (customState != null ? ("\r\n" + PluginUtils.dump(customState) + "\r\n") : null) +
				'}';
	}
}
