/*
 * Groups repository-related enumerations: call error codes, compression levels, repository and
 * storage kinds, savepoint state and type, device and connection types, and encryption state. The
 * enums carry no data except names. The only logic is TYPE.isCloudRepository, which classifies a
 * repository type with a switch.
 */
package com.company.product.api.plugin.features.repository;

/**
 * Contains repository-related constants.
 */
public class RepositoryConstants {

    /**
     * Describes the repository call error.
     */
    public enum REPOSITORY_CALL_ERROR {
        OTHER,
        TRANSPORTER_UNAVAILABLE,
        PATH_NOT_EXIST,
        PATH_INSUFFICIENT_PERMISSION,
        SHARE_UNREACHABLE,
        SHARE_INCORRECT_CREDENTIALS,
        REPO_CORRUPTED,
        REPO_NOT_EXIST,
        REPO_IN_USE,
        REPO_IN_OTHER_TENANT,
        CALL_STOPPED,
        CALL_CANNOT_RESUME,
        MAINTENANCE_IN_PROGRESS,
        REPO_EXIST,
        INCORRECT_ENCRYPTION_PASSWORD,
        NO_FREE_SPACE,
        HPE_CONNECTION_UNAVAILABLE,
        HPE_CATALYST_STORE_NOT_EXIST,
        NAS_INSUFFICIENT_RESOURCES,
        REPO_SHIFTED,
        WORM_NOT_SUPPORTED,
        RETENTION_LOCK_NOT_SUPPORTED
    }

    /**
     * Describes the repository compression type.
     */
    public enum COMPRESSION {
        DISABLED,
        FAST,
        MEDIUM,
        BEST
    }

    /**
     * Describes the repository type.
     */
    public enum TYPE {
        SHARE,
        LOCAL,
        NFS_SHARE,
        AMAZON_S3,
        WASABI,
        AZURE_BLOB,
        BACKBLAZE,
        S3_COMPATIBLE,
        DEDUPLICATION_APPLIANCE,
        // group of repositories of different types
        FEDERATED;

        /**
         * Returns true only for AMAZON_S3, S3_COMPATIBLE, WASABI and BACKBLAZE. Every other type,
         * including AZURE_BLOB and FEDERATED, falls to the default and returns false. Passing null
         * throws NullPointerException, because Java's switch on an enum dereferences its argument.
         */
        public static boolean isCloudRepository(TYPE type) {
            switch (type) {
                case AMAZON_S3:
                case S3_COMPATIBLE:
                case WASABI:
                case BACKBLAZE:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Describes data storage type.
     */
    public enum DATA_STORAGE_TYPE {
        FOREVER_INCREMENTAL,
        INCREMENTAL_WITH_FULL_BACKUPS,
        SAAS_REPOSITORY
    }

    /**
     * Describes the checked condition of a savepoint, with NEUTRAL as the value that is neither
     * VERIFIED nor CORRUPTED.
     */
    public enum SAVEPOINT_STATE {
        NEUTRAL,
        VERIFIED,
        CORRUPTED,
    }

    public enum SAVEPOINT_TYPE {
        INCREMENTAL,
        FULL,
        UNKNOWN
    }

    public enum DEVICE_TYPE {
        DELL_EMC,
        HPE,
        NEC_HYDRASTOR
    }

    public enum CONNECTION_TYPE {
        FIBRE_CHANNEL,
        IP
    }

    public enum ENCRYPTION_STATE {
        NOT_ENCRYPTED,
        ENCRYPTED,
        PARTIALLY_ENCRYPTED
    }

    /**
     * Unlike ENCRYPTION_STATE, this has NOT_APPLICABLE as well, for cases where the password
     * question does not arise.
     */
    public enum ENCRYPTION_PASSWORD_STATE {
        NOT_AVAILABLE,
        AVAILABLE,
        PARTIALLY_AVAILABLE,
        NOT_APPLICABLE
    }
}
