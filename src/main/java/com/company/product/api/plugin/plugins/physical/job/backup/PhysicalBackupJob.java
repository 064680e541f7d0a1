/*
 * Holds the settings and runtime state of one physical-machine backup job as a mutable bean, with
 * no logic beyond assignment apart from role stamping and string rendering. Callers build it by
 * chaining setters, each of which returns the same instance, and the rest of the program reads it
 * through the getters, several of which implement the job interfaces listed on the class. The
 * setters for the source and target transporters, the repository, the source machine object and
 * the target backup object also tag the passed object with a SOURCE or TARGET role, so the
 * argument is changed as well as stored. toString gives a multi-line dump in which the
 * encryption-related fields go through GlobalRenderingService helpers instead of being printed
 * raw.
 */
package com.company.product.api.plugin.plugins.physical.job.backup;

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
import java.util.Map;

import org.joda.time.DateTime;

public class PhysicalBackupJob implements StatefulJob, SupportsProfiling, SupportsDirectConnectProxyTransporterInfo, BlockSizeAware, BackupEncryptionJob, FederatedTargetBackupAware, TransporterDiskLoadJob {


    private String uuid;
    private String name;
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * A primitive int, so it reads as 0 until setDisksToProcess is called; a missing value cannot
     * be told apart from an explicit zero.
     */
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetTransporter;
    /**
     * Backs both getProxyTransporter and getSourceProxyTransporter, so setProxyTransporter alone
     * decides what either getter returns.
     */
    private TransporterHostInfo proxyTransporter;
    private TransporterHostInfo targetProxyTransporter;
    private TransporterHostProxyInfo transporterHostProxyInfo;
    /* Target backup repository. */
    private PluginBackupRepository targetBackupRepository;
    /**
     * Kept as raw bytes; toString decodes them as UTF-8 before rendering, so a non-UTF-8 payload
     * still prints, with replacement characters.
     */
    private byte[] sourcePmMetadata;
    private JobObjectInfo sourcePm;
    /**
     * Stored by reference, with no copy and no validation of the keys or of null Boolean values.
     */
    private Map<String, Boolean> diskMapping;
    private Map<String, VolumeMappingInfo> volumeMapping;
    private JobObjectInfo targetBackupObject;
    private String lastSavepointUuid;
    private boolean useAppAwareProcessing;
    private boolean ignoreAppAwareProcessingFailure;
    private boolean encryptData;
    private boolean profilingEnabled;
    /**
     * A boxed Integer so that null means not set, unlike the primitive flags above, which default
     * to false.
     */
    private Integer blockSize;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private JobConstants.DIFF_TRACKING_MODE diffTrackingMode;
    /**
     * Kept apart from fullBackupMode; no setter here ties the two together, so either can be set
     * without the other.
     */
    private boolean fullBackup;
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;
    /**
     * The byte array is stored and returned by reference, so a caller changing it after
     * setCustomState also changes the job's state and its toString dump.
     */
    private byte[] customState;
    private Credential credential;
    /**
     * Null means no limit has been supplied; the class does not check the sign or range of a
     * non-null value.
     */
    private Long bandwidthLimit;
    private Integer snapshotSize;
    private CollectHostInfoResponse hostInfoResponse;
    private BackupEncryptionInfo backupEncryptionInfo;
    private String timestampFormat;
    private String customTargetBackupUuid;


    @Override
    public String getName() {
        return name;
    }

    public PhysicalBackupJob setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceTransporter() {
        return sourceTransporter;
    }

