/*
 * Holds the settings for one Office 365 backup run as a mutable bean whose setters return this, so
 * a job can be built in one chained expression. The setters for the source item, target
 * transporter, target repository and target backup object also stamp a
 * NotificationService.JOB_ROLE onto the object passed in. The source item gets SOURCE and the
 * other three get TARGET, so the role on those shared objects follows whichever setter ran last.
 * toString builds a multi-line dump and passes several fields through GlobalRenderingService
 * helpers before printing them.
 */
package com.company.product.api.plugin.plugins.office365.job.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.BackupEncryptionJob;
import com.company.product.api.plugin.features.job.model.BlockSizeAware;
import com.company.product.api.plugin.features.job.model.FederatedTargetBackupAware;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.job.model.StatefulJob;
import com.company.product.api.plugin.features.job.model.SupportsProfiling;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.misc.PluginUtils;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import org.joda.time.DateTime;

public class Office365BackupJob implements StatefulJob, SupportsProfiling, BlockSizeAware, BackupEncryptionJob, FederatedTargetBackupAware {
    private String uuid;
    private String name;
    private Integer type;
    /**
     * Kept apart from formattedJobStartDate and formattedDateFunc; nothing in this class derives
     * the text from the date, so setting one leaves the others unchanged.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    /**
     * Held only for callers to fetch; no method in this class applies it, and toString leaves it
     * out.
     */
    private Function<DateTime, String> formattedDateFunc;
    private TransporterHostInfo targetTransporter;
    private PluginBackupRepository targetBackupRepository;
    private JobObjectInfo sourceItem;
    private JobObjectInfo targetBackupObject;
    private String lastSavepointUuid;
    /**
     * Opaque bytes stored by reference; getCustomState returns the same array, so a caller that
     * changes it also changes the job's state.
     */
    private byte[] customState;
    private Credential credential;
    /**
     * Separate from credential; toString prints credential but not this field.
     */
    private Credential accountCredential;
    /**
     * toString decodes these bytes as UTF-8 text before printing them.
     */
    private byte[] sourceVmMetadata;
    private SharePointSitesDescriptor sharePointSitesDescriptor;
    /**
     * The nine backup switches are Boolean objects, so each can be null as well as true or false;
     * a caller that unboxes a getter result into boolean gets a NullPointerException when that
     * switch was never set.
     */
    private Boolean backupGroupMailboxesFiles;
    private Boolean backupEmailMessages;
    private Boolean backupCalendarEvents;
    private Boolean backupContacts;
    private Boolean backupOneNotes;
    private Boolean backupPublicFolders;
    private Boolean backupInPlaceArchive;
    private Boolean backupInPlaceHold;
    private Boolean backupLitigationHold;
    /**
     * These primitive flags start as false when no setter is called, unlike the Boolean switches
     * above.
     */
    private boolean profilingEnabled;
    private boolean enabledTeamsExportApi;
    /**
     * An Integer, so it stays null until set; no range check is made on it.
     */
    private Integer blockSize;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private JobConstants.DIFF_TRACKING_MODE differentialTrackingMode;
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION differentialTrackingFallbackAction;
    private BackupEncryptionInfo backupEncryptionInfo;
    /**
     * fullBackup and fullBackupMode are set independently; nothing here ties the mode to the flag.
     */
    private boolean fullBackup;
    private JobConstants.FULL_BACKUP_MODE fullBackupMode;
    private String customTargetBackupUuid;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns this so calls chain, e.g. new Office365BackupJob().setUuid(u).setName(n).setType(t).
     */
    public Office365BackupJob setName(String name) {
        this.name = name;
        return this;
    }

    public TransporterHostInfo getTargetTransporter() {
        return targetTransporter;
    }

