/*
 * Holds one set of login material for a list of hosts. It can be a password, a private key with
 * its passphrase, an X.509 certificate with its own password, or a key or password combined with a
 * certificate, depending on which constructor is called. Each constructor sets the secrets it does
 * not take to null, and usePrivateKey and isUseCertificate test that null-ness to report which
 * login method applies. The password field also serves as the key passphrase, so getPassword and
 * getKeyPassword return the same value. Only the proxy constructor and setTransporterHostProxyInfo
 * assign the proxy info.
 */
package com.company.product.api.plugin.misc;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.transporter.model.TransporterHostProxyInfo;

import java.util.List;

/**
 * Entity that bundles all type of credentials.
 */
public class Credential {

    /**
     * IP address or hostname of the machine that manages the virtual environment.
     */
    private List<String> hosts;

    /**
     * Username.
     */
    private String username;

    /**
     * Password.
     */
    private String password;

    /**
     * Private key.
     */
    private char[] privateKey = null;

    /**
     * The final X.509 certificate.
     */
    private byte[] certificate;

    /**
     * Password for the final certificate.
     */
    private String certificatePassword;
    
    /**
     * Web proxy configuration
     */
    
    private TransporterHostProxyInfo transporterHostProxyInfo;

    /**
     * Constructor.
     */
    public Credential(List<String> hosts, String username, String password) {
        // Password login: with no key and no certificate, both usePrivateKey and isUseCertificate
        // return false.
        this.hosts = hosts;
        this.username = username;
        this.password = password;
        this.privateKey = null;
        this.certificate = null;
        this.certificatePassword = null;
    }

    /**
     * Constructor.
     */
    public Credential(List<String> hosts, String username, char[] privateKey, String keyPassword) {
        // The key passphrase goes into the shared password field. The char array reference is
        // stored as passed, so later edits the caller makes to it show through getPrivateKey.
        this.hosts = hosts;
        this.username = username;
        this.privateKey = privateKey;
        this.password = keyPassword;
        this.certificate = null;
        this.certificatePassword = null;
    }

    /**
     * Constructor.
     */
    public Credential(List<String> hosts, String username, String password, byte[] certificate,
        String certificatePassword) {
        // Password plus certificate: isUseCertificate returns true whenever the certificate array
        // is non-null, while usePrivateKey stays false.
        this.hosts = hosts;
        this.username = username;
        this.password = password;
        this.privateKey = null;
        this.certificate = certificate;
        this.certificatePassword = certificatePassword;
    }

    /**
     * Constructor.
     */
    public Credential(List<String> hosts, String username, char[] privateKey, String keyPassword, byte[] certificate,
        String certificatePassword) {
        // Key plus certificate: when both arrays are non-null, usePrivateKey and isUseCertificate
        // both return true.
        this.hosts = hosts;
        this.username = username;
        this.privateKey = privateKey;
        this.password = keyPassword;
        this.certificate = certificate;
        this.certificatePassword = certificatePassword;
    }

    /**
     * Constructor.
     */
    public Credential(List<String> hosts, String username, char[] privateKey, final String password, TransporterHostProxyInfo transporterHostProxyInfo) {
        // The one constructor that takes proxy info. Passing a null privateKey here gives a
        // password login that still carries a proxy.
        this.hosts = hosts;
        this.username = username;
        this.password = password;
        this.privateKey = privateKey;
        this.certificate = null;
        this.certificatePassword = null;
        this.transporterHostProxyInfo = transporterHostProxyInfo;
    }

    /**
     * Constructor.
     */
    public Credential(List<String> hosts, String username, String privateKey, String keyPassword) {
        // Converts the key text to chars and delegates to the key constructor. A null privateKey
        // throws NullPointerException before delegation.
        this(hosts, username, privateKey.toCharArray(), keyPassword);
    }

    /**
     * Return true if using private key.
     *
     * @return use private key
     */
    public boolean usePrivateKey() {
        // Tests only for null, so an empty key array still counts as key login.
        return this.privateKey != null;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public char[] getPrivateKey() {
        return privateKey;
    }

    /**
     * Reads the same field as getPassword, because no separate passphrase field exists.
     */
    public String getKeyPassword() {
        return password;
    }

    public byte[] getCertificate() {
        return certificate;
    }

    public String getCertificatePassword() {
        return certificatePassword;
    }
        
    public TransporterHostProxyInfo getTransporterHostProxyInfo() {
        return transporterHostProxyInfo;
    }
    
    public void setTransporterHostProxyInfo(TransporterHostProxyInfo transporterHostProxyInfo) {
        this.transporterHostProxyInfo = transporterHostProxyInfo;
    }

    /**
     * True if using certificate.
     *
     * @return use certificate
     */
    public boolean isUseCertificate() {
        // Tests only for null, so a zero-length certificate array still reports true.
        return this.certificate != null;
    }

    @Override
    public String toString() {
        return "Credential{" +
            ", hosts='" + hosts + '\'' +
            ", username='" + username + '\'' +
            ", password=[" + GlobalRenderingService.obfuscatePassword(this.password) + ']' +
            ", privateKey=[" + GlobalRenderingService.obfuscatePassword(this.privateKey) + ']' +
            ", keyPassword=[" + GlobalRenderingService.obfuscatePassword(this.password) + ']' +
            ", certificate=[" + GlobalRenderingService.obfuscatePassword(this.certificate) + ']' +
            ", certificatePassword=[" + GlobalRenderingService.obfuscatePassword(this.certificatePassword) + ']' +
            ", isUseCertificate=" + isUseCertificate() + 
            ", transporterHostProxyInfo=[" + transporterHostProxyInfo + ']' +
            '}';
    }
}
