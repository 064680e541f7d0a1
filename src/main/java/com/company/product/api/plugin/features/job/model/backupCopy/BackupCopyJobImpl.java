/*
 * Holds the settings of one backup copy job as a mutable value object: callers fill it in through
 * chained setters, and the rest of the program reads it back through the BackupCopyJob getters.
 * Most setters return this, so a whole job can be built in one expression, but setCustomState
 * returns void because it implements the interface method. The setters for the source and target
 * transporters, data storages and backup objects also stamp a SOURCE or TARGET role onto the
 * object passed in, so that object itself records which side it was assigned to. toString writes
 * most fields on separate lines and turns the byte-array fields into text.
 */
package com.company.product.api.plugin.features.job.model.backupCopy;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.AbstractPluginBackupObject;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

/**
 * Implementation of the BackupCopyJob interface
 */
public class BackupCopyJobImpl implements BackupCopyJob {
	private String uuid;
	private String name;
	private DateTime jobStartDate;
	/**
	 * Kept apart from jobStartDate, so setting either one leaves the other unchanged; callers must
	 * keep the two consistent themselves.
	 */
	private String formattedJobStartDate;
	/**
	 * Stays 0 until setDisksToProcess is called, since it is a primitive with no initializer.
	 */
	private int disksToProcess;
	private TransporterHostInfo sourceTransporter;
	private TransporterHostInfo sourceProxyTransporter;
	private TransporterHostInfo targetTransporter;
	private TransporterHostInfo targetProxyTransporter;
	private PluginBackupDataStorage sourceBackupDataStorage;
	private JobObjectInfo sourceBackupObject;
	private String sourceSavepointIdentifier;
	private String internalSourceIdentifier;
	/**
	 * The array reference is stored and returned as is, with no copy, so changes a caller makes to
	 * the array are seen through the getter.
	 */
	private byte[] sourceSavepointMetadata;
	private PluginBackupDataStorage targetBackupDataStorage;
	private JobObjectInfo targetBackupObject;
	private String previousTargetSavepointIdentifier;
	private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
	/**
	 * Defaults to false; isEncryptData and getEncryptData both read this one field.
	 */
	private boolean encryptData;
	private boolean fullBackup;
	private JobConstants.FULL_BACKUP_MODE fullBackupMode;
	private AbstractPluginBackupObject.SOURCE_TYPE sourceType;
	/**
	 * The only field whose setter is part of the interface, which is why its setter returns void
	 * rather than this.
	 */
	private byte[] customState;
	/**
	 * A boxed Long, so null (never set) is distinct from an explicit 0, and the getter returns
	 * null unchanged.
	 */
	private Long bandwidthLimit;
	private boolean profilingEnabled;
	private BackupEncryptionInfo backupEncryptionInfo;
	/**
	 * Stays null unless setCustomTargetBackupUuid is called; nothing in this class derives it from
	 * uuid.
	 */
	private String customTargetBackupUuid;
	private byte[] sourceVmMetadata;
	/**
	 * Defaults to false until setNextSavepoint is called.
	 */
	private boolean nextSavepoint;

