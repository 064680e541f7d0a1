/*
 * Checks that a command request targets the agent unless a target is given explicitly, and that it
 * prints its script arguments but masks its password. It also checks the response factories: only
 * success is OK, and a stopped run also counts as failed.
 */
package com.company.product.api.plugin.features.transporter.call;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExecuteCommandTest {

    @Test
    void requestRunsOnTheAgentByDefaultAndMasksItsPassword() {
        // The seven-argument constructor takes no target and defaults to AGENT, while the
        // eight-argument form sets the target explicitly.
        ExecuteCommandRequest request = new ExecuteCommandRequest(null, "user", "pass-secret", "/run.sh",
                new String[]{"-a"}, null, null);
        assertEquals(ExecuteCommandRequest.TARGET.AGENT, request.getTarget());
        assertEquals(ExecuteCommandRequest.TARGET.TRANSPORTER, new ExecuteCommandRequest(null, "user", null, "/run.sh",
                null, null, null, ExecuteCommandRequest.TARGET.TRANSPORTER).getTarget());
        // setExecuteTimeout returns the request, so it can be printed in the same expression.
        String text = request.setExecuteTimeout(5).toString();
        assertFalse(text.contains("secret"), text);
        assertTrue(text.contains("password=[******]") && text.contains("scriptArguments=[-a]"), text);
    }

    @Test
    void onlySuccessIsOkAndStoppedIsAlsoFailed() {
        ExecuteCommandResponse success = ExecuteCommandResponse.success(0);
        assertTrue(success.isOk());
        assertFalse(success.isFailed());
        assertFalse(success.isStopped());

        ExecuteCommandResponse failed = ExecuteCommandResponse.failed(1);
        assertTrue(failed.isFailed());
        assertFalse(failed.isStopped());
        assertEquals(1, failed.getExitCode());

        // stopped accepts a null exit code.
        ExecuteCommandResponse stopped = ExecuteCommandResponse.stopped(null);
        assertTrue(stopped.isStopped());
        assertTrue(stopped.isFailed());

        // A response built with no arguments carries no success result, so it reads as failed.
        assertTrue(new ExecuteCommandResponse().isFailed());
    }
}
