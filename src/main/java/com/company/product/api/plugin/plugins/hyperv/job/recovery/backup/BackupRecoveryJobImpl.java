/*
 * Holds the settings of one job that restores a virtual machine from a backup: where the data
 * comes from (transporter, repository, backed-up object, savepoint), where it goes (target
 * transporter, proxy, host, VM and name), how disks and adapters map, and the recovery options.
 * Builders chain the setters, because most of them return this instance. Setters for the source
 * and target hosts and objects also tag each non-null argument with a SOURCE or TARGET role, so
 * the argument object itself is changed. toString prints every field, routing the encryption info
 * and custom state through helper renderers.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.backup;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.JobConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.job.model.JobObjectInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import com.company.product.api.plugin.plugins.hyperv.job.common.TargetHostInfo;

import org.joda.time.DateTime;

public class BackupRecoveryJobImpl implements BackupRecoveryJob
{
   private String uuid;
   private String name;
   private String initialAnnotation;

   /**
    * The start date and its formatted text are set separately, and neither setter updates the
    * other, so a builder must keep them consistent itself.
    */
   private DateTime jobStartDate;
   private String formattedJobStartDate;

   /**
    * An int, so it reads 0 until setDisksToProcess is called.
    */
   private int disksToProcess;

   private TransporterHostInfo sourceTransporter;
   private TransporterHostInfo targetTransporter;
   /**
    * Unlike the other transporters, this one gets no role when set.
    */
   private TransporterHostInfo targetProxyTransporter;
   private PluginBackupRepository sourceBackupRepository;
   private TargetHostInfo targetHostInfo;
   private JobObjectInfo sourceBackupObject;

   private String sourceSavepointIdentifier;

   private BackupRecoveryMappingInfo mappingInfo;
   private String targetVmName;
   private JobObjectInfo targetVm;

   /**
    * These boolean options default to false. Each one has an interface is-accessor and a matching
    * get-accessor, and both read the same field.
    */
   private boolean powerVmOn;
   private boolean generateMac;
   private JobConstants.RECOVERY_TYPE recoveryType;
   private JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode;

   private boolean encryptData;
   private boolean convertToThinDisk;

   /**
    * Opaque bytes, kept exactly as passed in with no copy, so a caller that changes the array
    * afterwards changes this job's state too.
    */
   private byte[] customState;

   private BackupEncryptionInfo backupEncryptionInfo;

   /**
    * Returns the same field as getEncryptData; this is the interface-facing form.
    */
   @Override
   public boolean isEncryptData()
   {
      return encryptData;
   }

   @Override
   public boolean isConvertToThinDisk()
   {
      return convertToThinDisk;
   }

   /**
    * Boxed, so it stays null until set, which is different from an explicit limit of 0.
    */
   private Long bandwidthLimit;

   private boolean profilingEnabled;

   /**
    * Every field starts at its default (null, 0 or false); the job is filled in only through the
    * chained setters.
    */
   public BackupRecoveryJobImpl()
   {
   }

   @Override
   public String getUuid()
   {
      return uuid;
   }

   public BackupRecoveryJobImpl setUuid(String uuid)
   {
      this.uuid = uuid;
      return this;
   }

   @Override
   public DateTime getJobStartDate()
   {
      return jobStartDate;
   }

   public BackupRecoveryJobImpl setJobStartDate(DateTime jobStartDate)
   {
      this.jobStartDate = jobStartDate;
      return this;
   }

   @Override
   public TransporterHostInfo getSourceTransporter()
   {
      return sourceTransporter;
   }

   /**
    * Stores the reference and then stamps it with the SOURCE role. For example, a host passed here
    * reports SOURCE afterwards even if it held another role before. Passing null clears the field
    * and skips the role step.
    */
   public BackupRecoveryJobImpl setSourceTransporter(TransporterHostInfo sourceTransporter)
   {
      this.sourceTransporter = sourceTransporter;
      if (sourceTransporter != null)
      {
         this.sourceTransporter.setRole(NotificationService.JOB_ROLE.SOURCE);
      }
      return this;
   }

   @Override
   public TransporterHostInfo getTargetTransporter()
   {
      return targetTransporter;
   }

   /**
    * Same pattern as the source transporter, except the role stamped is TARGET; null is stored
    * without a role.
    */
   public BackupRecoveryJobImpl setTargetTransporter(TransporterHostInfo targetTransporter)
   {
      this.targetTransporter = targetTransporter;
      if (targetTransporter != null)
      {
         this.targetTransporter.setRole(NotificationService.JOB_ROLE.TARGET);
      }
      return this;
   }

   @Override
   public PluginBackupRepository getSourceBackupRepository()
   {
      return sourceBackupRepository;
   }

   /**
    * The repository being read from is marked SOURCE. Null skips the marking.
    */
   public BackupRecoveryJobImpl setSourceBackupRepository(PluginBackupRepository sourceBackupRepository)
   {
      this.sourceBackupRepository = sourceBackupRepository;
      if (sourceBackupRepository != null)
      {
         this.sourceBackupRepository.setRole(NotificationService.JOB_ROLE.SOURCE);
      }
      return this;
   }

   @Override
   public TargetHostInfo getTargetHostInfo()
   {
      return targetHostInfo;
   }

   /**
    * Marks the destination host TARGET. If the same object were later passed to a source setter,
    * its role would be overwritten, because the last setter called decides the role.
    */
   public BackupRecoveryJobImpl setTargetHostInfo(TargetHostInfo targetHostInfo)
   {
      this.targetHostInfo = targetHostInfo;
      if (targetHostInfo != null)
      {
         this.targetHostInfo.setRole(NotificationService.JOB_ROLE.TARGET);
      }
      return this;
   }

   @Override
   public String getName()
   {
      return name;
   }

   public BackupRecoveryJobImpl setName(String name)
   {
      this.name = name;
      return this;
   }

   @Override
   public BackupRecoveryMappingInfo getMappingInfo()
   {
      return mappingInfo;
   }

   public BackupRecoveryJobImpl setMappingInfo(BackupRecoveryMappingInfo mappingInfo)
   {
      this.mappingInfo = mappingInfo;
      return this;
   }

   @Override
   public String getTargetVmName()
   {
      return targetVmName;
   }

   public BackupRecoveryJobImpl setTargetVmName(String targetVmName)
   {
      this.targetVmName = targetVmName;
      return this;
   }

   @Override
   public boolean isPowerVmOn()
   {
      return powerVmOn;
   }

   @Override
   public boolean isGenerateMac()
   {
      return generateMac;
   }

   @Override
   public JobConstants.RECOVERY_TYPE getRecoveryType()
   {
      return recoveryType;
   }

   public BackupRecoveryJobImpl setRecoveryType(JobConstants.RECOVERY_TYPE recoveryType)
   {
      this.recoveryType = recoveryType;
      return this;
   }

   @Override
   public byte[] getCustomState()
   {
      return customState;
   }

   /**
    * Unlike the builder setters this returns void, so it cannot be chained. It is the one setter
    * declared on the interface.
    */
   @Override
   public void setCustomState(byte[] customState)
   {
      this.customState = customState;
   }

   @Override
   public int getDisksToProcess()
   {
      return disksToProcess;
   }

   public BackupRecoveryJobImpl setDisksToProcess(int disksToProcess)
   {
      this.disksToProcess = disksToProcess;
      return this;
   }

   @Override
   public JobConstants.NETWORK_ACCELERATION_MODE getNetworkAccelerationMode()
   {
      return networkAccelerationMode;
   }

   public BackupRecoveryJobImpl setNetworkAccelerationMode(JobConstants.NETWORK_ACCELERATION_MODE networkAccelerationMode)
   {
      this.networkAccelerationMode = networkAccelerationMode;
      return this;
   }

   @Override
   public String getSourceSavepointIdentifier()
   {
      return sourceSavepointIdentifier;
   }

   public BackupRecoveryJobImpl setSourceSavepointIdentifier(String sourceSavepointIdentifier)
   {
      this.sourceSavepointIdentifier = sourceSavepointIdentifier;
      return this;
   }

   @Override
   public JobObjectInfo getSourceBackupObject()
   {
      return sourceBackupObject;
   }

   /**
    * The backed-up object is tagged SOURCE, matching the transporter and repository it is read
    * through.
    */
   public BackupRecoveryJobImpl setSourceBackupObject(JobObjectInfo sourceBackupObject)
   {
      this.sourceBackupObject = sourceBackupObject;
      if (sourceBackupObject != null)
      {
         this.sourceBackupObject.setRole(NotificationService.JOB_ROLE.SOURCE);
      }

      return this;
   }

   @Override
   public JobObjectInfo getTargetVm()
   {
      return targetVm;
   }

   /**
    * The VM being restored into is tagged TARGET, in step with the target transporter and host.
    */
   public BackupRecoveryJobImpl setTargetVm(JobObjectInfo targetVm)
   {
      this.targetVm = targetVm;
      if (targetVm != null)
      {
         this.targetVm.setRole(NotificationService.JOB_ROLE.TARGET);
      }

      return this;
   }

   /**
    * Reads the same field as isPowerVmOn.
    */
   public boolean getPowerVmOn()
   {
      return powerVmOn;
   }

   public BackupRecoveryJobImpl setPowerVmOn(boolean powerVmOn)
   {
      this.powerVmOn = powerVmOn;
      return this;
   }

   /**
    * Reads the same field as isGenerateMac.
    */
   public boolean getGenerateMac()
   {
      return generateMac;
   }

   public BackupRecoveryJobImpl setGenerateMac(boolean generateMac)
   {
      this.generateMac = generateMac;
      return this;
   }

   public boolean getEncryptData()
   {
      return encryptData;
   }

   public BackupRecoveryJobImpl setEncryptData(boolean encryptData)
   {
      this.encryptData = encryptData;
      return this;
   }

   /**
    * Reads the same field as isConvertToThinDisk.
    */
   public boolean getConvertToThinDisk()
   {
      return convertToThinDisk;
   }

   public BackupRecoveryJobImpl setConvertToThinDisk(boolean convertToThinDisk)
   {
      this.convertToThinDisk = convertToThinDisk;
      return this;
   }


   @Override
   public String getFormattedJobStartDate()
   {
      return formattedJobStartDate;
   }

   public BackupRecoveryJobImpl setFormattedJobStartDate(String formattedJobStartDate)
   {
      this.formattedJobStartDate = formattedJobStartDate;
      return this;
   }

   @Override
   public String getInitialAnnotation()
   {
      return initialAnnotation;
   }

   public BackupRecoveryJobImpl setInitialAnnotation(String initialAnnotation)
   {
      this.initialAnnotation = initialAnnotation;
      return this;
   }

   @Override
   public Long getBandwidthLimit()
   {
      return bandwidthLimit;
   }

   public BackupRecoveryJobImpl setBandwidthLimit(Long bandwidthLimit)
   {
      this.bandwidthLimit = bandwidthLimit;
      return this;
   }

   @Override
   public boolean isProfilingEnabled()
   {
      return profilingEnabled;
   }

   public BackupRecoveryJobImpl setProfilingEnabled(boolean profilingEnabled)
   {
      this.profilingEnabled = profilingEnabled;
      return this;
   }

   @Override
   public BackupEncryptionInfo getBackupEncryptionInfo()
   {
      return backupEncryptionInfo;
   }

   /**
    * Returns void, so it ends a setter chain; call it as a separate statement.
    */
   public void setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo)
   {
      this.backupEncryptionInfo = backupEncryptionInfo;
   }

   @Override
   public TransporterHostInfo getTargetProxyTransporter()
   {
      return targetProxyTransporter;
   }

   public BackupRecoveryJobImpl setTargetProxyTransporter(TransporterHostInfo targetProxyTransporter)
   {
      this.targetProxyTransporter = targetProxyTransporter;
      return this;
   }

   @Override
   public String toString()
   {
      return "BackupRecoveryJobImpl{" +
            "\nuuid='" + uuid + '\'' +
            ",\n name='" + name + '\'' +
            ",\n initialAnnotation='" + initialAnnotation + '\'' +
            ",\n jobStartDate=" + jobStartDate +
            ",\n formattedJobStartDate=" + formattedJobStartDate +
            ",\n disksToProcess=" + disksToProcess +
            ",\n sourceTransporter=" + sourceTransporter +
            ",\n targetTransporter=" + targetTransporter +
            ",\n targetProxyTransporter=" + targetProxyTransporter +
            ",\n sourceBackupRepository=" + sourceBackupRepository +
            ",\n targetHostInfo=" + targetHostInfo +
            ",\n sourceBackupObject=" + sourceBackupObject +
            ",\n sourceSavepointIdentifier='" + sourceSavepointIdentifier + '\'' +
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
            ",\n backupEncryptionInfo=" + (backupEncryptionInfo != null ? GlobalRenderingService.obfuscatePasswordObject(backupEncryptionInfo) : null) +
            ",\n customState=" + ((customState != null) ? "\r\n" + PluginUtils.dump(customState) + "\r\n" : null) +
            '}';
   }
}