    /**
     * The reference is stored first and then the same object is stamped TARGET, so the caller's
     * transporter is changed in place; passing null clears the field and skips the role call.
     */
    public Office365BackupJob setTargetTransporter(TransporterHostInfo targetTransporter) {
        this.targetTransporter = targetTransporter;

        if (targetTransporter != null) {
            targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    public String getLastSavepointUuid() {
        return lastSavepointUuid;
    }

    public Office365BackupJob setLastSavepointUuid(String lastSavepointUuid) {
        // Stored without checks; null is accepted.
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public byte[] getCustomState() {
        return customState;
    }

    /**
     * Overrides the interface method, so it returns void and, unlike the other setters, cannot be
     * chained.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public Office365BackupJob setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    /**
     * Does not refresh formattedJobStartDate; that string has to be set through its own setter.
     */
    public Office365BackupJob setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
        return this;
    }

    public PluginBackupRepository getTargetBackupRepository() {
        return targetBackupRepository;
    }

    /**
     * Follows the same steps as setTargetTransporter: it stores the repository, then marks it
     * TARGET unless it is null.
     */
    public Office365BackupJob setTargetBackupRepository(PluginBackupRepository targetBackupRepository) {
        this.targetBackupRepository = targetBackupRepository;

        if (targetBackupRepository != null) {
            targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    public JobObjectInfo getSourceItem() {
        return sourceItem;
    }

    /**
     * This is the only setter that assigns SOURCE. Roles live on the objects passed in, so if one
     * JobObjectInfo x goes to setSourceItem and then to setTargetBackupObject, x ends up as TARGET
     * because the later call overwrites the role.
     */
    public Office365BackupJob setSourceItem(JobObjectInfo sourceItem) {
        this.sourceItem = sourceItem;

        if (sourceItem != null) {
            sourceItem.setRole(NotificationService.JOB_ROLE.SOURCE);
        }

        return this;
    }

    public JobObjectInfo getTargetBackupObject() {
        return targetBackupObject;
    }

    /**
     * Marks the object TARGET after storing it; null skips the role call and only clears the
     * field.
     */
    public Office365BackupJob setTargetBackupObject(JobObjectInfo targetBackupObject) {
        this.targetBackupObject = targetBackupObject;

        if (targetBackupObject != null) {
            targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    public SharePointSitesDescriptor getSharePointSitesDescriptor() {
        return sharePointSitesDescriptor;
    }

    public Office365BackupJob setSharePointSitesDescriptor(SharePointSitesDescriptor sharePointSitesDescriptor) {
        this.sharePointSitesDescriptor = sharePointSitesDescriptor;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    /**
     * Not checked against jobStartDate; whatever string is given is returned as is.
     */
    public Office365BackupJob setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    public Function<DateTime, String> getFormattedDateFunc() {
        return formattedDateFunc;
    }

    public Office365BackupJob setFormattedDateFunc(Function<DateTime, String> formattedDateFunc) {
        this.formattedDateFunc = formattedDateFunc;
        return this;
    }

    public Credential getCredential() {
        return credential;
    }

    public Office365BackupJob setCredential(Credential credential) {
        this.credential = credential;
        return this;
    }

    public Credential getAccountCredential() {
        return accountCredential;
    }

    public Office365BackupJob setAccountCredential(Credential accountCredential) {
        this.accountCredential = accountCredential;
        return this;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Any Integer, including null, is accepted without validation.
     */
    public Office365BackupJob setType(Integer type) {
        this.type = type;
        return this;
    }

    public byte[] getSourceVmMetadata() {
        return sourceVmMetadata;
    }

    /**
     * Stores the array by reference without copying it.
     */
    public Office365BackupJob setSourceVmMetadata(byte[] sourceVmMetadata) {
        this.sourceVmMetadata = sourceVmMetadata;
        return this;
    }

    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode() {
        return networkAccelerationMode;
    }

    public Office365BackupJob setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode) {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    public JobConstants.DIFF_TRACKING_FALLBACK_ACTION getDifferentialTrackingFallbackAction() {
        return differentialTrackingFallbackAction;
    }

    public Office365BackupJob setDifferentialTrackingFallbackAction(JobConstants.DIFF_TRACKING_FALLBACK_ACTION differentialTrackingFallbackAction) {
        this.differentialTrackingFallbackAction = differentialTrackingFallbackAction;
        return this;
    }

    public JobConstants.DIFF_TRACKING_MODE getDifferentialTrackingMode() {
        return differentialTrackingMode;
    }

    public Office365BackupJob setDifferentialTrackingMode(JobConstants.DIFF_TRACKING_MODE differentialTrackingMode) {
        this.differentialTrackingMode = differentialTrackingMode;
        return this;
    }

    public Boolean getBackupGroupMailboxesFiles() {
        return backupGroupMailboxesFiles;
    }

    public Office365BackupJob setBackupGroupMailboxesFiles(Boolean backupGroupMailboxesFiles) {
        this.backupGroupMailboxesFiles = backupGroupMailboxesFiles;
        return this;
    }

    public Boolean getBackupEmailMessages() {
        return backupEmailMessages;
    }

    public Office365BackupJob setBackupEmailMessages(Boolean backupEmailMessages) {
        this.backupEmailMessages = backupEmailMessages;
        return this;
    }

    public Boolean getBackupCalendarEvents() {
        return backupCalendarEvents;
    }

    public Office365BackupJob setBackupCalendarEvents(Boolean backupCalendarEvents) {
        this.backupCalendarEvents = backupCalendarEvents;
        return this;
    }

    public Boolean getBackupContacts() {
        return backupContacts;
    }

    public Office365BackupJob setBackupContacts(Boolean backupContacts) {
        this.backupContacts = backupContacts;
        return this;
    }

    public Boolean getBackupOneNotes() {
        return backupOneNotes;
    }

    public Office365BackupJob setBackupOneNotes(Boolean backupOneNotes) {
        this.backupOneNotes = backupOneNotes;
        return this;
    }

    public Boolean getBackupPublicFolders() {
        return backupPublicFolders;
    }

    public Office365BackupJob setBackupPublicFolders(Boolean backupPublicFolders) {
        this.backupPublicFolders = backupPublicFolders;
        return this;
    }

    public Boolean getBackupInPlaceArchive() {
        return backupInPlaceArchive;
    }

    public Office365BackupJob setBackupInPlaceArchive(Boolean backupInPlaceArchive) {
        this.backupInPlaceArchive = backupInPlaceArchive;
        return this;
    }

    public Boolean getBackupInPlaceHold() {
        return backupInPlaceHold;
    }

    public Office365BackupJob setBackupInPlaceHold(Boolean backupInPlaceHold) {
        this.backupInPlaceHold = backupInPlaceHold;
        return this;
    }

    public Boolean getBackupLitigationHold() {
        return backupLitigationHold;
    }

    public Office365BackupJob setBackupLitigationHold(Boolean backupLitigationHold) {
        this.backupLitigationHold = backupLitigationHold;
        return this;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public Office365BackupJob setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize() {
        return blockSize;
    }

    /**
     * No validation is made here: null, zero or negative values are stored unchanged.
     */
    public Office365BackupJob setBlockSize(Integer blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public Office365BackupJob setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    public boolean isFullBackup() {
        return fullBackup;
    }

    public Office365BackupJob setFullBackup(boolean fullBackup) {
        this.fullBackup = fullBackup;
        return this;
    }

    public JobConstants.FULL_BACKUP_MODE getFullBackupMode() {
        return fullBackupMode;
    }

    public Office365BackupJob setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode) {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    @Override
    public String getCustomTargetBackupUuid() {
        return customTargetBackupUuid;
    }

    public Office365BackupJob setCustomTargetBackupUuid(String customTargetBackupUuid) {
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }

    public boolean isEnabledTeamsExportApi() {
        return enabledTeamsExportApi;
    }

    public Office365BackupJob setEnabledTeamsExportApi(boolean enabledTeamsExportApi) {
        this.enabledTeamsExportApi = enabledTeamsExportApi;
        return this;
    }

    /**
     * Prints one field per line, each after a newline. formattedDateFunc, accountCredential,
     * profilingEnabled, blockSize, networkAccelerationMode and customTargetBackupUuid are not part
     * of the text.
     */
    @Override
    public String toString() {
        return "Office365BackupJob{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n type='" + type + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n targetTransporter=" + targetTransporter +
                ",\n targetBackupRepository=" + targetBackupRepository +
                ",\n sourceItem=" + sourceItem +
                ",\n differentialTrackingMode=" + differentialTrackingMode +
                ",\n differentialTrackingFallbackAction=" + differentialTrackingFallbackAction +
                ",\n targetBackupObject=" + targetBackupObject +
                ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
                ",\n credential='" + credential + '\'' +
                ",\n sharePointSitesDescriptor='" + sharePointSitesDescriptor + '\'' +
                ",\n backupGroupMailboxesFiles='" + backupGroupMailboxesFiles + '\'' +
                ",\n backupEmailMessages='" + backupEmailMessages + '\'' +
                ",\n backupCalendarEvents='" + backupCalendarEvents + '\'' +
                ",\n backupContacts='" + backupContacts + '\'' +
                ",\n backupOneNotes='" + backupOneNotes + '\'' +
                ",\n backupPublicFolders='" + backupPublicFolders + '\'' +
                ",\n backupInPlaceArchive='" + backupInPlaceArchive + '\'' +
                ",\n backupInPlaceHold='" + backupInPlaceHold + '\'' +
                ",\n backupLitigationHold='" + backupLitigationHold + '\'' +
                ",\n fullBackup='" + fullBackup + '\'' +
                ",\n fullBackupMode='" + fullBackupMode + '\'' +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n enabledTeamsExportApi='" + enabledTeamsExportApi + '\'' +
                ",\n sourceVmMetadata=" + (sourceVmMetadata != null ? GlobalRenderingService.obfuscateEncryptionInfo(new String(sourceVmMetadata, StandardCharsets.UTF_8)) : new String(new byte[0], StandardCharsets.UTF_8)) +
                '}';
    }
}
