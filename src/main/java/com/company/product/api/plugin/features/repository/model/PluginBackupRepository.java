package com.company.product.api.plugin.features.repository.model;

import static com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE.NONE;
import static com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService.obfuscatePassword;
import static com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService.obfuscatePasswordObject;

import com.company.product.api.plugin.factory.services.notification.NotificationService;
import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.features.datastorage.model.PluginBackupDataStorage;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.repository.RepositoryConstants.COMPRESSION;
import com.company.product.api.plugin.features.repository.RepositoryConstants.DATA_STORAGE_TYPE;
import com.company.product.api.plugin.features.repository.RepositoryConstants.DEVICE_TYPE;
import com.company.product.api.plugin.features.repository.RepositoryConstants.TYPE;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.progress.ProgressListener;

import lombok.Getter;
import lombok.Setter;

/**
 * Representation of repository model class in backend.
 */
public class PluginBackupRepository implements PluginBackupDataStorage {

    @Getter
    private Long id;

    @Getter
    private String name;

    @Getter
    private String uuid;

    private DATA_STORAGE_TYPE dataStorageType;

    private TYPE type;

    @Getter
    private String path;

    /**
     * The constructor does not set this field, so it stays null until setPinnedKey is called.
     * getPinnedKey needs it to be non-null.
     */
    private String pinnedKey;

    @Getter
    private String username;

    @Getter
    private String password;

    @Getter
    private String advancedMountOptions;

    @Getter
    private DEVICE_TYPE deviceType;

    @Getter
    private COMPRESSION compression;

    @Getter
    private Boolean useDeduplication;

    @Getter
    private Boolean useEncryption;

    @Getter
    private String encryptionPassword;

    @Getter
    private TransporterHostInfo hostInfo;

    /**
     * Starts as NONE and changes only through setRole, because the constructor takes no role
     * argument.
     */
    private JOB_ROLE role = NONE;

    @Getter
    private Boolean enforceExplicitFileSystemSync;

    @Getter
    private Boolean runUnderElevatedPrivileges;

    /**
     * The only final field: the constructor assigns it once and there is no setter for it.
     */
    @Getter
    private final Boolean backupImmutabilitySupport;

    @Getter
    private String tenantId;

    /**
     * The constructor does not take this value, so it remains null until setEncryptionInfo is
     * called.
     */
    private BackupEncryptionInfo encryptionInfo;

    private boolean isFederatedRepositoryMember;

    @Getter
    private Integer s3UploadChunkSizeInMb;

    @Getter
    private Integer s3DownloadChunkSizeInKb;

    @Getter
    private Integer s3MinRetryDelayInSecond;

    private boolean useCaCertificate;

    /**
     * These Lombok setters return void, unlike the hand-written setters in this class, so they
     * cannot be part of a call chain.
     */
    @Getter
    @Setter
    private Boolean isBlockBlobType;

    @Getter
    @Setter
    private ProgressListener progressListener;