    /**
     * The role is written onto the passed object, not onto a copy. If one TransporterHostInfo
     * instance is passed here and then to setTargetTransporter, it ends up tagged TARGET, because
     * the later call overwrites the role. A null argument clears the field and skips the tagging.
     */
    public PhysicalBackupJob setSourceTransporter(TransporterHostInfo sourceTransporter) {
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
     * Tags the transporter TARGET after storing it; passing null clears the field with no role
     * call.
     */
    public PhysicalBackupJob setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    public TransporterHostInfo getProxyTransporter() {
        return proxyTransporter;
    }

    /**
     * Unlike the source and target setters, no role is set on a proxy, so whatever role the object
     * already carries is left unchanged.
     */
    public PhysicalBackupJob setProxyTransporter(TransporterHostInfo proxyTransporter) {
        this.proxyTransporter = proxyTransporter;
        return this;
    }

    @Override
    public TransporterHostInfo getSourceProxyTransporter() {
        return proxyTransporter;
    }

    @Override
    public TransporterHostInfo getTargetProxyTransporter() {
        return targetProxyTransporter;
    }

    /**
     * Like setProxyTransporter, this stores the reference without tagging a role.
     */
    public PhysicalBackupJob setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter) {
        this.targetProxyTransporter = targetProxyTransporter;
        return this;
    }

    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    public PhysicalBackupJob setLastSavepointUuid(String lastSavepointUuid) {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    public boolean isUseAppAwareProcessing() {
        return useAppAwareProcessing;
    }

    public PhysicalBackupJob setUseAppAwareProcessing(boolean useAppAwareProcessing) {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    public boolean isIgnoreAppAwareProcessingFailure() {
        return ignoreAppAwareProcessingFailure;
    }

    public PhysicalBackupJob setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure) {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    public boolean isEncryptData() {
        return encryptData;
    }

    public PhysicalBackupJob setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    public boolean isFullBackup() {
        return fullBackup;
    }

    public PhysicalBackupJob setFullBackup(boolean fullBackup) {
        this.fullBackup = fullBackup;
        return this;
    }

    public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
        return fullBackupMode;
    }

    public PhysicalBackupJob setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode) {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    /**
     * Returns the stored array itself, so changes made by the reader show through on this job.
     */
    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Returns void, not this, as the interface signature requires, so it cannot sit inside a
     * setter chain; call it as a separate statement.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public PhysicalBackupJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    /**
     * Only the DateTime is stored; formattedJobStartDate is not derived from it and must be set on
     * its own, or it stays null.
     */
    public PhysicalBackupJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    public PluginBackupRepository getTargetBackupRepository() {
        return targetBackupRepository;
    }

    /**
     * The repository is tagged TARGET, the same role the target transporter and target backup
     * object get; a null repository skips the tagging.
     */
    public PhysicalBackupJob setTargetBackupRepository(PluginBackupRepository targetBackupRepository) {
        this.targetBackupRepository = targetBackupRepository;
        if (targetBackupRepository != null) {
            targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * No range check; a negative count is stored as given.
     */
    public PhysicalBackupJob setDisksToProcess(int disksToProcess) {
        this.disksToProcess = disksToProcess;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public PhysicalBackupJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode() {
        return diffTrackingMode;
    }

    public PhysicalBackupJob setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode) {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    public JobObjectInfo getSourcePm() {
        return sourcePm;
    }

    /**
     * Fills sourcePm, stamping the SOURCE role on it when it is not null.
     */
    public PhysicalBackupJob setSourcePm(JobObjectInfo sourcePm) {
        this.sourcePm = sourcePm;
        // Reads the field just assigned, which is the same reference as the argument, so the role
        // lands on the caller's object.
        if (sourcePm != null) {
            this.sourcePm.setRole(NotificationService.JOB_ROLE.SOURCE);
        }
        return this;
    }

    public Map<String, Boolean> getDiskMapping() {
        return diskMapping;
    }

    public PhysicalBackupJob setDiskMapping(Map<String, Boolean> diskMapping) {
        this.diskMapping = diskMapping;
        return this;
    }

    public Map<String, VolumeMappingInfo> getVolumeMapping() {
        return volumeMapping;
    }

    public PhysicalBackupJob setVolumeMapping(Map<String, VolumeMappingInfo> volumeMapping) {
        this.volumeMapping = volumeMapping;
        return this;
    }

    public JobObjectInfo getTargetBackupObject() {
        return targetBackupObject;
    }

    /**
     * Tags the target backup object TARGET when it is not null, matching the other target-side
     * setters.
     */
    public PhysicalBackupJob setTargetBackupObject(JobObjectInfo targetBackupObject) {
        this.targetBackupObject = targetBackupObject;
        if (targetBackupObject != null) {
            targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
        }
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    /**
     * Stored as given, with no check that it matches jobStartDate or timestampFormat.
     */
    public PhysicalBackupJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public Credential getCredential() {
        return credential;
    }

    /**
     * Stored by reference; toString prints it through its own toString between quote marks.
     */
    public PhysicalBackupJob setCredential(Credential credential) {
        this.credential = credential;
        return this;
    }

    public Long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public PhysicalBackupJob setBandwidthLimit(Long bandwidthLimit) {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public PhysicalBackupJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    /**
     * Null is kept as null and not replaced by a default block size here.
     */
    public PhysicalBackupJob setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    public Integer getSnapshotSize() {
        return snapshotSize;
    }

    public PhysicalBackupJob setSnapshotSize(Integer snapshotSize) {
        this.snapshotSize = snapshotSize;
        return this;
    }

    public byte[] getSourcePmMetadata() {
        return sourcePmMetadata;
    }

    public PhysicalBackupJob setSourcePmMetadata(byte[] sourcePmMetadata) {
        this.sourcePmMetadata = sourcePmMetadata;
        return this;
    }

    public CollectHostInfoResponse getHostInfoResponse() {
        return hostInfoResponse;
    }

    /**
     * The response is only held for later readers; nothing in this class reads fields from it.
     */
    public PhysicalBackupJob setHostInfoResponse(CollectHostInfoResponse hostInfoResponse) {
        this.hostInfoResponse = hostInfoResponse;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    /**
     * Also read by toString, which passes it to a GlobalRenderingService helper instead of
     * printing it directly.
     */
    public PhysicalBackupJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String getCustomTargetBackupUuid() {
        return customTargetBackupUuid;
    }

    public PhysicalBackupJob setCustomTargetBackupUuid(String customTargetBackupUuid) {
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }

    @Override
    public TransporterHostProxyInfo getTransporterHostProxyInfo() {
        return transporterHostProxyInfo;
    }

    /**
     * Kept separate from the proxy TransporterHostInfo fields; setting one does not fill in the
     * other.
     */
    public PhysicalBackupJob setTransporterHostProxyInfo(TransporterHostProxyInfo transporterHostProxyInfo) {
        this.transporterHostProxyInfo = transporterHostProxyInfo;
        return this;
    }

    public String getTimestampFormat() {
        return timestampFormat;
    }

    /**
     * Only held here; no method in this class uses it to format jobStartDate.
     */
    public PhysicalBackupJob setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
        return this;
    }

    /**
     * Each field is printed on its own line. proxyTransporter appears under the label
     * sourceProxyTransporter, the name its interface getter uses.
     */
    @Override
    public String toString() {
        // sourcePmMetadata is decoded as UTF-8 and passed through a GlobalRenderingService helper;
        // when it is null, a string decoded from a zero-length array follows the label instead of
        // the word null. A non-null backupEncryptionInfo goes through another
        // GlobalRenderingService helper, and a null one prints as null. customState is rendered by
        // PluginUtils.dump between CRLF line breaks, or printed as null. The string is built by
        // plain concatenation, so a null field never throws.
        return "PhysicalBackupJob{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n diskMapping=" + diskMapping +
                ",\n volumeMapping=" + volumeMapping +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceProxyTransporter=" + proxyTransporter +
                ",\n targetProxyTransporter=" + targetProxyTransporter +
                ",\n transporterHostProxyInfo=" + transporterHostProxyInfo +
                ",\n targetBackupRepository=" + targetBackupRepository +
                ",\n sourcePm=" + sourcePm +
                ",\n targetBackupObject=" + targetBackupObject +
                ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
                ",\n useAppAwareProcessing=" + useAppAwareProcessing +
                ",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
                ",\n encryptData=" + encryptData +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n blockSize=" + blockSize +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n diffTrackingMode=" + diffTrackingMode +
                ",\n credential='" + credential + '\'' +
                ",\n fullBackup=" + fullBackup +
                ",\n fullBackupMode=" + fullBackupMode +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n snapshotSize=" + snapshotSize +
                ",\n customTargetBackupUuid=" + customTargetBackupUuid +
                ",\n sourcePmMetadata=" + (sourcePmMetadata != null ? GlobalRenderingService.obfuscateEncryptionInfo(new String(sourcePmMetadata, StandardCharsets.UTF_8)) : new String(new byte[0], StandardCharsets.UTF_8)) +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : backupEncryptionInfo) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
