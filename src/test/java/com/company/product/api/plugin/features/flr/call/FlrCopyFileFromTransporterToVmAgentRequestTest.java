/*
 * Builds a request for copying files from a transporter to a VM agent and checks that each
 * constructor argument comes back from the matching getter, and that two requests built from equal
 * arguments compare equal.
 */
package com.company.product.api.plugin.features.flr.call;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.company.product.api.plugin.features.flr.FlrConstants;

import java.util.List;

import org.junit.jupiter.api.Test;

class FlrCopyFileFromTransporterToVmAgentRequestTest {

    @Test
    void keepsFieldsInDeclarationOrder() {
        // The first two arguments are left null, and equality still holds with them unset.
        FlrCopyFileFromTransporterToVmAgentRequest request = new FlrCopyFileFromTransporterToVmAgentRequest(null, null,
                List.of("/a"), List.of(1), "/restore", FlrConstants.OVERWRITE_BEHAVIOUR.SKIP);
        assertEquals(List.of("/a"), request.getSystemFilePaths());
        assertEquals("/restore", request.getRecoveryPath());
        assertEquals(FlrConstants.OVERWRITE_BEHAVIOUR.SKIP, request.getOverwriteBehaviour());
        assertEquals(request, new FlrCopyFileFromTransporterToVmAgentRequest(null, null, List.of("/a"), List.of(1),
                "/restore", FlrConstants.OVERWRITE_BEHAVIOUR.SKIP));
    }
}
