/*
 * Holds the settings of one file-level backup job as a mutable bean. Callers build it through
 * chained setters, and the implemented job interfaces read it back through the overridden getters.
 * Several setters do more than store: the source transporter is tagged with the SOURCE role, and
 * the target transporter, target repository and target backup object with the TARGET role, so
 * those objects are changed in place as they are attached. One proxy transporter field backs both
 * getPoxyTransporter and the interface's getSourceProxyTransporter. toString renders the fields
 * for logging, decoding byte arrays and passing encryption info and custom state through helpers.
 */
package com.company.product.api.plugin.plugins.physical.job.backup.fileLevel;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.BlockSizeAware;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsDirectConnectProxyTransporterInfo;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.job.model.TransporterDiskLoadJob;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.call.CollectHostInfoResponse;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostProxyInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.generic.job.common.VolumeMappingInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Nothing here validates input, so every reference field stays null, and every primitive stays 0
 * or false, until a caller sets it; getters return stored references as they are.
 */
public class FileLevelBackupJob
	implements StatefulJob, SupportsProfiling, SupportsDirectConnectProxyTransporterInfo, BlockSizeAware, BackupEncryptionJob, FederatedTargetBackupAware , TransporterDiskLoadJob
{
	private String								uuid;
	private String								name;
	private DateTime							jobStartDate;
	/**
	 * Kept apart from jobStartDate: setting the DateTime does not recompute this string, so a
	 * caller that changes one must set the other itself.
	 */
	private String								formattedJobStartDate;
	/**
	 * A primitive int, so a job that never had it set reports 0 disks through getDisksToProcess
	 * rather than null.
	 */
	private int									disksToProcess;
	private TransporterHostInfo					sourceTransporter;
	private TransporterHostInfo					targetTransporter;
	/**
	 * Backs two getters, getPoxyTransporter and the overridden getSourceProxyTransporter, and is
	 * filled only by setProxyTransporter; toString prints it under the label
	 * sourceProxyTransporter.
	 */
	private TransporterHostInfo					proxyTransporter;
	private TransporterHostInfo					targetProxyTransporter;
	private TransporterHostProxyInfo			transporterHostProxyInfo;
	private PluginBackupRepository				targetBackupRepository;
	/**
	 * Raw bytes that toString decodes as UTF-8 text; the getter and setter hand over the same
	 * array reference.
	 */
	private byte[]								sourceFileLevelMetadata;
	private String								timestampFormat;
	private String								customTargetBackupUuid;
	private JobObjectInfo						sourcePm;
	private List<String>						sourceFolders;

	/**
	 * Stored and returned as the same map instance, so later changes a caller makes to the map are
	 * seen through this job.
	 */
	private Map<String, Boolean>				diskMapping;
	private Map<String, VolumeMappingInfo>		volumeMapping;

	private JobObjectInfo						targetBackupObject;
	private String								lastSavepointUuid;
	private boolean								useAppAwareProcessing;
	private boolean								ignoreAppAwareProcessingFailure;
	private boolean								encryptData;
	private boolean																profilingEnabled;

	private BackupEncryptionInfo				backupEncryptionInfo;
	/**
	 * Boxed so it can be null when unset, unlike the primitive disksToProcess, and getBlockSize
	 * hands that null on to BlockSizeAware readers.
	 */
	private Integer								blockSize;
	private Integer								snapshotSize;

	private JobConstants.TRANSPORT_MODE						transporterMode;
	private JobConstants.NETWORK_ACCELERATION_MODE			networkAccelerationMode;
	private JobConstants.DIFF_TRACKING_MODE					diffTrackingMode;
	private boolean								fullBackup;
	private JobConstants.FULL_BACKUP_MODE					fullBackupMode;
	/**
	 * Written and read through the StatefulJob overrides; toString prints it through
	 * PluginUtils.dump rather than as text.
	 */
	private byte[]								customState;
	private Credential							credential;
	private Long								bandwidthLimit;
	private CollectHostInfoResponse				hostInfoResponse;

	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * Returns this so setters chain, for example new FileLevelBackupJob().setName(n).setUuid(u);
	 * every setter below follows the same pattern except setCustomState.
	 */
	public FileLevelBackupJob setName(String name)
	{
		this.name = name;

		return this;
	}

	public JobConstants.TRANSPORT_MODE getTransporterMode()
	{
		return transporterMode;
	}

	public FileLevelBackupJob setTransporterMode(JobConstants.TRANSPORT_MODE transporterMode)
	{
		this.transporterMode = transporterMode;

		return this;
	}

	public JobObjectInfo getSourcePm()
	{
		return sourcePm;
	}

	public FileLevelBackupJob setSourcePm(JobObjectInfo sourcePm)
	{
		this.sourcePm = sourcePm;

		return this;
	}

	public List<String> getSourceFolders()
	{
		return sourceFolders;
	}

	public FileLevelBackupJob setSourceFolders(List<String> sourceFolders)
	{
		this.sourceFolders = sourceFolders;

		return this;
	}

	@Override
	public TransporterHostInfo getSourceTransporter()
	{
		return sourceTransporter;
	}

	public FileLevelBackupJob setSourceTransporter(TransporterHostInfo sourceTransporter)
	{
		this.sourceTransporter = sourceTransporter;

		// A null argument clears the field and skips role tagging; a non-null transporter has its
		// role changed in place, so any other holder of that same object sees SOURCE from then on.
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

	public FileLevelBackupJob setTargetTransporter(TransporterHostInfo targetTransporter)
	{
		this.targetTransporter = targetTransporter;

		// Same rule as the source setter but with the TARGET role; passing null just clears the
		// field.
		if (targetTransporter != null)
		{
			targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
		}

		return this;
	}

	public String getLastSavepointUuid()
	{
		return lastSavepointUuid;
	}

	public FileLevelBackupJob setLastSavepointUuid(String lastSavepointUuid)
	{
		this.lastSavepointUuid = lastSavepointUuid;

		return this;
	}

	public boolean isUseAppAwareProcessing()
	{
		return useAppAwareProcessing;
	}

	public FileLevelBackupJob setUseAppAwareProcessing(boolean useAppAwareProcessing)
	{
		this.useAppAwareProcessing = useAppAwareProcessing;

		return this;
	}

	public boolean isIgnoreAppAwareProcessingFailure()
	{
		return ignoreAppAwareProcessingFailure;
	}

	public FileLevelBackupJob setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure)
	{
		this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;

		return this;
	}

	public boolean isEncryptData()
	{
		return encryptData;
	}

	public FileLevelBackupJob setEncryptData(boolean encryptData)
	{
		this.encryptData = encryptData;
		return this;
	}

	public boolean isFullBackup()
	{
		return fullBackup;
	}

	public FileLevelBackupJob setFullBackup(boolean fullBackup)
	{
		this.fullBackup = fullBackup;

		return this;
	}

	public JobConstants.FULL_BACKUP_MODE getFullBackupMode()
	{
		return fullBackupMode;
	}

	public FileLevelBackupJob setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode)
	{
		this.fullBackupMode = fullBackupMode;

		return this;
	}

	public Credential getCredential()
	{
		return credential;
	}

	public FileLevelBackupJob setCredential(Credential credential)
	{
		this.credential = credential;

		return this;
	}

	@Override
	public byte[] getCustomState()
	{
		return customState;
	}

	/**
	 * Returns void rather than this because it overrides an interface method declared void, so it
	 * cannot take part in a setter chain.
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

	public FileLevelBackupJob setUuid(String uuid)
	{
		this.uuid = uuid;

		return this;
	}

	@Override
	public DateTime getJobStartDate()
	{
		return jobStartDate;
	}

	/**
	 * Only stores the DateTime; formattedJobStartDate keeps whatever string was set before, or
	 * null.
	 */
	public FileLevelBackupJob setJobStartDate(DateTime jobStartDate)
	{
		this.jobStartDate = jobStartDate;

		return this;
	}

	@Override
	public boolean isProfilingEnabled()
	{
		return profilingEnabled;
	}

	public FileLevelBackupJob setProfilingEnabled(boolean profilingEnabled)
	{
		this.profilingEnabled = profilingEnabled;

		return this;
	}

	public Map<String, Boolean> getDiskMapping()
	{
		return diskMapping;
	}

	public FileLevelBackupJob setDiskMapping(Map<String, Boolean> diskMapping)
	{
		this.diskMapping = diskMapping;

		return this;
	}

	public Map<String, VolumeMappingInfo> getVolumeMapping()
	{
		return volumeMapping;
	}

	public FileLevelBackupJob setVolumeMapping(Map<String, VolumeMappingInfo> volumeMapping)
	{
		this.volumeMapping = volumeMapping;

		return this;
	}

	public PluginBackupRepository getTargetBackupRepository()
	{
		return targetBackupRepository;
	}

	public FileLevelBackupJob setTargetBackupRepository(PluginBackupRepository targetBackupRepository)
	{
		this.targetBackupRepository = targetBackupRepository;

		// Marks the repository object itself as TARGET, matching the target transporter and target
		// backup object; null clears the field with no call.
		if (targetBackupRepository != null)
		{
			targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
		}
		return this;
	}

	@Override
	public int getDisksToProcess()
	{
		return disksToProcess;
	}

	public FileLevelBackupJob setDisksToProcess(int disksToProcess)
	{
		this.disksToProcess = disksToProcess;

		return this;
	}

	public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode()
	{
		return networkAccelerationMode;
	}

	public FileLevelBackupJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode)
	{
		this.networkAccelerationMode = networkAccelerationMode;

		return this;
	}

	public Integer getSnapshotSize()
	{
		return snapshotSize;
	}

	public FileLevelBackupJob setSnapshotSize(Integer snapshotSize)
	{
		this.snapshotSize = snapshotSize;

		return this;
	}

	public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode()
	{
		return diffTrackingMode;
	}

	public FileLevelBackupJob setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode)
	{
		this.diffTrackingMode = diffTrackingMode;

		return this;
	}

	public JobObjectInfo getTargetBackupObject()
	{
		return targetBackupObject;
	}

	public FileLevelBackupJob setTargetBackupObject(JobObjectInfo targetBackupObject)
	{
		this.targetBackupObject = targetBackupObject;

		// Tags the target backup object with TARGET; a null argument leaves nothing to tag and
		// only clears the field.
		if (targetBackupObject != null)
		{
			targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
		}

		return this;
	}

	@Override
	public String getFormattedJobStartDate()
	{
		return formattedJobStartDate;
	}

	public FileLevelBackupJob setFormattedJobStartDate(String formattedJobStartDate)
	{
		this.formattedJobStartDate = formattedJobStartDate;

		return this;
	}

	public Long getBandwidthLimit()
	{
		return bandwidthLimit;
	}

	public FileLevelBackupJob setBandwidthLimit(Long bandwidthLimit)
	{
		this.bandwidthLimit = bandwidthLimit;

		return this;
	}

	public byte[] getSourceFileLevelMetadata()
	{
		return sourceFileLevelMetadata;
	}

	public FileLevelBackupJob setSourceFileLevelMetadata(byte[] sourceFileLevelMetadata)
	{
		this.sourceFileLevelMetadata = sourceFileLevelMetadata;

		return this;
	}

	public String getTimestampFormat()
	{
		return timestampFormat;
	}

	public FileLevelBackupJob setTimestampFormat(String timestampFormat)
	{
		this.timestampFormat = timestampFormat;

		return this;
	}

	public CollectHostInfoResponse getHostInfoResponse()
	{
		return hostInfoResponse;
	}

	public FileLevelBackupJob setHostInfoResponse(CollectHostInfoResponse hostInfoResponse)
	{
		this.hostInfoResponse = hostInfoResponse;

		return this;
	}

	@Override
	public String getCustomTargetBackupUuid()
	{
		return customTargetBackupUuid;
	}

	public FileLevelBackupJob setCustomTargetBackupUuid(String customTargetBackupUuid)
	{
		this.customTargetBackupUuid = customTargetBackupUuid;

		return this;
	}

	@Override
	public TransporterHostProxyInfo getTransporterHostProxyInfo()
	{
		return transporterHostProxyInfo;
	}

	public FileLevelBackupJob setTransporterHostProxyInfo(TransporterHostProxyInfo transporterHostProxyInfo)
	{
		this.transporterHostProxyInfo = transporterHostProxyInfo;

		return this;
	}

	/**
	 * Returns the same field as getSourceProxyTransporter, so both always give the same object.
	 */
	public TransporterHostInfo getPoxyTransporter()
	{
		return proxyTransporter;
	}

	/**
	 * Unlike the source and target setters, this one assigns no role to the transporter it stores.
	 */
	public FileLevelBackupJob setProxyTransporter(TransporterHostInfo proxyTransporter)
	{
		this.proxyTransporter = proxyTransporter;

		return this;
	}

	@Override
	public TransporterHostInfo getSourceProxyTransporter()
	{
		// Satisfies the direct-connect interface by exposing proxyTransporter as the source-side
		// proxy; there is no separate source proxy field.
		return proxyTransporter;
	}

	@Override
	public TransporterHostInfo getTargetProxyTransporter()
	{
		return targetProxyTransporter;
	}

	/**
	 * Stores the target proxy without assigning it a role, as with setProxyTransporter.
	 */
	public FileLevelBackupJob setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter)
	{
		this.targetProxyTransporter = targetProxyTransporter;

		return this;
	}

	@Override
	public BackupEncryptionInfo getBackupEncryptionInfo()
	{
		return backupEncryptionInfo;
	}

	public FileLevelBackupJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo)
	{
		this.backupEncryptionInfo = backupEncryptionInfo;

		return this;
	}

	@Override
	public Integer getBlockSize()
	{
		return blockSize;
	}

	public FileLevelBackupJob setBlockSize(Integer blockSize)
	{
		this.blockSize = blockSize;

		return this;
	}

	@Override
	public String toString()
	{
		// Builds one line per field, each after a comma and newline. A null
		// sourceFileLevelMetadata is swapped for an empty array, so it prints as an empty string
		// rather than throwing; backupEncryptionInfo goes through GlobalRenderingService when
		// present and prints null otherwise; customState prints null, or its PluginUtils.dump
		// output framed by CRLF pairs. For example, a job with only uuid set prints uuid='x', zero
		// or false for primitives, and null for most other fields. snapshotSize, diskMapping,
		// volumeMapping, timestampFormat, customTargetBackupUuid and hostInfoResponse are not part
		// of the output.
		return "FileLevelBackupJob {\n" +
				"uuid='" + uuid + '\'' +
				",\n name='" + name + '\'' +
				",\n jobStartDate=" + jobStartDate +
				",\n formattedJobStartDate=" + formattedJobStartDate +
				",\n disksToProcess=" + disksToProcess +
				",\n sourceTransporter=" + sourceTransporter +
				",\n targetTransporter=" + targetTransporter +
				",\n sourceProxyTransporter=" + proxyTransporter +
				",\n targetProxyTransporter=" + targetProxyTransporter +
				",\n transporterHostProxyInfo=" + transporterHostProxyInfo +
				",\n targetBackupRepository=" + targetBackupRepository +
				",\n targetBackupObject=" + targetBackupObject +
				",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
				",\n sourceFolders='" + sourceFolders + '\'' +
				",\n useAppAwareProcessing=" + useAppAwareProcessing +
				",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
				",\n encryptData=" + encryptData +
				",\n blockSize=" + blockSize +
				",\n profilingEnabled=" + profilingEnabled +
				",\n transporterMode=" + transporterMode +
				",\n networkAccelerationMode=" + networkAccelerationMode +
				",\n diffTrackingMode=" + diffTrackingMode +
				",\n credential='" + credential + '\'' +
				",\n fullBackup=" + fullBackup +
				",\n fullBackupMode=" + fullBackupMode +
				",\n bandwidthLimit=" + bandwidthLimit +
				",\n sourceFileLevelMetadata=" + new String(sourceFileLevelMetadata != null ? sourceFileLevelMetadata : new byte[] {}, StandardCharsets.UTF_8) +
				",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
				",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
				'}';
	}
}
