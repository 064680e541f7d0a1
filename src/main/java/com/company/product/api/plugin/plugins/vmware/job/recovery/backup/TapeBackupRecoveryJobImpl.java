/*
 * Holds the settings of one backup recovery job as a mutable bean that callers fill through
 * chained setters, each of which returns the same instance, and then read through the
 * TapeBackupRecoveryJob interface. The setters for source and target transporters, the source data
 * storage, the target host, the source backup object and the target VM also write a SOURCE or
 * TARGET notification role onto the object they receive, so that object's role follows the slot it
 * was put into. The multi-channel flag is the one value the class normalizes: a null becomes false
 * in both its setter and its getter. No setter validates or cross-checks its input, and nothing
 * here enforces an order of calls. toString prints the fields one per line, including a dump of
 * the opaque custom state bytes.
 */
package com.company.product.api.plugin.plugins.vmware.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vmware.job.common.TargetHostInfo;
import com.company.product.api.plugin.plugins.vmware.transporter.model.VmwareTransporterHostInfo;

import org.joda.time.DateTime;

/**
 * Fields start at Java defaults until a setter runs: booleans are false, disksToProcess is 0, and
 * every reference, including the boxed Boolean, Integer and Long fields, is null.
 */
public class TapeBackupRecoveryJobImpl implements TapeBackupRecoveryJob {
    private String uuid;
    private String name;
    private String initialAnnotation;
    /**
     * jobStartDate and formattedJobStartDate are independent fields; setting one never derives or
     * updates the other, so a caller that wants both consistent must set both.
     */
    private DateTime jobStartDate;
    private String formattedJobStartDate;
    private int disksToProcess;
    private TransporterHostInfo sourceTransporter;
    private VmwareTransporterHostInfo targetTransporter;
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
    private JobConstants.TRANSPORT_MODE transportMode;
    private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;
    private boolean encryptData;
    private boolean convertToThinDisk;
    private boolean isSourceVmTemplate;
    /**
     * The array reference is stored as given and returned as is, so later changes to the caller's
     * array show up in this job and in toString.
     */
    private byte[] customState;
    /**
     * Boxed so that null can mean no limit was set; the getter passes null straight through to
     * callers.
     */
    private Long bandwidthLimit;
    private boolean profilingEnabled;
    /**
     * Boxed Boolean whose null is turned into false by both the setter and
     * isEnabledMultipleChannelsProcessing, so callers of the interface never see null.
     */
    private Boolean enabledMultipleChannelsProcessing;
    /**
     * Unlike the multi-channel flag, a null here is not replaced and getChannelsPerDisk returns
     * null, so readers must handle it.
     */
    private Integer channelsPerDisk;
    private boolean singleRecoveryPoint = false;
    private boolean lastRecoveryPoint = false;
    private boolean nextSavepoint;
    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * Takes no arguments; all state arrives through setters, so an instance read before its
     * setters run returns defaults.
     */
    public TapeBackupRecoveryJobImpl() {
    }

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

