/*
 * Holds an object's identity and role as a mutable bean; Lombok generates getters, chaining
 * setters and a toString that prints all three fields.
 */
package com.company.product.api.plugin.features.job.model;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * An object a job reads or writes (a VM or a backup object), tagged with its role in the job. The
 * role reads NONE until a job setter stamps it.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class JobObjectInfo {
    private String uuid;
    private String name;
    /**
     * Defaults to NONE, so getRole returns null only after setRole(null).
     */
    private JOB_ROLE role = JOB_ROLE.NONE;
}
