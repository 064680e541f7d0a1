/*
 * Describes one transporter host: the address inherited from HostInfo, plus a data port range,
 * load limit, logging level, key and fingerprint bytes, SSH port and direct-connect settings.
 * Three constructors differ only in what credentials reach HostInfo: none, a username and
 * password, or a username with a private key and its key password. Afterwards fields are adjusted
 * through chained setters, and setTransporterHostProxyInfo attaches proxy details only when the
 * host is not the proxy itself. The direct-connect queries combine the inherited proxy flag with
 * the active flag, and both string methods use them to label the connection mode.
 */
package com.company.product.api.plugin.features.transporter.model;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.transporter.TransporterConstants;
import com.company.product.api.plugin.misc.HostInfo;
import com.company.product.api.plugin.misc.PluginUtils;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

public class TransporterHostInfo extends HostInfo {

    /**
     * The constructors unbox Integer arguments into this int field and into dataPortRangeEnd, so
     * passing null for either throws NullPointerException.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    private int dataPortRangeStart;
    /**
     * Unlike the port range, a null argument is accepted here and becomes 0.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    private int maxLoad;
    @Getter
    @Setter
    @Accessors(chain = true)
    private int dataPortRangeEnd;
    @Getter
    @Setter
    @Accessors(chain = true)
    private TransporterConstants.LOGGING_LEVEL loggingLevel;
    @Getter
    @Setter
    @Accessors(chain = true)
    private byte[] key;
    @Getter
    @Setter
    @Accessors(chain = true)
    private byte[] fingerprint;
    @Getter
    @Setter
    @Accessors(chain = true)
    private boolean supportJavaTransporter;
    /**
     * Stays null when built with the first constructor, which takes no SSH port.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    private Integer sshPort;
    /**
     * Has no plain setter; it is assigned only through setTransporterHostProxyInfo, which may
     * decline to store the value.
     */
    @Getter
    private TransporterHostProxyInfo transporterHostProxyInfo;
    /**
     * The public address and port, uuid and internal port have getters but no setter in this
     * class, so the constructors fill them.
     */
    @Getter
    protected String publicIP;
    @Getter
    protected Integer publicPort;
    @Getter
    private String uuid;
    /**
     * Raw active flag with no getter of its own; isActiveDirectConnect() and
     * isPassiveDirectConnect() read it only together with the inherited isProxyTransporter flag.
     */
    private boolean isActiveDirectConnect;
    @Getter
    private Integer internalPort;
    @Getter
    @Setter
    @Accessors(chain = true)
    private String internalIp;
    /**
     * Lombok strips the is prefix, so the accessors are isLinuxTransporter() and
     * setLinuxTransporter(...), the setter returning this.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    private boolean isLinuxTransporter;

    public TransporterHostInfo(String name,
                               String host,
                               Integer port,
                               Integer dataPortRangeStart,
                               Integer dataPortRangeEnd,
                               Integer maxLoad,
                               TransporterConstants.LOGGING_LEVEL loggingLevel,
                               byte[] key,
                               byte[] fingerprint,
                               boolean isProxyTransporter,
                               String publicIP,
                               Integer publicPort,
                               String uuid,
                               boolean isActiveDirectConnect,
                               Integer internalPort) {
        // No credentials are passed; the cast on null selects the HostInfo constructor whose fifth
        // parameter is a String, not the one taking a char array key.
        super(name, host, port, null, (String) null, null);
        this.dataPortRangeStart = dataPortRangeStart;
        this.dataPortRangeEnd = dataPortRangeEnd;
        this.maxLoad = maxLoad == null ? 0 : maxLoad;
        this.loggingLevel = loggingLevel;
        this.key = key;
        this.fingerprint = fingerprint;
        // isProxyTransporter is an inherited field; with isActiveDirectConnect it decides which
        // direct-connect mode the queries report.
        this.isProxyTransporter = isProxyTransporter;
        this.publicIP = publicIP;
        this.publicPort = publicPort;
        this.uuid = uuid;
        this.isActiveDirectConnect = isActiveDirectConnect;
        this.internalPort = internalPort;
    }

    public TransporterHostInfo(String name,
                               String host,
                               Integer port,
                               Integer dataPortRangeStart,
                               Integer dataPortRangeEnd,
                               Integer maxLoad,
                               String username,
                               String password,
                               TransporterConstants.LOGGING_LEVEL loggingLevel,
                               byte[] key,
                               byte[] fingerprint,
                               Integer sshPort,
                               boolean isProxyTransporter,
                               String publicIP,
                               Integer publicPort,
                               String uuid,
                               boolean isActiveDirectConnect,
                               Integer internalPort) {
        // Username and password go to HostInfo; unlike the first constructor this one also records
        // sshPort.
        super(name, host, port, username, password, null);
        this.dataPortRangeStart = dataPortRangeStart;
        this.dataPortRangeEnd = dataPortRangeEnd;
        this.maxLoad = maxLoad == null ? 0 : maxLoad;
        this.loggingLevel = loggingLevel;
        this.key = key;
        this.fingerprint = fingerprint;
        this.sshPort = sshPort;
        this.isProxyTransporter = isProxyTransporter;
        this.publicIP = publicIP;
        this.publicPort = publicPort;
        this.uuid = uuid;
        this.isActiveDirectConnect = isActiveDirectConnect;
        this.internalPort = internalPort;
    }

    public TransporterHostInfo(String name,
                               String host,
                               Integer port,
                               Integer dataPortRangeStart,
                               Integer dataPortRangeEnd,
                               Integer maxLoad,
                               String username,
                               char[] privateKey,
                               String keyPassword,
                               TransporterConstants.LOGGING_LEVEL loggingLevel,
                               byte[] key,
                               byte[] fingerprint,
                               Integer sshPort,
                               boolean isProxyTransporter,
                               String publicIP,
                               Integer publicPort,
                               String uuid,
                               boolean isActiveDirectConnect,
                               Integer internalPort) {
        // Username, private key characters and key password go to HostInfo; everything else
        // matches the password constructor.
        super(name, host, port, username, privateKey, keyPassword);
        this.dataPortRangeStart = dataPortRangeStart;
        this.dataPortRangeEnd = dataPortRangeEnd;
        this.maxLoad = maxLoad == null ? 0 : maxLoad;
        this.loggingLevel = loggingLevel;
        this.key = key;
        this.fingerprint = fingerprint;
        this.sshPort = sshPort;
        this.isProxyTransporter = isProxyTransporter;
        this.publicIP = publicIP;
        this.publicPort = publicPort;
        this.uuid = uuid;
        this.isActiveDirectConnect = isActiveDirectConnect;
        this.internalPort = internalPort;
    }

    /**
     * Writes the inherited field and returns this typed as TransporterHostInfo, so it chains with
     * the Lombok setters; setHost and setPort below do the same.
     */
    public TransporterHostInfo setName(String name) {
        this.name = name;
        return this;
    }

