/*
 * Groups the plugin's shared constants: platform kinds, job kinds, savepoint protection policies
 * and the skipped-items file name. There is no behaviour here, only enum values and strings that
 * other code compares against.
 */
package com.company.product.api.plugin.factory;

public class PluginConstants {

    public enum PLUGIN_TYPE {
        VMWARE, AWS, HYPERV, UNIVERSAL, PHYSICAL, NUTANIX, OFFICE365, VCLOUD, NAS, PROXMOX;
    }

    /**
     * hv type indicates the platform on which restore is performed or the br of the backup
     */
    public enum HV_TYPE {
        /**
         * HV_TYPE lists NONE where PLUGIN_TYPE lists UNIVERSAL, so looking up a value of one enum
         * by the other's name fails for that entry.
         */
        VMWARE,AWS,HYPERV, NONE, PHYSICAL, NUTANIX, OFFICE365, VCLOUD, NAS, PROXMOX;
    }

    /**
     * An empty marker interface, so TYPE values can be passed wherever a PluginType is expected.
     */
    public interface PluginType {
    }

    public enum TYPE implements PluginType {
        PENDING_TRANSPORTER_REQUEST,
        UNCOMMITTED_BACKUP_OBJECT,
        UNCOMMITTED_SAVEPOINT,
        UNRELEASE_SAVEPOINT;
    }

    public enum JOB_TYPE {
        REPLICATION,
        BACKUP,
        RECOVERY_BACKUP,
        RECOVERY_VM,
        BACKUP_COPY,
        FLASH_BOOT,
        FILE_LEVEL;
    }

    public enum SAVEPOINT_PROTECTED_POLICY {
        USE_JOB_RETENTION, KEEP_FOREVER, PROTECT_UNTIL;
    }

    public static final String SKIPPED_FILE_NAME = "skippedItem";
    /**
     * Built from the base name, giving "skippedItem.csv".
     */
    public static final String SKIPPED_FILE_NAME_SUFFIX = SKIPPED_FILE_NAME + ".csv";
}
