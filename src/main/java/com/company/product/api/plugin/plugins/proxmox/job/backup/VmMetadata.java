/*
 * Savepoint metadata for a Proxmox VM backup, extending the backup encryption metadata with the
 * node, the configuration datastore, the NIC-to-network map, job identity and retention fields.
 * Lombok generates the getters, chained setters and toString. Two small nested holders carry the
 * datastore and network identifiers.
 */
package com.company.product.api.plugin.plugins.proxmox.job.backup;

import com.company.product.api.plugin.factory.PluginConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.repository.model.BackupEncryptionMetadata;
import com.company.product.api.plugin.features.repository.model.SavepointMetadata;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.joda.time.DateTime;

@Setter @Getter @ToString @Accessors(chain = true)
public class VmMetadata extends BackupEncryptionMetadata implements SavepointMetadata {
    /**
     * Starts at 2 for each new instance, and the generated setter can overwrite it.
     */
    private int version = 2;
    private String nodeId;
    private DatastoreInfo configurationDatastore;
    private Map<String, NetworkInfo> nicNetworkMap;
    private String jobUuid;

    /**
     * Overridden so that a call in the middle of a chain returns VmMetadata rather than the
     * superclass type, which keeps later chained setters available.
     */
    @Override public VmMetadata setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        super.setBackupEncryptionInfo(backupEncryptionInfo);
        return this;
    }

    private String jobName;
    private Boolean useJobRetention;
    private DateTime copied;
    private DateTime expired;
    private PluginConstants.SAVEPOINT_PROTECTED_POLICY protectedPolicy;
    private String migratedByFederatedRepositoryUuid;

    /**
     * Has no no-arg constructor, so morId must be supplied when the object is created.
     */
    public static class NetworkInfo {
        @Setter @Getter @Accessors(chain = true)
        private String morId;

        public NetworkInfo(String morId) {
            this.morId = morId;
        }
    }

    /**
     * Built with both morId and url, and each can be replaced later through its chained setter.
     */
    public static class DatastoreInfo {
        @Setter @Getter @Accessors(chain = true)
        private String morId;
        @Setter @Getter @Accessors(chain = true)
        private String url;

        public DatastoreInfo(String morId, String url) {
            this.morId = morId;
            this.url = url;
        }
    }

}
