/*
 * Describes a flash-boot restore by its configuration file path, an adapter map and a plain list
 * of virtual disks, all set only by the constructor.
 */
package com.company.product.api.plugin.plugins.hyperv.job.recovery.backup;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;

import java.util.Collection;
import java.util.Map;

public class FlashBootMappingInfo
{
   private Map<String, String> vnicMapping;
   private Collection<String> vdiskList;
   private String configurationFilePath;

   /**
    * The argument order differs from BackupRecoveryMappingInfo's, which takes the disk mapping
    * before the adapter map. Both maps are strings, so swapped arguments would still compile.
    */
   public FlashBootMappingInfo(String configurationFilePath, Map<String, String> vnicMapping, Collection<String> vdiskList)
   {
      this.vnicMapping = vnicMapping;
      this.configurationFilePath = configurationFilePath;
      this.vdiskList = vdiskList;
   }

   public String getConfigurationFilePath()
   {
      return configurationFilePath;
   }

   public Map<String, String> getVnicMapping()
   {
      return vnicMapping;
   }

   public Collection<String> getVdiskList()
   {
      return vdiskList;
   }

   @Override
   public String toString()
   {
      return "FlashBootMappingInfo{" +
            ", vnicMapping=" + GlobalRenderingService.obfuscateKeys(vnicMapping) +
            ", configurationFilePath='" + configurationFilePath + '\'' +
            ", vdiskList='" + vdiskList + '\'' +
            '}';
   }
}
