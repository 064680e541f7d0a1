/*
 * Lets a job report its transport mode as a JobConstants value.
 */
package com.company.product.api.plugin.features.job.model;

import com.company.product.api.plugin.features.job.JobConstants;

public interface SupportsTransportMode {

    JobConstants.TRANSPORT_MODE getTransportMode();
}
