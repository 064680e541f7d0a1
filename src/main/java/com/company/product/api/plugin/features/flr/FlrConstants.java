/*
 * Groups the constants for file-level restore; only the overwrite choice is defined.
 */
package com.company.product.api.plugin.features.flr;

public class FlrConstants {

    /**
     * What a file-level restore does with a file that already exists at the recovery path.
     */
    public enum OVERWRITE_BEHAVIOUR {
        OVERWRITE,
        SKIP,
        RENAME
    }
}
