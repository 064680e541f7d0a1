/*
 * Holds the settings of one queued vCloud VM backup job as a mutable bean that the product fills
 * and the plug-in reads through the VmBackupJob interface. Each setter stores its argument and
 * returns this, so one builder chain can fill a whole job. No setter validates, so the non-null
 * promises in the field comments hold only if the caller keeps them. Setters for the source
 * transporter, source host and source VM stamp a SOURCE role on the object passed in, and setters
 * for the target transporter, target repository and target backup object stamp TARGET, so each
 * object carries its side of the job with it. customState is the one field that code holding only
 * the interface view can replace, which lets modules keep state from one run to the next.
 */
package com.company.product.api.plugin.plugins.vcloud.job.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.vcloud.common.VcloudHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vcloud.transporter.model.VcloudTransporterHostInfo;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

/** This is a Plug-in model implementation for the VM Backup job object. It is used to carry all the data available in
 * the queued job object from the product into the Plug-in module. @see{VmBackupJob}.
 * */
public class VmBackupJobImpl implements VmBackupJob
{
    /** Always non-null. */
    private String                                  uuid;

    /**
     * Always not null.
     */
    private String                                  name;

    /**
     * vCloud: Start date of the backup job. Always not null.
     */
    private DateTime                                jobStartDate;

    /**
     * vCloud: Always not null. Preformatted String of the jobStartDate.
     */
    private String                                  formattedJobStartDate;

    /**
     * vCloud: Number of disks to be processed for this particular backup job.
     */
    private int                                     disksToProcess;

    /**
     * vCloud: Source transport support for the backup job. May be {@code null}, so Plug-in needs to have its own
     * default transport mode.
     */
    private VcloudTransporterHostInfo               sourceTransporter;

    /**
     * vCloud: Target transport support for the backup job. May be {@code null}, so Plug-in needs to have its own
     * default transport mode.
     */
    private TransporterHostInfo                     targetTransporter;

    /**
     * vCloud: Always not null.
     */
    private VcloudHypervisorHostInfo                sourceHostInfo;

    /**
     * vCloud: Always not null.
     */
    private PluginBackupRepository                  targetBackupRepository;

    /**
     * vCloud: Always not null.
     */
    private JobObjectInfo                           sourceVm;

    /**
     * vCloud: Can be {@code null} when creating a new VM backup. Always not null for incremental backup.
     */
    private VmBackupMappingInfo                     vmMappingInfo;

    /**
     * vCloud: Source VM metadata information. May be {@code null}.
     */
    private byte[]                                  sourceVmMetadata;

    /**
     * vCloud: vApp network info. always not null.
     */
    private VappBackupNetworkInfo                   vappBackupNetworkInfo;

    /**
     * vCloud: Hardware Version.
     */
    private Long                                    hwVersion;

    /**
     * vCloud: Always not null.
     */
    private JobObjectInfo                           targetBackupObject;

    /**
     * vCloud: Most recent Savepoint object UUID to be updated after each savepoint completion. May be {@code null} if
     * this is the first run of the backup job, hence there is no any saved point to rely on.
     */
    private String                                  lastSavepointUuid;

    /**
     * vCloud: Indicate if APP aware processing is turned on for this specific task or not.
     */
    private boolean                                 useAppAwareProcessing;

    /**
     * vCloud: Indicate if failure to APP aware processing terminate the backup job or not.
     */
    private boolean                                 ignoreAppAwareProcessingFailure;

    /**
     * vCloud: Indicate if encryption is turned on for this specific backup task or not.
     */
    private boolean                                 encryptData;

    /**
     * Read through isSkipSwap and set by setSkipSwap. Like every boolean here it is false until a
     * setter turns it on, so a job built without that call does not skip swap.
     */
    private boolean                                 skipSwap;

    /**
     * Returned by isSkipUnusedBlocks. It is separate from isCheckSkipUnusedBlocks, which ignores
     * this field and always answers false.
     */
    private boolean                                 skipUnusedBlocks;

    /**
     * Read by isSkipVmwareToolsOutdatedChecking and written by setSkipVmwareToolOudatedCheck,
     * whose name differs from the getter's. toString does not print this flag.
     */
    private boolean                                 skipVmwareToolsOutdatedChecking;

    /**
     * Passed straight through isProfilingEnabled. It stays false unless setProfilingEnabled(true)
     * is called.
     */
    private boolean                                 profilingEnabled;

