/*
 * Base model for a backup object in the repository: identity, last update time, consumed size,
 * source type, child linkage and encryption info. Subclasses supply the savepoint list, and the
 * object's display name is derived from it. Lombok generates chained accessors for most fields,
 * while the child flag and the child uuid list have hand-written accessors.
 */
package com.company.product.api.plugin.features.repository.model;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.joda.time.DateTime;

@Getter
@Setter
@Accessors(chain = true)
public abstract class AbstractPluginBackupObject {

    public enum SOURCE_TYPE {
        VM_BACKUP,
        SELF_BACKUP,
        OUTLOOK,
        ONE_DRIVE,
        SHARE_POINT,
        VCLOUD_VAPP,
        VCLOUD_VM,
        O365_GROUP,
        SHARE_POINT_GROUP,
        OUTLOOK_USER,
        OUTLOOK_OTHER,
        SHARE_POINT_PERSONAL,
        O365_TEAMS,
        FILE_LEVEL
    }

    private String uuid;
    private DateTime lastUpdated;
    private Long consumedSize;

    private SOURCE_TYPE sourceType;

    // The field indicates that it is a child backup object
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private boolean isChild;
    // Comma-separated uuids of the child backup objects
    private String childBackupObjectUuids;

    // Indicates that retention time updates should be ignored for this backup object
    private boolean isIgnoreUpdateRetentionTime;

    private Long skippedItemCount;

    private BackupEncryptionInfo encryptionInfo;

    /**
     * Uses the first savepoint's name and falls back to the uuid when the list is null or empty;
     * for example, with no savepoints and uuid "b1" the result is "b1".
     */
    public String getName() {
        return getSavepoints() != null && getSavepoints().size() > 0 ? getSavepoints().get(0).getName() : uuid;
    }

    /**
     * Lombok accessors are switched off for this field, so this getter and the setter below are
     * the only way to reach it.
     */
    public boolean getIsChild() {
        return isChild;
    }

    public AbstractPluginBackupObject setIsChild(boolean isChild) {
        this.isChild = isChild;
        return this;
    }

    public AbstractPluginBackupObject setChildBackupObjectUuids(String childBackupObjectUuids) {
        this.childBackupObjectUuids = childBackupObjectUuids;
        return this;
    }

    /**
     * Stores the list as one comma-joined string, for example ["a","b"] becomes "a,b"; an empty
     * list gives an empty string, and a null list makes String.join throw.
     */
    public AbstractPluginBackupObject setChildBackupObjectUuids(List<String> childBackupObjectUuids) {
        this.childBackupObjectUuids = String.join(",", childBackupObjectUuids);
        return this;
    }

    public abstract List<? extends AbstractPluginSavepoint> getSavepoints();

    @Override
    public String toString() {
        // Leaves out the child fields and the encryption info, and does not print the savepoints.
        return "AbstractPluginBackupObject{" +
            "uuid='" + uuid + '\'' +
            ", lastUpdated=" + lastUpdated +
            ", consumedSize=" + consumedSize +
            ", sourceType=" + sourceType +
            ", isIgnoreUpdateRetentionTime=" + isIgnoreUpdateRetentionTime +
            ", skippedItemCount=" + skippedItemCount +
            '}';
    }
}
