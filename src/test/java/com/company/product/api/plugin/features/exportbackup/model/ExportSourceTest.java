/*
 * Checks that an ExportSource reports backup encryption only when its attached
 * BackupEncryptionInfo has the flag set, and that its text form lists disk identifiers joined by
 * commas.
 */
package com.company.product.api.plugin.features.exportbackup.model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.job.model.BackupEncryptionInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExportSourceTest {

    @Test
    void encryptionIsUsedOnlyWhenTheInfoSaysSo() {
        ExportSource source = new ExportSource().setBackupUuid("b").setDiskIdentifiers(List.of("d1", "d2"));
        // With no encryption info attached, the flag reads false instead of failing on the missing
        // info.
        assertFalse(source.isUseBackupEncryption());
        assertFalse(source.setBackupEncryptionInfo(new BackupEncryptionInfo()).isUseBackupEncryption());
        assertTrue(source.setBackupEncryptionInfo(new BackupEncryptionInfo().setUseBackupEncryption(true)).isUseBackupEncryption());
        // The identifiers appear comma-joined with no spaces or brackets.
        assertTrue(source.toString().contains("diskIdentifiers=d1,d2"), source.toString());
    }
}
