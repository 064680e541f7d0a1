/*
 * Holds one host's address and login for jobs, and the constructor chosen decides the login. The
 * password forms leave privateKey and keyPassword null, while the key form leaves password and
 * proxyTransporter null. Setters return this so calls can be chained, but username, password and
 * the key have no setters and keep their constructed values. toString masks all three secrets and
 * includes the proxy transporter's own toString.
 */
package com.company.product.api.plugin.misc;

import com.company.product.api.plugin.factory.services.notification.NotificationService.JOB_ROLE;
import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

/**
 * A host and how to log in to it: a password, or a private key with its password. The role reads
 * NONE until a job setter stamps it.
 */
public class HostInfo {

    protected String name;
    protected String host;
    protected Integer port;
    private String username;
    private String password;
    private char[] privateKey;
    private String keyPassword;
    /**
     * Protected and without a setter here, so it starts false and only subclasses change it.
     */
    protected boolean isProxyTransporter;
    private TransporterHostInfo proxyTransporter;
    /**
     * Defaults to NONE, so getRole returns null only after setRole(null).
     */
    private JOB_ROLE role = JOB_ROLE.NONE;

    public HostInfo(String name, String host, Integer port, String username, String password) {
        this(name, host, port, username, password, null);
    }

    /**
     * proxyTransporter is the transporter through which the host is reached, null for none.
     */
    public HostInfo(String name, String host, Integer port, String username, String password,
                    TransporterHostInfo proxyTransporter) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.proxyTransporter = proxyTransporter;
    }

    /**
     * The key array is stored as given and not copied, so changes the caller makes to it show
     * through getPrivateKey.
     */
    public HostInfo(String name, String host, Integer port, String username, char[] privateKey, String keyPassword) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.username = username;
        this.privateKey = privateKey;
        this.keyPassword = keyPassword;
    }

    public String getName() {
        return name;
    }

    public HostInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getHost() {
        return host;
    }

    public HostInfo setHost(String host) {
        this.host = host;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public HostInfo setPort(Integer port) {
        this.port = port;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the stored array itself, so a caller that clears it also clears the host's key.
     */
    public char[] getPrivateKey() {
        return privateKey;
    }

    public String getKeyPassword() {
        return keyPassword;
    }

    public boolean isProxyTransporter() {
        return isProxyTransporter;
    }

    public TransporterHostInfo getProxyTransporter() {
        return proxyTransporter;
    }

    public JOB_ROLE getRole() {
        return role;
    }

    public HostInfo setRole(JOB_ROLE role) {
        this.role = role;
        return this;
    }

    @Override
    public String toString() {
        // A null secret prints as [null] and a set one as [******], so a log shows which login
        // form is in use without revealing it.
        return "HostInfo{" +
                "name='" + name + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", username='" + username + '\'' +
                ", password=[" + GlobalRenderingService.obfuscatePassword(password) + ']' +
                ", privateKey=[" + GlobalRenderingService.obfuscatePassword(privateKey) + ']' +
                ", keyPassword=[" + GlobalRenderingService.obfuscatePassword(keyPassword) + ']' +
                ", proxyTransporter=" + proxyTransporter +
                ", role=" + role +
                '}';
    }
}