    /**
     * vCloud: May be {@code null}.
     */
    private Integer                                 blockSize;

    /**
     * vCloud: Always not null.
     */
    private JobConstants.TRANSPORT_MODE             transportMode;

    /**
     * vCloud: Always not null.
     */
    private JobConstants.NETWORK_ACCELERATION_MODE  networkAccelerationMode;

    /**
     * vCloud: Always not null.
     */
    private JobConstants.DIFF_TRACKING_MODE         diffTrackingMode;

    /**
     * vCloud: Always not null.
     */
    private JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction;

    /**
     * Carried unchanged from setResetCbt to isResetCbt. This class attaches no rule to it beyond
     * the default of false.
     */
    private boolean                                 resetCbt;

    /**
     * vCloud: Do we have to perform a Full or incremental run for this particular job run?
     */
    private boolean                                 fullBackup;

    /**
     * vCloud: Always not null.
     */
    private JobConstants.FULL_BACKUP_MODE           fullBackupMode;

    /**
     * vCloud: This state is saved between backup execution, it is used by other modules to store their states, their
     * counters or track change correlation to the downstream components like Transporter. May be null if it is never
     * saved, each module is responsible of adding/removing its part to the segment.
     */
    private byte[]                                  customState;

    /**
     * Boxed so that null can mean no limit was set, apart from any number. getBandwidthLimit
     * returns that null unchanged.
     */
    private Long                                    bandwidthLimit;

    /**
     * vCloud: May be {@code null}.
     */
    private String                                  timestampFormat;

    /**
     * Set independently of encryptData, and neither setter checks the other. A job can therefore
     * carry this object with the flag off, or the flag on with this null.
     */
    private BackupEncryptionInfo                    backupEncryptionInfo;

    /**
     * vCloud: May be {@code null}.
     */
    private String                                  customTargetBackupUuid;

    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Like every setter here except setCustomState, this returns this so calls chain. For example,
     * new VmBackupJobImpl().setUuid(u).setName(n) yields one object with both fields set.
     */
    public VmBackupJobImpl setName(String name)
    {
        this.name = name;
        return this;
    }

    @Override
    public JobConstants.TRANSPORT_MODE getTransportMode()
    {
        return transportMode;
    }

    /**
     * Fills the field that getTransportMode reads. The setter is named setTransporterMode, so a
     * builder chain must use that name.
     */
    public VmBackupJobImpl setTransporterMode(JobConstants.TRANSPORT_MODE transportMode)
    {
        this.transportMode = transportMode;
        return this;
    }

    @Override
    public VcloudTransporterHostInfo getSourceTransporter()
    {
        return sourceTransporter;
    }