    public TransporterHostInfo setHost(String host) {
        this.host = host;
        return this;
    }

    public TransporterHostInfo setPort(Integer port) {
        this.port = port;
        return this;
    }

    /**
     * WARNING!!! {@link TransporterHostInfo#getTransporterHostProxyInfo()} stays null if host and port equal the
     * proxy's and the proxy isn't an active direct connect with an internal port.
     */
    public TransporterHostInfo setTransporterHostProxyInfo(TransporterHostProxyInfo transporterHostProxyInfo) {
        // Host, port and the argument must be non-null or this throws NullPointerException. The
        // int proxy port is boxed, so equals compares values: host "h" port 6162 against a proxy
        // at "h" and 6162 counts as a single transporter.
        boolean isSingleTransporter = getHost().equals(transporterHostProxyInfo.getProxyHost()) && getPort().equals(
                transporterHostProxyInfo.getProxyPort());
        // Example: a single transporter whose proxy has internal port 7000 and is active is
        // stored; with internal port null it is not. When nothing is stored, any earlier value
        // stays in place rather than being cleared.
        if (!isSingleTransporter || transporterHostProxyInfo.getInternalPort() != null && transporterHostProxyInfo.isActiveDirectConnect()) {
            this.transporterHostProxyInfo = transporterHostProxyInfo;
        }
        return this;
    }

    /**
     * Passive means flagged as a proxy transporter but not active; both queries return false when
     * the proxy flag is off, whatever the active flag holds.
     */
    public boolean isPassiveDirectConnect() {
        return isProxyTransporter && !isActiveDirectConnect;
    }

    public boolean isActiveDirectConnect() {
        return isProxyTransporter && isActiveDirectConnect;
    }

    @Override
    public String toString() {
        return "TransporterHostInfo{" +
                "name='" + getName() + '\'' +
                ", host='" + getHost() + '\'' +
                ", port=" + getPort() + ", " + getDataPortRangeStart() + "-" + getDataPortRangeEnd() +
                ", publicIp='" + getPublicIP() + '\'' +
                ", publicPort=" + getPublicPort() +
                ", internalIp=" + getInternalIp() +
                ", maxLoad=" + maxLoad +
                ", username='" + getUsername() + '\'' +
                ", loggingLevel='" + getLoggingLevel() + '\'' +
                ", password=[" + GlobalRenderingService.obfuscatePassword(getPassword()) + ']' +
                ", key=[" + GlobalRenderingService.obfuscatePassword(getKey()) + "], fingerprint='" + (getFingerprint() != null ?
                "\r\n" + PluginUtils.dump(getFingerprint()) :
                null) + '\'' +
                ", sshPort='" + getSshPort() + '\'' +
                ", isDirectConnect='" + (isPassiveDirectConnect() ? "passive" : isActiveDirectConnect() ? "active" :
                "none") + '\'' +
                '}';
    }

    /**
     * Leaves out public and internal addresses, credentials, key and fingerprint; the mode prints
     * as passive, active or an empty string instead of none.
     */
    public String toShortString() {
        return "TransporterHostInfo{" +
                "name='" + getName() + '\'' +
                ", host='" + getHost() + '\'' +
                ", port=" + getPort() + ", " + getDataPortRangeStart() + "-" + getDataPortRangeEnd() +
                ", maxLoad=" + maxLoad +
                ", isDirectConnect='" + (isPassiveDirectConnect() ? "passive" : isActiveDirectConnect() ? "active" : "") + '\'' +
                '}';
    }
}
