/*
 * Groups the proxy settings a job offers: the proxy info used for a direct connection, and a
 * separate transporter for the source side and for the target side.
 */
package com.company.product.api.plugin.features.job.model;

import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.features.transporter.model.TransporterHostProxyInfo;

/**
 * A job whose transporters can be reached through a direct-connect proxy.
 */
public interface SupportsDirectConnectProxyTransporterInfo {

    TransporterHostProxyInfo getTransporterHostProxyInfo();

    TransporterHostInfo getTargetProxyTransporter();

    TransporterHostInfo getSourceProxyTransporter();
}
