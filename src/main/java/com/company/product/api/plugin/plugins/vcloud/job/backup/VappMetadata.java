/*
 * Mutable holder for the recorded state of a vApp savepoint: identity and description, state
 * flags, lease and hardware figures, ownership and location names, job links, retention dates, and
 * nested records for metadata entries, startup order, access control and networks. Data goes in
 * and out only through accessors, and nothing is validated or derived except the two child-UUID
 * fields. Those are kept as delimited strings and exposed both raw and as lists. Job-related
 * setters return this for chaining, while most other setters return void. Encryption info is
 * stored by the superclass, and toString prints only a subset of the fields.
 */
package com.company.product.api.plugin.plugins.vcloud.job.backup;

import com.company.product.api.plugin.factory.PluginConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.repository.model.BackupEncryptionMetadata;
import com.company.product.api.plugin.features.repository.model.SavepointMetadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.joda.time.DateTime;

/**
 * Each field is independent: setting one never updates another, so pairs such as isExpired and
 * expired can disagree unless callers keep them in step.
 */
public class VappMetadata extends BackupEncryptionMetadata implements SavepointMetadata {

    /**
     * Every new instance starts at 1, and the value changes only through setVersion.
     */
    private int version = 1;

    private String name;
    private String description;
    private String uuid;

    /**
     * Each Lombok-annotated flag has two accessor pairs on the same field: Lombok's getIsEnabled
     * and chained setIsEnabled returning this, plus the hand-written getEnabled and void
     * setEnabled below.
     */
    @Setter @Getter @Accessors(chain = true) private Boolean isEnabled;
    @Setter @Getter @Accessors(chain = true) private Boolean isBusy;
    @Setter @Getter @Accessors(chain = true) private Boolean isAutoNature;
    @Setter @Getter @Accessors(chain = true) private Boolean isDeployed;
    /**
     * Setter generation is switched off here, so the hand-written setIsExpired, which returns
     * void, is the only setter. Lombok still adds getIsExpired beside the hand-written isExpired.
     */
    @Setter(AccessLevel.NONE) @Getter private Boolean isExpired;
    @Setter @Getter @Accessors(chain = true) private Boolean isInMaintenanceMode;
    @Setter @Getter @Accessors(chain = true) private Boolean isVdcEnabled;

    private String ownerName;
    private String status;
    private Integer lowestHardwareVersionInVApp;
    private Integer pvdcHighestSupportedHardwareVersion;

    private Boolean honorBootOrder;
    private Long deploymentLeaseInSeconds;
    private Long storageLeaseInSeconds;
    private String storageLeaseExpiration;
    private Long memoryAllocationMB;
    private String networkInfos;

    /**
     * Both lists are stored and returned by reference; no copy is taken on set or get.
     */
    private List<Metadata> metadatas;
    private ControlAccess controlAccess;
    private List<StartupItem> startupItems;

    private String vdcName;
    private String orgName;
    private String vcloudDirectorName;
    /**
     * Comma-delimited UUIDs such as "a,b"; getChildBackupObjectUuidList shows how they are split
     * back.
     */
    private String childBackupObjectUuids;
    /**
     * Delimited by semicolons, unlike childBackupObjectUuids, so the two fields cannot be parsed
     * with the same separator.
     */
    private String childSavepointUuids;

    private String jobUuid;
    private String jobName;
    /** Field contains name of job schedule which create this savepoint . **/
    @Setter @Getter @Accessors(chain = true) private String jobScheduleName;
    /**
     * The date is separate from the isExpired flag: setExpired leaves the flag as it was, and
     * setIsExpired leaves the date as it was.
     */
    private DateTime expired;
    private DateTime copied;
    private Boolean useJobRetention;
    private PluginConstants.SAVEPOINT_PROTECTED_POLICY protectedPolicy;
    @Setter @Getter @Accessors(chain = true) private String migratedByFederatedRepositoryUuid;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Boolean getEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public Boolean getBusy() {
        return isBusy;
    }

    public void setBusy(Boolean busy) {
        isBusy = busy;
    }

    public Boolean getAutoNature() {
        return isAutoNature;
    }

    public void setAutoNature(Boolean autoNature) {
        isAutoNature = autoNature;
    }