	@Override
	public String getUuid() {
		return this.uuid;
	}
	public BackupCopyJobImpl setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}

	@Override
	public String getName() {
		return this.name;
	}
	public BackupCopyJobImpl setName(String name) {
		this.name = name;
		return this;
	}


	@Override
	public DateTime getJobStartDate() {
		return this.jobStartDate;
	}
	public BackupCopyJobImpl setJobStartDate(DateTime jobStartDate) {
		this.jobStartDate = jobStartDate;
		return this;
	}


	@Override
	public int getDisksToProcess() {
		return this.disksToProcess;
	}
	public BackupCopyJobImpl setDisksToProcess(int disksToProcess) {
		this.disksToProcess = disksToProcess;
		return this;
	}


	@Override
	public TransporterHostInfo getSourceTransporter() {
		return this.sourceTransporter;
	}
	/**
	 * The role is written onto the argument itself, so the last setter to receive an instance
	 * decides its role. For example, passing the same TransporterHostInfo to setSourceTransporter
	 * and then to setTargetTransporter leaves its role as TARGET, and both fields point at it.
	 * Passing null clears the field and does not touch the role of the object that was stored
	 * before.
	 */
	public BackupCopyJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
		this.sourceTransporter = sourceTransporter;

		if(this.sourceTransporter != null) {
			this.sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
		}
		return this;
	}


	@Override
	public TransporterHostInfo getSourceProxyTransporter() {
		return this.sourceProxyTransporter;
	}
	/**
	 * Unlike setSourceTransporter, this setter stamps no role on the proxy transporter, so its
	 * role stays whatever it was before.
	 */
	public BackupCopyJobImpl setSourceProxyTransporter(TransporterHostInfo sourceProxyTransporter) {
		this.sourceProxyTransporter = sourceProxyTransporter;
		return this;
	}


	@Override
	public TransporterHostInfo getTargetTransporter() {
		return this.targetTransporter;
	}
	public BackupCopyJobImpl setTargetTransporter(TransporterHostInfo targetTransporter) {
		this.targetTransporter = targetTransporter;

		if(this.targetTransporter != null) {
			this.targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
		}
		return this;
	}


	@Override
	public TransporterHostInfo getTargetProxyTransporter() {
		return this.targetProxyTransporter;
	}
	/**
	 * As with the source proxy, no TARGET role is stamped here, unlike setTargetTransporter.
	 */
	public BackupCopyJobImpl setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter) {
		this.targetProxyTransporter = targetProxyTransporter;
		return this;
	}


	@Override
	public PluginBackupDataStorage getSourceBackupDataStorage() {
		return this.sourceBackupDataStorage;
	}
	/**
	 * Follows the same pattern as the transporter setters: a non-null storage gets role SOURCE,
	 * and a null argument only clears the field.
	 */
	public BackupCopyJobImpl setSourceBackupDataStorage(PluginBackupDataStorage sourceBackupDataStorage) {
		this.sourceBackupDataStorage = sourceBackupDataStorage;
		if(this.sourceBackupDataStorage != null) {
			this.sourceBackupDataStorage.setRole(NotificationService.JOB_ROLE.SOURCE);
		}
		return this;
	}


	@Override
	public PluginBackupDataStorage getTargetBackupDataStorage() {
		return this.targetBackupDataStorage;
	}
	/**
	 * A non-null storage gets role TARGET. If one instance is passed to both storage setters, it
	 * ends up with the role of whichever setter ran last.
	 */
	public BackupCopyJobImpl setTargetBackupDataStorage(PluginBackupDataStorage targetBackupDataStorage) {
		this.targetBackupDataStorage = targetBackupDataStorage;
		if(this.targetBackupDataStorage != null) {
			this.targetBackupDataStorage.setRole(NotificationService.JOB_ROLE.TARGET);
		}
		return this;
	}

	@Override
	public String getSourceSavepointIdentifier() {
		return this.sourceSavepointIdentifier;
	}
	public BackupCopyJobImpl setSourceSavepointIdentifier(String sourceSavepointIdentifier) {
		this.sourceSavepointIdentifier = sourceSavepointIdentifier;
		return this;
	}

	@Override
	public String getInternalSourceIdentifier() {
		return this.internalSourceIdentifier;
	}
	public BackupCopyJobImpl setInternalSourceIdentifier(String internalSourceIdentifier) {
		this.internalSourceIdentifier = internalSourceIdentifier;
		return this;
	}

	@Override
	public boolean isEncryptData() {
		return this.encryptData;
	}

	@Override
	public boolean isFullBackup() {
		return this.fullBackup;
	}

	@Override
	public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
		return this.fullBackupMode;
	}

	@Override
    public byte[] getCustomState() {
       return this.customState;
    }

	/**
	 * Because this returns void, it cannot take part in a setter chain and has to be a separate
	 * statement after the chain.
	 */
	@Override
	public void setCustomState(byte[] customState) {
    	this.customState = customState;
	}


	@Override
	public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
		return networkAccelerationMode;
	}

	public BackupCopyJobImpl setNetworkAccelerationMode(
			JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
		this.networkAccelerationMode = networkAccelerationMode;
		return this;
	}


	@Override
	public JobObjectInfo getSourceBackupObject() {
		return this.sourceBackupObject;
	}
	/**
	 * The SOURCE role is set on the JobObjectInfo passed in, the same way the source transporter
	 * and storage setters do it.
	 */
	public BackupCopyJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject) {
		this.sourceBackupObject = sourceBackupObject;

		if(this.sourceBackupObject != null) {
			this.sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
		}

		return this;
	}



	@Override
	public JobObjectInfo getTargetBackupObject() {
		return this.targetBackupObject;
	}
	/**
	 * The TARGET role is set on the JobObjectInfo passed in; a null argument leaves any previously
	 * stored object's role unchanged.
	 */
	public BackupCopyJobImpl setTargetBackupObject(JobObjectInfo targetBackupObject) {
		this.targetBackupObject = targetBackupObject;

		if(this.targetBackupObject != null) {
			this.targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
		}
		return this;
	}


	@Override
	public String getPreviousTargetSavepointIdentifier() {
		return this.previousTargetSavepointIdentifier;
	}
	public BackupCopyJobImpl setPreviousTargetSavepointIdentifier(String previousTargetSavepointIdentifier) {
		this.previousTargetSavepointIdentifier = previousTargetSavepointIdentifier;
		return this;
	}

	/**
	 * Returns the same field as isEncryptData, but it is not part of the interface, so only
	 * callers using the concrete type can reach it.
	 */
	public boolean getEncryptData() {
		return encryptData;
	}

	public BackupCopyJobImpl setEncryptData(boolean encryptData) {
		this.encryptData = encryptData;
		return this;
	}

	@Override
	public String getFormattedJobStartDate() {
		return formattedJobStartDate;
	}

	public BackupCopyJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
		this.formattedJobStartDate = formattedJobStartDate;
		return this;
	}

	/**
	 * Only the flag is set here; fullBackupMode is a separate field and must be set on its own
	 * through setFullBackupMode.
	 */
	public BackupCopyJobImpl setFullBackup(boolean fullBackup) {
		this.fullBackup = fullBackup;
		return this;
	}


	public BackupCopyJobImpl setFullBackupMode(
			JobConstants.FULL_BACKUP_MODE fullBackupMode) {
		this.fullBackupMode = fullBackupMode;
		return this;
	}

	@Override
	public Long getBandwidthLimit() {
		return bandwidthLimit;
	}

	public BackupCopyJobImpl setBandwidthLimit(Long bandwidthLimit) {
		this.bandwidthLimit = bandwidthLimit;
		return this;
	}

	@Override
	public byte[] getSourceSavepointMetadata() {
		return sourceSavepointMetadata;
	}

	public BackupCopyJobImpl setSourceSavepointMetadata(byte[] sourceSavepointMetadata) {
		this.sourceSavepointMetadata = sourceSavepointMetadata;
		return this;
	}

	@Override
	public boolean isProfilingEnabled() {
		return this.profilingEnabled;
	}


	public BackupCopyJobImpl setProfilingEnabled(boolean profilingEnabled) {
		this.profilingEnabled = profilingEnabled;
		return this;
	}

	@Override
	public AbstractPluginBackupObject.SOURCE_TYPE getSourceType() {
		return sourceType;
	}

	public BackupCopyJobImpl setSourceType(final AbstractPluginBackupObject.SOURCE_TYPE sourceType) {
		this.sourceType = sourceType;
		return this;
	}

	@Override
	public BackupEncryptionInfo getBackupEncryptionInfo() {
		return backupEncryptionInfo;
	}

	public BackupCopyJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
		this.backupEncryptionInfo = backupEncryptionInfo;
		return this;
	}

	@Override
	public String getCustomTargetBackupUuid() {
		return this.customTargetBackupUuid;
	}

	public BackupCopyJobImpl setCustomTargetBackupUuid(final String customTargetBackupUuid) {
		this.customTargetBackupUuid = customTargetBackupUuid;
		return this;
	}

	public byte[] getSourceVmMetadata() {
		return sourceVmMetadata;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in sourceVmMetadata and
	 * returned by getSourceVmMetadata without being copied.
	 */
	public BackupCopyJobImpl setSourceVmMetadata(byte[] vmIncrementalityMetaData) {
		this.sourceVmMetadata = vmIncrementalityMetaData;
		return this;
	}

	public BackupCopyJobImpl setNextSavepoint(boolean nextSavepoint) {
		this.nextSavepoint = nextSavepoint;
		return this;
	}

	@Override
	public boolean isNextSavepoint() {
		return nextSavepoint;
	}

	/**
	 * Puts each field on its own line after a newline, for multi-line log output; a field that was
	 * never set prints as null.
	 */
	@Override
	public String toString() {
		// sourceSavepointMetadata is decoded as UTF-8, and null becomes an empty string rather
		// than null. backupEncryptionInfo goes through GlobalRenderingService instead of its own
		// toString, and only when it is non-null. The encryption mode is printed only when both
		// the info and its mode are non-null, so a null mode is never dereferenced. customState,
		// when present, is rendered by PluginUtils.dump and wrapped in CRLF pairs.
		return "BackupCopyJobImpl{" +
				"\nuuid='" + uuid + '\'' +
				",\n name='" + name + '\'' +
				",\n jobStartDate=" + jobStartDate +
				",\n formattedJobStartDate=" + formattedJobStartDate +
				",\n disksToProcess=" + disksToProcess +
				",\n sourceTransporter=" + sourceTransporter +
				",\n targetTransporter=" + targetTransporter +
				",\n sourceBackupDataStorage=" + sourceBackupDataStorage +
				",\n sourceBackupObject='" + sourceBackupObject + '\'' +
				",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
				",\n sourceSavepointMetadata=" + new String(sourceSavepointMetadata != null ? sourceSavepointMetadata : new byte[0], StandardCharsets.UTF_8) +
				",\n targetBackupDataStorage=" + targetBackupDataStorage +
				",\n targetBackupObject='" + targetBackupObject + '\'' +
				",\n previousTargetSavepointIdentifier=" + previousTargetSavepointIdentifier +
				",\n internalSourceIdentifier=" + internalSourceIdentifier +
				",\n nextSavepoint=" + nextSavepoint +
				",\n networkAccelerationMode=" + networkAccelerationMode +
				",\n encryptData=" + encryptData +
				",\n fullBackup=" + fullBackup +
				",\n fullBackupMode=" + fullBackupMode +
				",\n bandwidthLimit=" + bandwidthLimit +
				",\n profilingEnabled=" + profilingEnabled +
				",\n customTargetBackupUuid="  + customTargetBackupUuid +
				",\n sourceType=" + sourceType +
				",\n backupEncryptionInfo=" + (this.backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(this.backupEncryptionInfo) : null) +
				",\n backupEncryptionMode=" + ((this.backupEncryptionInfo != null && this.backupEncryptionInfo.getEncryptionMode() != null) ? this.backupEncryptionInfo.getEncryptionMode().toString() : null) +
				",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n": null) +
				'}';
	}

}