    /**
     * The parameter order differs from the field order: path comes before name, and many String
     * parameters sit side by side, so swapping two positional arguments still compiles. The
     * primitive isBlockBlobType is boxed into its Boolean field, so that field is never null after
     * construction. The other Boolean flags keep whatever null the caller passes.
     */
    @SuppressWarnings("java:S107")
    public PluginBackupRepository(Long id,
                                  String uuid,
                                  DATA_STORAGE_TYPE dataStorageType,
                                  TYPE type,
                                  String path,
                                  String name,
                                  String username,
                                  String password,
                                  String advancedMountOptions,
                                  DEVICE_TYPE deviceType,
                                  TransporterHostInfo hostInfo,
                                  COMPRESSION compression,
                                  Boolean useDeduplication,
                                  Boolean useEncryption,
                                  String encryptionPassword,
                                  Boolean enforceExplicitFileSystemSync,
                                  Boolean runUnderElevatedPrivileges,
                                  String tenantId,
                                  Boolean backupImmutabilitySupport,
                                  boolean isFederatedRepositoryMember,
                                  boolean isBlockBlobType,
                                  Integer s3UploadChunkSizeInMb,
                                  Integer s3DownloadChunkSizeInKb,
                                  Integer s3MinRetryDelayInSecond,
                                  boolean useCaCertificate) {
        this.id = id;
        this.uuid = uuid;
        this.dataStorageType = dataStorageType;
        this.name = name;
        this.type = type;
        this.path = path;
        this.username = username;
        this.password = password;
        this.advancedMountOptions = advancedMountOptions;
        this.deviceType = deviceType;
        this.hostInfo = hostInfo;
        this.compression = compression;
        this.useDeduplication = useDeduplication;
        this.useEncryption = useEncryption;
        this.encryptionPassword = encryptionPassword;
        this.enforceExplicitFileSystemSync = enforceExplicitFileSystemSync;
        this.runUnderElevatedPrivileges = runUnderElevatedPrivileges;
        this.tenantId = tenantId;
        this.backupImmutabilitySupport = backupImmutabilitySupport;
        this.isFederatedRepositoryMember = isFederatedRepositoryMember;
        this.isBlockBlobType = isBlockBlobType;
        this.s3UploadChunkSizeInMb = s3UploadChunkSizeInMb;
        this.s3DownloadChunkSizeInKb = s3DownloadChunkSizeInKb;
        this.s3MinRetryDelayInSecond = s3MinRetryDelayInSecond;
        this.useCaCertificate = useCaCertificate;
    }

    @Override
    public NotificationService.JOB_ROLE getRole() {
        // Implements the interface's role accessor. The result is NONE unless setRole has been
        // called.
        return role;
    }

    public PluginBackupRepository setName(String name) {
        this.name = name;
        return this;
    }

    public PluginBackupRepository setDataStorageType(DATA_STORAGE_TYPE dataStorageType) {
        this.dataStorageType = dataStorageType;
        return this;
    }

    public PluginBackupRepository setPinnedKey(String pinnedKey) {
        this.pinnedKey = pinnedKey;
        return this;
    }

    public DATA_STORAGE_TYPE getDataStorageType() {
        return dataStorageType;
    }

    public TYPE getType() {
        return type;
    }

    public boolean isRemoteCifsShare() {
        // Compares by enum identity, so a null type gives false here and in the other direct type
        // checks.
        return TYPE.SHARE == type;
    }

    public boolean isRemoteNfsShare() {
        return TYPE.NFS_SHARE == type;
    }

    /**
     * Backup repository is local (not a share).
     *
     * @return true if local.
     */
    public boolean isLocal() {
        return TYPE.LOCAL == type;
    }

    public boolean isDeduplicationAppliance() {
        return TYPE.DEDUPLICATION_APPLIANCE == type;
    }

    public boolean isHpeDevice() {
        // Both conditions must hold. For example, deviceType HPE with type LOCAL returns false,
        // because the repository is not a deduplication appliance.
        return isDeduplicationAppliance() && DEVICE_TYPE.HPE == deviceType;
    }

    public boolean isAmazonS3() {
        return TYPE.AMAZON_S3 == type;
    }

    public boolean isCloudStorage() {
        // Which types count as cloud repositories is decided inside TYPE.isCloudRepository, not in
        // this class.
        return TYPE.isCloudRepository(type);
    }

    public boolean isCompressionEnabled() {
        // Only DISABLED counts as off. Any other value, including a null compression, makes this
        // return true.
        return compression != COMPRESSION.DISABLED;
    }

    public boolean isSaasRepository() {
        // The constant is on the left of equals, so a null dataStorageType returns false without
        // throwing.
        return DATA_STORAGE_TYPE.SAAS_REPOSITORY.equals(dataStorageType);
    }

    @Override
    public PluginBackupRepository setRole(JOB_ROLE role) {
        // Returns this concrete type, so a chained call can go on to this class's own setters.
        this.role = role;
        return this;
    }