    /**
     * Returning this lets construction chain, for example new
     * TapeBackupRecoveryJobImpl().setUuid(u).setName(n).setRecoveryType(t).
     */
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
     * The role is written onto the passed object itself, so if the same object is later handed to
     * a target setter, that later call decides its role. A null clears the field and skips the
     * role step.
     */
    public TapeBackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter) {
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

    /**
     * Mirrors setSourceTransporter but stamps TARGET; a null argument just clears the field.
     */
    public TapeBackupRecoveryJobImpl setTargetTransporter(VmwareTransporterHostInfo targetTransporter) {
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
     * Marks the storage that backup data is read from as SOURCE; a null is stored without any role
     * call.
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
     * Marks the host info as TARGET when non-null, the same way setTargetTransporter does for its
     * argument.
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

    /**
     * Reads the same field as getPowerVmOn; this is-form is the one declared by the interface.
     */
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
     * The only setter that comes from the interface, and the only one returning void, so it cannot
     * be placed inside a setter chain.
     */
    @Override
    public void setCustomState(byte[] customState) {
        this.customState = customState;
    }

    @Override
    public int getDisksToProcess() {
        return disksToProcess;
    }

    /**
     * Stored without a range check; zero or negative values are kept as given.
     */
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
     * Stamps SOURCE on the backup object being recovered from; the identifiers set by
     * setSourceSavepointIdentifier and setInternalSourceIdentifier are stored separately and are
     * not derived from it.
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
     * Stamps TARGET on the VM object; targetVmName is a separate string and is not taken from this
     * object.
     */
    public TapeBackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm) {
        this.targetVm = targetVm;

        if (targetVm != null) {
            targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
        }

        return this;
    }

    /**
     * Bean-style duplicates of the interface's is-getters; each pair returns the same field, so
     * changing one field affects both readers.
     */
    public boolean getPowerVmOn() {
        return powerVmOn;
    }

    public TapeBackupRecoveryJobImpl setPowerVmOn(boolean powerVmOn) {
        this.powerVmOn = powerVmOn;
        return this;
    }

    public boolean getGenerateMac() {
        return generateMac;
    }

    public TapeBackupRecoveryJobImpl setGenerateMac(boolean generateMac) {
        this.generateMac = generateMac;
        return this;
    }

    public boolean getEncryptData() {
        return encryptData;
    }

    public TapeBackupRecoveryJobImpl setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    public boolean getConvertToThinDisk() {
        return convertToThinDisk;
    }

    public TapeBackupRecoveryJobImpl setConvertToThinDisk(boolean convertToThinDisk) {
        this.convertToThinDisk = convertToThinDisk;
        return this;
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode() {
        return transportMode;
    }

    /**
     * The setter is named setTransporterMode while the getter is getTransportMode; both use the
     * transportMode field.
     */
    public TapeBackupRecoveryJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public boolean isSourceVmTemplate() {
        return isSourceVmTemplate;
    }

    public TapeBackupRecoveryJobImpl setSourceVmTemplate(boolean sourceVmTemplate) {
        // The field name carries the is prefix while the setter's parameter does not; the
        // assignment copies the flag into that field.
        isSourceVmTemplate = sourceVmTemplate;
        return this;
    }

    @Override
    public String getFormattedJobStartDate() {
        return formattedJobStartDate;
    }

    public TapeBackupRecoveryJobImpl setFormattedJobStartDate(String formattedJobStartDate) {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public boolean isEnabledMultipleChannelsProcessing() {
        // The check writes false into the field the first time an unset instance is read, so
        // reading changes state. For example, a new instance's toString shows
        // enabledMultipleChannelsProcessing=null, but after one call to this method it shows
        // false.
        if (enabledMultipleChannelsProcessing == null) {
            enabledMultipleChannelsProcessing = false;
        }
        return enabledMultipleChannelsProcessing;
    }

    public TapeBackupRecoveryJobImpl setEnabledMultipleChannelsProcessing(Boolean enabledMultipleChannelsProcessing) {
        // After this setter runs, the field is never null: passing null stores false, the same
        // value the getter would substitute.
        this.enabledMultipleChannelsProcessing = enabledMultipleChannelsProcessing != null ? enabledMultipleChannelsProcessing : false;
        return this;
    }

    @Override
    public Integer getChannelsPerDisk() {
        return channelsPerDisk;
    }

    @Override
    public boolean isProfilingEnabled() {
        return profilingEnabled;
    }

    public TapeBackupRecoveryJobImpl setProfilingEnabled(boolean profilingEnabled) {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    public TapeBackupRecoveryJobImpl setChannelsPerDisk(Integer channelsPerDisk) {
        this.channelsPerDisk = channelsPerDisk;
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

    // tape logic extension
    public TapeBackupRecoveryJobImpl setNextSavepoint(boolean nextSavepoint) {
        // Stored without reference to singleRecoveryPoint or lastRecoveryPoint; the three flags
        // are independent and none of them is checked against the others.
        this.nextSavepoint = nextSavepoint;
        return this;
    }

    @Override
    public boolean isNextSavepoint() {
        return nextSavepoint;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo() {
        return backupEncryptionInfo;
    }

    public TapeBackupRecoveryJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String toString() {
        // Each field goes on its own line. String fields are wrapped in single quotes and other
        // values print through their own toString. backupEncryptionInfo and isSourceVmTemplate are
        // left out. customState is printed through PluginUtils.dump between CRLF pairs; when it is
        // absent, the conditional yields a null that concatenation turns into the text null, so
        // the output ends with customState=null}.
        return "TapeBackupRecoveryJobImpl{" +
                "\n" +
                "uuid='" + uuid + '\'' +
                ",\n" +
                " name='" + name + '\'' +
                ",\n" +
                " initialAnnotation='" + initialAnnotation + '\'' +
                ",\n" +
                " jobStartDate=" + jobStartDate +
                ",\n" +
                " formattedJobStartDate=" + formattedJobStartDate +
                ",\n" +
                " disksToProcess=" + disksToProcess +
                ",\n" +
                " sourceTransporter=" + sourceTransporter +
                ",\n" +
                " targetTransporter=" + targetTransporter +
                ",\n" +
                " sourceBackupDataStorage=" + sourceBackupDataStorage +
                ",\n" +
                " targetHostInfo=" + targetHostInfo +
                ",\n" +
                " sourceBackupObject=" + sourceBackupObject +
                ",\n" +
                " sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
                ",\n" +
                " internalSourceIdentifier='" + internalSourceIdentifier + '\'' +
                ",\n" +
                " mappingInfo=" + mappingInfo +
                ",\n" +
                " targetVmName='" + targetVmName + '\'' +
                ",\n" +
                " targetVm=" + targetVm +
                ",\n" +
                " powerVmOn=" + powerVmOn +
                ",\n" +
                " generateMac=" + generateMac +
                ",\n" +
                " recoveryType=" + recoveryType +
                ",\n" +
                " networkAccelerationMode=" + networkAccelerationMode +
                ",\n" +
                " encryptData=" + encryptData +
                ",\n" +
                " transportMode=" + transportMode +
                ",\n" +
                " convertToThinDisk=" + convertToThinDisk +
                ",\n" +
                " bandwidthLimit=" + bandwidthLimit +
                ",\n" +
                " profilingEnabled=" + profilingEnabled +
                ",\n" +
                " enabledMultipleChannelsProcessing=" + enabledMultipleChannelsProcessing +
                ",\n" +
                " channelsPerDisk=" + channelsPerDisk +
                ",\n" +
                " singleRecoveryPoint=" + singleRecoveryPoint +
                ",\n" +
                " lastRecoveryPoint=" + lastRecoveryPoint +
                ",\n" +
                " nextSavepoint=" + nextSavepoint +
                ",\n" +
                " customState="
                + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
