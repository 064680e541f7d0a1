/*
 * Describes the backup to export from: its repository, backup and savepoint ids, platform type,
 * the disks to export and optional encryption settings. Lombok generates the getters and setters,
 * and the setters return the object so they can be chained.
 */
package com.company.product.api.plugin.features.exportbackup.model;

import com.company.product.api.plugin.factory.PluginConstants;
import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.misc.PluginUtils;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ExportSource {
    private PluginBackupRepository br;
    private String backupUuid;
    private PluginConstants.HV_TYPE backupHvType;
    private String savepointUuid;
    private List<String> diskIdentifiers;    //List of vm disks for which export is needed
    private BackupEncryptionInfo backupEncryptionInfo;

    /**
     * Returns false when no encryption info is set, so callers need no null check before asking.
     */
    public boolean isUseBackupEncryption() {
        return backupEncryptionInfo != null && backupEncryptionInfo.isUseBackupEncryption();
    }

    @Override
    public String toString() {
        // Leaves out backupHvType and backupEncryptionInfo, and puts each field on its own line.
        // The disk list goes through PluginUtils.join.
        return "ExportSource{" +
                "\nbr=" + br +
                ",\n backupUuid='" + backupUuid + '\'' +
                ",\n savepointUuid='" + savepointUuid + '\'' +
                ",\n diskIdentifiers=" + PluginUtils.join(diskIdentifiers) +
                '}';
    }
}
