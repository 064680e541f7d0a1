/*
 * Defines what a job exposes so that its state can persist: getCustomState reads the saved bytes
 * and setCustomState replaces them.
 */
package com.company.product.api.plugin.features.job.model;

import org.joda.time.DateTime;

/**
 * A job with an identity, a start date and a state of its own that the plugin keeps between runs.
 */
public interface StatefulJob {

    String getUuid();

    String getName();

    DateTime getJobStartDate();

    String getFormattedJobStartDate();

    byte[] getCustomState();

    void setCustomState(byte[] customState);
}
