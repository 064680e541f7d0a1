/*
 * Holds what a transporter host reports it can do: an operating system name plus one on/off flag
 * per platform, storage target or recovery feature. Lombok generates getters, setters that return
 * the object for chaining, and a toString listing every field.
 */
package com.company.product.api.plugin.features.transporter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CapabilityInfo {
    private String  os;
    private boolean vmwarevSpherePre55Support;
    private boolean vmwarevSphereSupport;
    private boolean msHypervSupport;
    private boolean nutanixSupport;
    private boolean awsEc2Support;
    private boolean repositoryManagementSupport;
    private boolean repositoryEncryptionSupport;
    private boolean cifsShareSupport;
    private boolean nfsShareSupport;
    private boolean awsS3Support;
    private boolean hpeStoreOnceCatalystSupport;
    private boolean windowsGuestsRecoverySupport;
    private boolean linuxGuestsRecoverySupport;
    private boolean flashVmBootSupport;
    private boolean saaSRepositorySupport;
    private boolean olrSupport;
    private boolean azureBlobSupport;
    private boolean directConnectSupport;
    /**
     * Lombok drops the is prefix for this boolean, so its accessors are isFreeBsd() and
     * setFreeBsd(...).
     */
    private boolean isFreeBsd;
    private boolean executeCommandSupport;
}