    /**
     * Stores the transporter and, when it is not null, tags that same object with the SOURCE role.
     * Passing null clears the field and makes no role call.
     */
    public VmBackupJobImpl setSourceTransporter(VcloudTransporterHostInfo sourceTransport)
    {
        this.sourceTransporter = sourceTransport;
        if (sourceTransport != null) sourceTransport.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public TransporterHostInfo getTargetTransporter()
    {
        return targetTransporter;
    }

    /**
     * Mirrors setSourceTransporter but tags the object with the TARGET role. A null argument
     * clears the field and makes no role call.
     */
    public VmBackupJobImpl setTargetTransporter(TransporterHostInfo targetTransporter)
    {
        this.targetTransporter = targetTransporter;
        if (targetTransporter != null) targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    @Override
    public String getLastSavepointUuid()
    {
        return lastSavepointUuid;
    }

    /**
     * Nothing ties this to fullBackup. A null UUID is stored as given and returned as null by
     * getLastSavepointUuid.
     */
    public VmBackupJobImpl setLastSavepointUuid(String lastSavepointUuid)
    {
        this.lastSavepointUuid = lastSavepointUuid;
        return this;
    }

    @Override
    public boolean isUseAppAwareProcessing()
    {
        return useAppAwareProcessing;
    }

    public VmBackupJobImpl setUseAppAwareProcessing(boolean useAppAwareProcessing)
    {
        this.useAppAwareProcessing = useAppAwareProcessing;
        return this;
    }

    @Override
    public boolean isIgnoreAppAwareProcessingFailure()
    {
        return ignoreAppAwareProcessingFailure;
    }

    public VmBackupJobImpl setIgnoreAppAwareProcessingFailure(boolean ignoreAppAwareProcessingFailure)
    {
        this.ignoreAppAwareProcessingFailure = ignoreAppAwareProcessingFailure;
        return this;
    }

    @Override
    public boolean isEncryptData()
    {
        return encryptData;
    }

    public VmBackupJobImpl setEncryptData(boolean encryptData)
    {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public boolean isFullBackup()
    {
        return fullBackup;
    }

    public VmBackupJobImpl setFullBackup(boolean fullBackup)
    {
        this.fullBackup = fullBackup;
        return this;
    }

    @Override
    public JobConstants.FULL_BACKUP_MODE getFullBackupMode()
    {
        return fullBackupMode;
    }

    @Override
    public Long getBandwidthLimit()
    {
        return bandwidthLimit;
    }

    public VmBackupJobImpl setFullBackupMode(JobConstants.FULL_BACKUP_MODE fullBackupMode)
    {
        this.fullBackupMode = fullBackupMode;
        return this;
    }

    /**
     * Returns the stored array itself, not a copy. A caller that writes into it changes the job's
     * state in place.
     */
    @Override
    public byte[] getCustomState()
    {
        return customState;
    }

    /**
     * The only setter declared by the interface and the only one returning void, so code that sees
     * just VmBackupJob can replace the state. The array is kept by reference, so later writes to
     * the caller's array show through getCustomState.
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

    public VmBackupJobImpl setUuid(String uuid)
    {
        this.uuid = uuid;
        return this;
    }

    @Override
    public DateTime getJobStartDate()
    {
        return jobStartDate;
    }

    public VmBackupJobImpl setJobStartDate(DateTime jobStartDate)
    {
        this.jobStartDate = jobStartDate;
        return this;
    }

    @Override
    public PluginBackupRepository getTargetBackupRepository()
    {
        return targetBackupRepository;
    }

    /**
     * Tags a non-null repository with the TARGET role before returning, in the same way as the
     * other target-side setters.
     */
    public VmBackupJobImpl setTargetBackupRepository(PluginBackupRepository targetBackupRepository)
    {
        this.targetBackupRepository = targetBackupRepository;
        if (targetBackupRepository != null) targetBackupRepository.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    @Override
    public VmBackupMappingInfo getVmMappingInfo()
    {
        return vmMappingInfo;
    }

    /**
     * Accepts null whatever fullBackup says. Keeping this set for incremental runs is left to the
     * caller.
     */
    public VmBackupJobImpl setVmMappingInfo(VmBackupMappingInfo vmMappingInfo)
    {
        this.vmMappingInfo = vmMappingInfo;
        return this;
    }

    @Override
    public VappBackupNetworkInfo getVappBackupNetworkInfo()
    {
        return vappBackupNetworkInfo;
    }

    public VmBackupJobImpl setVappBackupNetworkInfo(VappBackupNetworkInfo vappBackupNetworkInfo)
    {
        this.vappBackupNetworkInfo = vappBackupNetworkInfo;
        return this;
    }

    @Override
    public int getDisksToProcess()
    {
        return disksToProcess;
    }

    /**
     * Any int is stored, including zero or negative values. Nothing here bounds it or checks it
     * against the VM's disks.
     */
    public VmBackupJobImpl setDisksToProcess(int disksToProcess)
    {
        this.disksToProcess = disksToProcess;
        return this;
    }

    @Override
    public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode()
    {
        return networkAccelerationMode;
    }

    public VmBackupJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode)
    {
        this.networkAccelerationMode = networkAccelerationMode;
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_MODE getDiffTrackingMode()
    {
        return diffTrackingMode;
    }

    public VmBackupJobImpl setDiffTrackingMode(JobConstants.DIFF_TRACKING_MODE diffTrackingMode)
    {
        this.diffTrackingMode = diffTrackingMode;
        return this;
    }

    @Override
    public JobObjectInfo getSourceVm()
    {
        return this.sourceVm;
    }

    /**
     * Tags a non-null VM object with the SOURCE role. The role is set on the caller's instance, so
     * it stays on that object after it is stored.
     */
    public VmBackupJobImpl setSourceVm(JobObjectInfo sourceVirtualMachine)
    {
        this.sourceVm = sourceVirtualMachine;
        if (sourceVirtualMachine != null) sourceVirtualMachine.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public JobObjectInfo getTargetBackupObject()
    {
        return targetBackupObject;
    }

    /**
     * Tags a non-null backup object with the TARGET role, matching setTargetBackupRepository on
     * the target side.
     */
    public VmBackupJobImpl setTargetBackupObject(JobObjectInfo targetBackupObject)
    {
        this.targetBackupObject = targetBackupObject;
        if (targetBackupObject != null) targetBackupObject.setRole(NotificationService.JOB_ROLE.TARGET);
        return this;
    }

    @Override
    public JobConstants.DIFF_TRACKING_FALLBACK_ACTION getDiffTrackingFallbackAction()
    {
        return diffTrackingFallbackAction;
    }

    /**
     * Fixed answer. This class has no field or setter for storage snapshots, so the interface
     * query always gets false.
     */
    @Override
    public boolean isUseStorageSnapshot()
    {
        return false;
    }

    public VmBackupJobImpl setDiffTrackingFallbackAction(JobConstants.DIFF_TRACKING_FALLBACK_ACTION diffTrackingFallbackAction)
    {
        this.diffTrackingFallbackAction = diffTrackingFallbackAction;
        return this;
    }

    @Override
    public VcloudHypervisorHostInfo getSourceHostInfo()
    {
        return sourceHostInfo;
    }

    /**
     * Tags a non-null host with the SOURCE role, so the host, transporter and VM on the source
     * side all carry SOURCE once set.
     */
    public VmBackupJobImpl setSourceHostInfo(VcloudHypervisorHostInfo sourceHost)
    {
        this.sourceHostInfo = sourceHost;
        if (sourceHost != null) sourceHost.setRole(NotificationService.JOB_ROLE.SOURCE);
        return this;
    }

    @Override
    public boolean isResetCbt()
    {
        return resetCbt;
    }

    public VmBackupJobImpl setResetCbt(boolean resetCbt)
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
     * Not derived from jobStartDate. The two are set separately, so a caller changing one must
     * also set the other to keep them in step.
     */
    public VmBackupJobImpl setFormattedJobStartDate(String formattedJobStartDate)
    {
        this.formattedJobStartDate = formattedJobStartDate;
        return this;
    }

    @Override
    public boolean isSkipSwap()
    {
        return skipSwap;
    }

    public VmBackupJobImpl setSkipSwap(boolean skipSwap)
    {
        this.skipSwap = skipSwap;
        return this;
    }

    public VmBackupJobImpl setBandwidthLimit(Long bandwidthLimit)
    {
        this.bandwidthLimit = bandwidthLimit;
        return this;
    }

    @Override
    public boolean isSkipVmwareToolsOutdatedChecking()
    {
        return skipVmwareToolsOutdatedChecking;
    }

    /**
     * The setter for skipVmwareToolsOutdatedChecking. It returns this like the other fluent
     * setters.
     */
    public VmBackupJobImpl setSkipVmwareToolOudatedCheck(boolean skipVmwareToolsOutdatedChecking)
    {
        this.skipVmwareToolsOutdatedChecking = skipVmwareToolsOutdatedChecking;
        return this;
    }

    @Override
    public boolean isSkipUnusedBlocks()
    {
        return skipUnusedBlocks;
    }

    public VmBackupJobImpl setSkipUnusedBlocks(boolean skipUnusedBlocks)
    {
        this.skipUnusedBlocks = skipUnusedBlocks;
        return this;
    }

    /**
     * Constant false whatever skipUnusedBlocks holds, even after setSkipUnusedBlocks(true).
     */
    @Override
    public boolean isCheckSkipUnusedBlocks()
    {
        return false;
    }

    @Override
    public boolean isProfilingEnabled()
    {
        return profilingEnabled;
    }

    public VmBackupJobImpl setProfilingEnabled(boolean profilingEnabled)
    {
        this.profilingEnabled = profilingEnabled;
        return this;
    }

    @Override
    public Integer getBlockSize()
    {
        return blockSize;
    }

    /**
     * Null is accepted and stored when no size is given. A non-null value is not range-checked.
     */
    public VmBackupJobImpl setBlockSize(Integer blockSize)
    {
        this.blockSize = blockSize;
        return this;
    }

    @Override
    public byte[] getSourceVmMetadata()
    {
        return sourceVmMetadata;
    }

    /**
     * Keeps the caller's array by reference. toString later decodes it as UTF-8 text when it is
     * not null.
     */
    public VmBackupJobImpl setSourceVmMetadata(byte[] vmMetaData)
    {
        this.sourceVmMetadata = vmMetaData;
        return this;
    }

    @Override
    public Long getHwVersion()
    {
        return hwVersion;
    }

    public VmBackupJobImpl setHwVersion(Long hwVersion)
    {
        this.hwVersion = hwVersion;
        return this;
    }

    @Override
    public BackupEncryptionInfo getBackupEncryptionInfo()
    {
        return backupEncryptionInfo;
    }

    /**
     * Stored as given. toString passes it to a GlobalRenderingService helper instead of appending
     * it directly.
     */
    public VmBackupJobImpl setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo)
    {
        this.backupEncryptionInfo = backupEncryptionInfo;
        return this;
    }

    @Override
    public String getTimestampFormat()
    {
        return timestampFormat;
    }

    /**
     * Stored only. Nothing in this class uses it to build formattedJobStartDate, and toString
     * leaves it out.
     */
    public VmBackupJobImpl setTimestampFormat(String timestampFormat)
    {
        this.timestampFormat = timestampFormat;
        return this;
    }

    @Override
    public String getCustomTargetBackupUuid()
    {
        return customTargetBackupUuid;
    }

    public VmBackupJobImpl setCustomTargetBackupUuid(String customTargetBackupUuid)
    {
        this.customTargetBackupUuid = customTargetBackupUuid;
        return this;
    }

    /**
     * Builds a multi-line text for logs, starting each field on a new line. Plain fields are
     * appended directly, so a null one prints as null.
     */
    @Override
    public String toString()
    {
        // The last three entries differ from the rest. Metadata is decoded as UTF-8 and passed
        // through a GlobalRenderingService helper, and null metadata prints nothing after its
        // label. backupEncryptionInfo goes through another GlobalRenderingService helper, or
        // prints null. customState is rendered by PluginUtils.dump and framed by CRLF pairs:
        // non-null state gives "customState=", a CRLF, the dump and another CRLF, while null gives
        // "customState=null".
        return "VmBackupJobImpl{" +
                "\nuuid='" + uuid + '\'' +
                ",\n name='" + name + '\'' +
                ",\n jobStartDate=" + jobStartDate +
                ",\n formattedJobStartDate=" + formattedJobStartDate +
                ",\n disksToProcess=" + disksToProcess +
                ",\n sourceTransporter=" + sourceTransporter +
                ",\n targetTransporter=" + targetTransporter +
                ",\n sourceHostInfo=" + sourceHostInfo +
                ",\n targetBackupRepository=" + targetBackupRepository +
                ",\n sourceVm=" + sourceVm +
                ",\n vmMappingInfo=" + vmMappingInfo +
                ",\n vappBackupNetworkInfo=" + vappBackupNetworkInfo +
                ",\n targetBackupObject=" + targetBackupObject +
                ",\n lastSavepointUuid='" + lastSavepointUuid + '\'' +
                ",\n useAppAwareProcessing=" + useAppAwareProcessing +
                ",\n ignoreAppAwareProcessingFailure=" + ignoreAppAwareProcessingFailure +
                ",\n encryptData=" + encryptData +
                ",\n skipSwap=" + skipSwap +
                ",\n skipUnusedBlocks=" + skipUnusedBlocks +
                ",\n profilingEnabled=" + profilingEnabled +
                ",\n blockSize=" + blockSize +
                ",\n transportMode=" + transportMode +
                ",\n networkAccelerationMode=" + networkAccelerationMode +
                ",\n diffTrackingMode=" + diffTrackingMode +
                ",\n diffTrackingFallbackAction=" + diffTrackingFallbackAction +
                ",\n resetCbt=" + resetCbt +
                ",\n fullBackup=" + fullBackup +
                ",\n fullBackupMode=" + fullBackupMode +
                ",\n bandwidthLimit=" + bandwidthLimit +
                ",\n hwVersion=" + hwVersion +
                ",\n customTargetBackupUuid=" + customTargetBackupUuid +
                ",\n sourceVmMetadata=" + (sourceVmMetadata != null
                        ? GlobalRenderingService.obfuscateEncryptionInfo(new String(sourceVmMetadata, StandardCharsets.UTF_8))
                        : new String(new byte[0], StandardCharsets.UTF_8)) +
                ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
                ",\n customState=" + (customState != null ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
                '}';
    }
}