    public Boolean getDeployed() {
        return isDeployed;
    }

    public void setDeployed(Boolean deployed) {
        isDeployed = deployed;
    }

    /**
     * Returns the wrapper, which is null until set; unboxing it directly in a condition would then
     * throw NullPointerException.
     */
    public Boolean isExpired() {
        return isExpired;
    }

    public void setIsExpired(Boolean expired) {
        isExpired = expired;
    }

    public Boolean getInMaintenanceMode() {
        return isInMaintenanceMode;
    }

    public void setInMaintenanceMode(Boolean inMaintenanceMode) {
        isInMaintenanceMode = inMaintenanceMode;
    }

    public Boolean getVdcEnabled() {
        return isVdcEnabled;
    }

    public void setVdcEnabled(Boolean vdcEnabled) {
        isVdcEnabled = vdcEnabled;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getLowestHardwareVersionInVApp() {
        return lowestHardwareVersionInVApp;
    }

    public void setLowestHardwareVersionInVApp(Integer lowestHardwareVersionInVApp) {
        this.lowestHardwareVersionInVApp = lowestHardwareVersionInVApp;
    }

    public Integer getPvdcHighestSupportedHardwareVersion() {
        return pvdcHighestSupportedHardwareVersion;
    }

    public void setPvdcHighestSupportedHardwareVersion(Integer pvdcHighestSupportedHardwareVersion) {
        this.pvdcHighestSupportedHardwareVersion = pvdcHighestSupportedHardwareVersion;
    }

    public String getStorageLeaseExpiration() {
        return storageLeaseExpiration;
    }

    public void setStorageLeaseExpiration(String storageLeaseExpiration) {
        this.storageLeaseExpiration = storageLeaseExpiration;
    }

    public Boolean getHonorBootOrder() {
        return honorBootOrder;
    }

    public void setHonorBootOrder(Boolean honorBootOrder) {
        this.honorBootOrder = honorBootOrder;
    }

    public Long getDeploymentLeaseInSeconds() {
        return deploymentLeaseInSeconds;
    }

    public void setDeploymentLeaseInSeconds(Long deploymentLeaseInSeconds) {
        this.deploymentLeaseInSeconds = deploymentLeaseInSeconds;
    }

    public Long getStorageLeaseInSeconds() {
        return storageLeaseInSeconds;
    }

    public void setStorageLeaseInSeconds(Long storageLeaseInSeconds) {
        this.storageLeaseInSeconds = storageLeaseInSeconds;
    }

    public Long getMemoryAllocationMB() {
        return memoryAllocationMB;
    }

    public void setMemoryAllocationMB(Long memoryAllocationMB) {
        this.memoryAllocationMB = memoryAllocationMB;
    }

    public String getNetworkInfos() {
        return networkInfos;
    }

    public void setNetworkInfos(String networkInfos) {
        this.networkInfos = networkInfos;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object.
     */
    public List<Metadata> getMetadatas() {
        return metadatas;
    }

    public void setMetadatas(List<Metadata> metadatas) {
        this.metadatas = metadatas;
    }

    public String getVdcName() {
        return vdcName;
    }

    public void setVdcName(String vdcName) {
        this.vdcName = vdcName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getVcloudDirectorName() {
        return vcloudDirectorName;
    }

    public void setVcloudDirectorName(String vcloudDirectorName) {
        this.vcloudDirectorName = vcloudDirectorName;
    }

    public String getChildBackupObjectUuids() {
        return childBackupObjectUuids;
    }

    /**
     * Splits the stored string on commas into a new mutable list, so "a,b,c" gives [a, b, c].
     * "a,,b" gives [a, "", b], because inner empty pieces are kept. "a,b," gives [a, b], because
     * String.split drops trailing empty pieces. An empty stored string gives a one-element list
     * holding "".
     */
    public List<String> getChildBackupObjectUuidList(){
        List<String> uuidList;
        if(childBackupObjectUuids != null){
            uuidList = new ArrayList<>(Arrays.asList(childBackupObjectUuids.split(",")));
        }else{
            // This list is immutable, so a caller that adds to the result succeeds only when the
            // field was non-null.
            uuidList = Collections.emptyList();
        }
        return uuidList;
    }

    public void setChildBackupObjectUuids(String childBackupObjectUuids) {
        this.childBackupObjectUuids = childBackupObjectUuids;
    }

    // we use comma as separator in this field
    public void setChildBackupObjectUuids(List<String> childBackupObjectUuids) {
        // Joins with commas, so [x, y] is stored as "x,y". A null list throws
        // NullPointerException. An empty list stores "", which reads back as [""] rather than an
        // empty list. An element that itself contains a comma reads back as several entries.
        this.childBackupObjectUuids = String.join(",", childBackupObjectUuids);
    }

    public String getChildSavepointUuids() {
        return childSavepointUuids;
    }

    public List<String> getChildSavepointUuidList(){
        List<String> uuidList;
        if(childSavepointUuids != null){
            // Same rules as the comma version, with semicolons: "s1;s2" gives [s1, s2], and a null
            // field gives an immutable empty list.
            uuidList = new ArrayList<>(Arrays.asList(childSavepointUuids.split(";")));
        }else{
            uuidList = Collections.emptyList();
        }
        return uuidList;
    }

    public void setChildSavepointUuids(String childSavepointUuids) {
        this.childSavepointUuids = childSavepointUuids;
    }


    // we use semicolon as separator in this field
    public void setChildSavepointUuids(List<String> childSavepointUuids) {
        // [s1, s2] is stored as "s1;s2". A null list throws NullPointerException, and an element
        // containing a semicolon splits into extra entries when read back.
        this.childSavepointUuids = String.join(";", childSavepointUuids);
    }

    public ControlAccess getControlAccess() {
        return controlAccess;
    }

    public void setControlAccess(ControlAccess controlAccess) {
        this.controlAccess = controlAccess;
    }

    public List<StartupItem> getStartupItems() {
        return startupItems;
    }

    public void setStartupItems(List<StartupItem> startupItems) {
        this.startupItems = startupItems;
    }

    public String getJobUuid() {
        return jobUuid;
    }

    /**
     * Returns this so calls can be chained, as in new
     * VappMetadata().setJobUuid(u).setJobName(n).setUseJobRetention(true).
     */
    public VappMetadata setJobUuid(String jobUuid) {
        this.jobUuid = jobUuid;
        return this;
    }

    public String getJobName() {
        return jobName;
    }

    public VappMetadata setJobName(String jobName) {
        this.jobName = jobName;
        return this;
    }

    public DateTime getExpired() {
        return expired;
    }

    public VappMetadata setExpired(DateTime expired) {
        this.expired = expired;
        return this;
    }

    public DateTime getCopied() {
        return copied;
    }

    public VappMetadata setCopied(DateTime copied) {
        this.copied = copied;
        return this;
    }

    public Boolean getUseJobRetention() {
        return useJobRetention;
    }

    public VappMetadata setUseJobRetention(Boolean useJobRetention) {
        this.useJobRetention = useJobRetention;
        return this;
    }

    public PluginConstants.SAVEPOINT_PROTECTED_POLICY getProtectedPolicy() {
        return protectedPolicy;
    }

    public VappMetadata setProtectedPolicy(PluginConstants.SAVEPOINT_PROTECTED_POLICY protectedPolicy) {
        this.protectedPolicy = protectedPolicy;
        return this;
    }

    @Override
    public VappMetadata setBackupEncryptionInfo(BackupEncryptionInfo backupEncryptionInfo) {
        super.setBackupEncryptionInfo(backupEncryptionInfo);
        return this;
    }

    @Override
    public String toString() {
        // Only the listed fields appear, one per line. Description, the Boolean flags, leases,
        // hardware versions, networkInfos, copied, jobScheduleName and the superclass encryption
        // info are omitted. Null values print as the text null.
        return "VappMetadata{\n" +
                "version=" + version +
                ",\n name='" + name + '\'' +
                ",\n uuid='" + uuid + '\'' +
                ",\n childBackupObjectUuids='" + childBackupObjectUuids + '\'' +
                ",\n childSavepointUuids='" + childSavepointUuids + '\'' +
                ",\n ownerName='" + ownerName + '\'' +
                ",\n status='" + status + '\'' +
                ",\n vdcName='" + vdcName + '\'' +
                ",\n orgName='" + orgName + '\'' +
                ",\n vcloudDirectorName='" + vcloudDirectorName + '\'' +
                ",\n metadatas=" + metadatas +
                ",\n controlAccess=" + controlAccess +
                ",\n startupItems=" + startupItems +
                ",\n jobUuid=" + jobUuid +
                ",\n jobName=" + jobName +
                ",\n expired=" + expired +
                ",\n useJobRetention=" + useJobRetention +
                ",\n protectedPolicy=" + protectedPolicy +
                '}';
    }

    /**
     * One key/value entry with its type and domain settings, all held as unparsed strings.
     */
    public static class Metadata {
        private String key;
        private String type;
        private String value;
        private String domainVisibility;
        private String domainValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDomainVisibility() {
            return domainVisibility;
        }

        public void setDomainVisibility(String domainVisibility) {
            this.domainVisibility = domainVisibility;
        }

        public String getDomainValue() {
            return domainValue;
        }

        public void setDomainValue(String domainValue) {
            this.domainValue = domainValue;
        }
    }

    /**
     * One startup entry for the vApp's boot order. Order and delays are strings, so any numeric
     * use needs parsing by the caller.
     */
    public static class StartupItem {

        private String id;
        private String order;
        private String startAction;
        private String startDelay;
        private String stopAction;
        private String stopDelay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getStartAction() {
            return startAction;
        }

        public void setStartAction(String startAction) {
            this.startAction = startAction;
        }

        public String getStartDelay() {
            return startDelay;
        }

        public void setStartDelay(String startDelay) {
            this.startDelay = startDelay;
        }

        public String getStopAction() {
            return stopAction;
        }

        public void setStopAction(String stopAction) {
            this.stopAction = stopAction;
        }

        public String getStopDelay() {
            return stopDelay;
        }

        public void setStopDelay(String stopDelay) {
            this.stopDelay = stopDelay;
        }
    }

    /**
     * Sharing settings for the vApp: an everyone-wide flag and level, plus per-entry access levels
     * in a map.
     */
    public static class ControlAccess {

        /**
         * Held as a String rather than a Boolean, so it may hold any text and is never converted
         * here.
         */
        private String isSharedToEveryone;
        private String everyoneAccessLevel;
        private Map<String, String> accessSettings;

        public String getIsSharedToEveryone() {
            return isSharedToEveryone;
        }

        public void setIsSharedToEveryone(String isSharedToEveryone) {
            this.isSharedToEveryone = isSharedToEveryone;
        }

        public String getEveryoneAccessLevel() {
            return everyoneAccessLevel;
        }

        public void setEveryoneAccessLevel(String everyoneAccessLevel) {
            this.everyoneAccessLevel = everyoneAccessLevel;
        }

        public Map<String, String> getAccessSettings() {
            return accessSettings;
        }

        /**
         * Stores the given map itself, so later changes by the caller show through
         * getAccessSettings.
         */
        public void setAccessSettings(Map<String, String> accessSettings) {
            this.accessSettings = accessSettings;
        }
    }

    /**
     * Describes one network with its name, fence mode, deployment and retention flags and the VDC
     * network it maps to.
     */
    public static class NetworkInfo {

        private String name;
        private String fenceMode; // 'Direct', 'Routed' etc
        private Boolean isDeployed;
        private Boolean retainResources;
        private String vdcNetworkName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFenceMode() {
            return fenceMode;
        }

        public void setFenceMode(String fenceMode) {
            this.fenceMode = fenceMode;
        }

        /**
         * The hand-written pair getDeployed and setDeployed is the only way to reach isDeployed,
         * since this nested class has no Lombok annotations.
         */
        public Boolean getDeployed() {
            return isDeployed;
        }

        public void setDeployed(Boolean deployed) {
            isDeployed = deployed;
        }

        public Boolean getRetainResources() {
            return retainResources;
        }

        public void setRetainResources(Boolean retainResources) {
            this.retainResources = retainResources;
        }

        public String getVdcNetworkName() {
            return vdcNetworkName;
        }

        public void setVdcNetworkName(String vdcNetworkName) {
            this.vdcNetworkName = vdcNetworkName;
        }
    }
}
