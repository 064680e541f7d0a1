/*
 * Declares storage that carries a job role; setRole returns the storage, so calls can be chained.
 */
package com.company.product.api.plugin.features.datastorage.model;

import com.company.product.api.plugin.factory.services.notification.NotificationService;

/**
 * A place that holds backups, tagged with the role it plays in a job.
 */
public interface PluginBackupDataStorage {

    NotificationService.JOB_ROLE getRole();

    PluginBackupDataStorage setRole(NotificationService.JOB_ROLE role);
}
