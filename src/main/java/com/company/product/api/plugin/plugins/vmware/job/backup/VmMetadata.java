/*
 * Holds the metadata recorded for one backed-up VM: its vCenter placement (cluster, resource pool,
 * host and folder, each by MOR id), the datastore of its configuration and of each disk, and the
 * network of each NIC. It also records the job, retention, copy and expiry data of the savepoint.
 * Lombok generates getters and setters that return this, so an instance is built as one chain of
 * setter calls.
 */
package com.company.product.api.plugin.plugins.vmware.job.backup;

import com.company.product.api.plugin.factory.PluginConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.repository.model.BackupEncryptionMetadata;
import com.company.product.api.plugin.features.repository.model.SavepointMetadata;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.joda.time.DateTime;

@Setter
@Getter
@Accessors(chain = true)
@ToString(onlyExplicitlyIncluded = false)
public class VmMetadata extends BackupEncryptionMetadata implements SavepointMetadata {

    //General
    @ToString.Include
    private int version = 2;
    @ToString.Include
    private String vcenterInstanceUuid;
    @ToString.Include
    private String clusterMorId;
    @ToString.Include
    private String resourcePoolMorId;
    @ToString.Include
    private String hostMorId;
    @ToString.Include
    private String hostUuid;
    @ToString.Include
    private String vmFolderMorId;
    @ToString.Include
    private DatastoreInfo configurationDatastore;
    @ToString.Include
    private Map<String, DatastoreInfo> diskDatastoreMap;
    @ToString.Include
    private Map<String, NetworkInfo> nicNetworkMap; //<nicKey, NetworkInfo (morId)>
    /**
     * Lombok drops the is prefix of a boolean field, so the accessors are isVmTemplate() and
     * setVmTemplate().
     */
    @ToString.Include
    private boolean isVmTemplate;
    @ToString.Include
    private String jobUuid;
    @ToString.Include
    private String jobName;
    @ToString.Include
    private String jobScheduleName;
    /**
     * Boxed, so null stays distinct from false, and readers must handle null.
     */
    @ToString.Include
    private Boolean useJobRetention;
    @ToString.Include
    private DateTime copied;
    @ToString.Include
    private DateTime expired;
    @ToString.Include
    private PluginConstants.SAVEPOINT_PROTECTED_POLICY protectedPolicy;
    @ToString.Include
    private String migratedByFederatedRepositoryUuid;

    /**
     * Returns this typed as VmMetadata, so a chain can go on with this class's setters after the
     * encryption info is set.
     */
    @Override
    public VmMetadata setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        super.setBackupEncryptionInfo(backupEncryptionInfo);
        return this;
    }

    /**
     * The generated constructor takes (morId, url) in field order.
     */
    @AllArgsConstructor
    @Setter
    @Getter
    @Accessors(chain = true)
    public static class DatastoreInfo {
        private String morId;
        private String url;
    }

    @AllArgsConstructor
    @Setter
    @Getter
    @Accessors(chain = true)
    public static class NetworkInfo {
        private String morId;
    }
}
