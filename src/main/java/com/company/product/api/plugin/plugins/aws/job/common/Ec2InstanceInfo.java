/*
 * Holds only a role. Lombok adds a getter, a setter that returns this, and a toString, and the
 * role stays NONE until it is set.
 */
package com.company.product.api.plugin.plugins.aws.job.common;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * An EC2 instance a job reads or writes, tagged with its role in the job. The role reads NONE until a
 * job setter stamps it.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class Ec2InstanceInfo {
    private JOB_ROLE role = JOB_ROLE.NONE;
}
