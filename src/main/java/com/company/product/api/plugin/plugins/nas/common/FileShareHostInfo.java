/*
 * Describes a file share host by passing its name, address, port and login unchanged to the
 * HostInfo constructor.
 */
package com.company.product.api.plugin.plugins.nas.common;

import com.company.product.api.plugin.misc.HostInfo;

/**
 * A file share host and its login.
 */
public class FileShareHostInfo extends HostInfo {

    public FileShareHostInfo(String name, String host, Integer port, String username, String password) {
        super(name, host, port, username, password);
    }
}
