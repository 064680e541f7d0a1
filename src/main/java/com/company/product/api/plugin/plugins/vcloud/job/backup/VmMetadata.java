/*
 * Holds per-VM backup metadata on top of the encryption metadata of its superclass, exposed as
 * SavepointMetadata: the VM's identifiers and placement, its datastore and network mappings, the
 * owning job, and copy, expiry and protection state. Lombok generates getters, setters that return
 * this for chaining, and toString for the outer class, while the nested types carry datastore,
 * network and key/value entries.
 */
package com.company.product.api.plugin.plugins.vcloud.job.backup;

import com.company.product.api.plugin.factory.PluginConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.repository.model.BackupEncryptionMetadata;
import com.company.product.api.plugin.features.repository.model.SavepointMetadata;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.joda.time.DateTime;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class VmMetadata extends BackupEncryptionMetadata implements SavepointMetadata {
    /**
     * Starts at 2 in every new instance; the generated setter lets callers overwrite it.
     */
    private int version = 2;
    private String vcenterInstanceUuid;
    private String clusterMorId;
    private String resourcePoolMorId;
    private String hostMorId;
    private String hostUuid;
    private String vappUuid;
    private String vmUuid;
    private String vAppScopedLocalId;
    private String vmFolderMorId;
    private DatastoreInfo configurationDatastore;
    /**
     * Nothing initialises this map or nicNetworkMap, so both stay null until set and readers must
     * handle that.
     */
    private Map<String, DatastoreInfo> diskDatastoreMap;
    private Map<String, NetworkInfo> nicNetworkMap;
    private String description;
    private String networkInfos;
    private String guestCustomizationInfos;
    private List<Metadata> metadatas;
    private String jobUuid;
    private String jobName;
    private String jobScheduleName;
    private Boolean useJobRetention;
    private DateTime copied;
    private DateTime expired;
    private PluginConstants.SAVEPOINT_PROTECTED_POLICY protectedPolicy;
    private String migratedByFederatedRepositoryUuid;

    /**
     * Overridden only to narrow the return type to VmMetadata, so a chain starting with this call
     * can go on to this class's own chained setters.
     */
    @Override
    public VmMetadata setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        super.setBackupEncryptionInfo(backupEncryptionInfo);
        return this;
    }

    /**
     * Immutable: both fields are set once by the constructor, and there are only getters, no
     * setters.
     */
    @Getter
    public static class DatastoreInfo {
        private String morId;
        private String url;

        public DatastoreInfo(String morId, String url) {
            this.morId = morId;
            this.url = url;
        }
    }

    @Getter
    public static class NetworkInfo {
        private String networkName;

        public NetworkInfo(String networkName) {
            this.networkName = networkName;
        }
    }

    /**
     * Mutable bean with a no-arg constructor and setters, so an entry can be filled in field by
     * field.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class Metadata {
        private String key;
        private String type;
        private String value;
        private String domainVisibility;
        private String domainValue;
    }
}
