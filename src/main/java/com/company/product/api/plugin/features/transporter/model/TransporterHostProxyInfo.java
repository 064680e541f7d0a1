/*
 * Records the proxy a transporter host is reached through: address, key and fingerprint bytes
 * fixed at construction, plus a uuid and active flag that can be changed later.
 * TransporterHostInfo.setTransporterHostProxyInfo compares its host and port and reads its
 * internal port and active flag to decide whether to keep it.
 */
package com.company.product.api.plugin.features.transporter.model;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import lombok.Getter;
import lombok.Setter;

import java.util.Arrays;

@Getter
public class TransporterHostProxyInfo {
    private final String  proxyHost;
    private final int     proxyPort;
    /**
     * The arrays are kept as the caller's references, so later changes to them show through the
     * getters.
     */
    private final byte[]  key;
    private final byte[]  fingerprint;
    @Setter
    private       String  uuid;
    @Setter
    private       boolean isActiveDirectConnect;
    /**
     * Gets a getter from the class annotation but no setter, so only the constructor assigns it.
     */
    private       Integer internalPort;

    public TransporterHostProxyInfo(String proxyHost,
                                    int proxyPort,
                                    byte[] key,
                                    byte[] fingerprint,
                                    String uuid,
                                    boolean isActiveDirectConnect,
                                    Integer internalPort) {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.key = key;
        this.fingerprint = fingerprint;
        this.uuid = uuid;
        this.isActiveDirectConnect = isActiveDirectConnect;
        this.internalPort = internalPort;
    }

    @Override
    public String toString() {
        return "TransporterHostProxyInfo{" +
                "proxyHost='" + proxyHost + '\'' +
                ", proxyPort=" + proxyPort +
                ", uuid=" + uuid +
                ", isActiveDirectConnect=" + isActiveDirectConnect +
                ", key=[" + GlobalRenderingService.obfuscatePassword(Arrays.toString(key)) + ']' +
                ", fingerprint=" + Arrays.toString(fingerprint) +
                '}';
    }
}