    public boolean isFederatedRepositoryMember() {
        return isFederatedRepositoryMember;
    }

    public String getPinnedKey() {
        // Calls isEmpty on the stored key, so setPinnedKey must have been given a non-null value
        // first. An empty key returns the fixed disablessl fragment. A key "abc" returns
        // ",pinnedkey=abc". Both results start with a comma.
        if (pinnedKey.isEmpty()) {
            return ",disablessl=1";
        } else {
            return ",pinnedkey=" + pinnedKey;
        }
    }

    public BackupEncryptionInfo getEncryptionInfo() {
        return encryptionInfo;
    }

    public PluginBackupRepository setEncryptionInfo(BackupEncryptionInfo encryptionInfo) {
        this.encryptionInfo = encryptionInfo;
        return this;
    }

    public Integer getS3UploadChunkSizeInMb() {
        return s3UploadChunkSizeInMb;
    }

    public Integer getS3MinRetryDelayInSecond() {
        return s3MinRetryDelayInSecond;
    }

    /**
     * Takes a primitive int, so this setter cannot reset the field to null.
     * setS3DownloadChunkSizeInKb takes an Integer and can.
     */
    public PluginBackupRepository setS3MinRetryDelayInSecond(int s3MinRetryDelayInSecond) {
        this.s3MinRetryDelayInSecond = s3MinRetryDelayInSecond;
        return this;
    }

    public PluginBackupRepository setS3UploadChunkSizeInMb(int s3UploadChunkSizeInMb) {
        this.s3UploadChunkSizeInMb = s3UploadChunkSizeInMb;
        return this;
    }

    public Integer getS3DownloadChunkSizeInKb() {
        return s3DownloadChunkSizeInKb;
    }

    public PluginBackupRepository setS3DownloadChunkSizeInKb(Integer s3DownloadChunkSizeInKb) {
        this.s3DownloadChunkSizeInKb = s3DownloadChunkSizeInKb;
        return this;
    }

    public boolean isUseCaCertificate() {
        return useCaCertificate;
    }

    public PluginBackupRepository setUseCaCertificate(boolean useCaCertificate) {
        this.useCaCertificate = useCaCertificate;
        return this;
    }

    @Override
    public String toString() {
        return "PluginBackupRepository{" +
                "\n uuid='" + uuid + '\'' +
                ",\n dataStorageType=" + dataStorageType +
                ",\n path='" + path + '\'' +
                ",\n name='" + name + '\'' +
                ",\n username='" + username + '\'' +
                ",\n password=[" + obfuscatePassword(password) + "]" +
                ",\n pinnedKey=[" + pinnedKey + "]" +
                ",\n advancedMountOptions='" + advancedMountOptions + '\'' +
                ",\n deviceType='" + deviceType + '\'' +
                ",\n compression=" + compression +
                ",\n useDeduplication=" + useDeduplication +
                ",\n useEncryption=" + useEncryption +
                ",\n encryptionPassword=[" + obfuscatePassword(encryptionPassword) + "]" +
                ",\n backupEncryptionInfo=[" + obfuscatePasswordObject(encryptionInfo) + "]" +
                ",\n role=" + role +
                ",\n hostInfo=" + hostInfo +
                ",\n enforceExplicitFileSystemSync=" + enforceExplicitFileSystemSync +
                ",\n runUnderElevatedPrivileges=" + runUnderElevatedPrivileges +
                ",\n backupImmutabilitySupport=" + backupImmutabilitySupport +
                ",\n tenantId=" + tenantId +
                ",\n pinnedKey=" + pinnedKey +
                ",\n s3UploadChunkSizeInMb=" + s3UploadChunkSizeInMb +
                ",\n s3MinRetryDelayInSecond=" + s3MinRetryDelayInSecond +
                ",\n s3DownloadChunkSizeInKb=" + s3DownloadChunkSizeInKb +
                ",\n useCaCertificate=" + useCaCertificate +
                '}';
    }

}
