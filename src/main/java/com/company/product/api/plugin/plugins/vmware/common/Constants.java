/*
 * Groups VMware constants; only the TYPE enum is defined here.
 */
package com.company.product.api.plugin.plugins.vmware.common;

public class Constants {

    /**
     * Kind of VMware host: a standalone ESXi host or a vCenter server.
     */
    public enum TYPE {
        ESXI,
        VCENTER
    }
}
