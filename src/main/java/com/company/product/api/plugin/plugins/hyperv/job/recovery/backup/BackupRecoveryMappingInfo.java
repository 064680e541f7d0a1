package com.company.product.api.plugin.plugins.hyperv.job.recovery.backup;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Map;

public class BackupRecoveryMappingInfo
{
   private Map<String, String> vdiskMapping;
   private Map<String, String> vnicMapping;
   private String configurationFilePath;

   /**
    * The maps are kept by reference, so later changes a caller makes to them show through the
    * getters.
    */
   public BackupRecoveryMappingInfo(String configurationFilePath, Map<String, String> vdiskMapping, Map<String, String> vnicMapping)
   {
      this.vdiskMapping = vdiskMapping;
      this.vnicMapping = vnicMapping;
      this.configurationFilePath = configurationFilePath;
   }

   public String getConfigurationFilePath()
   {
      return configurationFilePath;
   }

   public Map<String, String> getVdiskMapping()
   {
      return vdiskMapping;
   }

   public Map<String, String> getVnicMapping()
   {
      return vnicMapping;
   }

   @Override
   public String toString()
   {
      return "BackupRecoveryMappingInfo{" +
            "vdiskMapping=" + vdiskMapping +
            ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
            ", configurationFilePath='" + configurationFilePath + '\'' +
            '}';
   }
}
