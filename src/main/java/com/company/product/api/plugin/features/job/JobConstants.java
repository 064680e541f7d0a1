/*
 * Holds the enums that job interfaces return for transport, network acceleration, change tracking,
 * full backup, recovery type and Proxmox API behavior. Each is a plain enum, so name() gives the
 * constant's exact text.
 */
package com.company.product.api.plugin.features.job;

public class JobConstants {

    public enum TRANSPORT_MODE {
        AUTO,
        NETWORK,
        HOT_ADD
    }

    public enum NETWORK_ACCELERATION_MODE {
        DISABLED,
        ENABLED
    }

    public enum DIFF_TRACKING_MODE {
        NONE,
        CHANGE_TRACKING
    }

    public enum DIFF_TRACKING_FALLBACK_ACTION {
        FAIL,
        FULL_READ
    }

    public enum FULL_BACKUP_MODE {
        ACTIVE,
        SYNTHETIC
    }

    public enum RECOVERY_TYPE {
        NEW_VM,
        ORIGINAL_VM
    }

    public enum PROXMOX_API_BEHAVIOR {
        DEFAULT,
        COMPATIBLE
    }
}
