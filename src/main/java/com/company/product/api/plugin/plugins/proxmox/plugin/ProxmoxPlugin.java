/*
 * Combines Plugin and SupportsJobExecution into one Proxmox plugin type, adding no members.
 */
package com.company.product.api.plugin.plugins.proxmox.plugin;

import com.company.product.api.plugin.factory.SupportsJobExecution;
import com.company.product.api.plugin.factory.services.plugin.Plugin;

public interface ProxmoxPlugin extends Plugin, SupportsJobExecution {
}
