/*
 * Checks the two shapes of a repository query response. The error constructors give a failed
 * response that carries the error and a retry flag, which defaults to false. The long constructor
 * gives a successful response with no error, keeping the sizes and flags it receives by position.
 */
package com.company.product.api.plugin.features.repository.call;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.features.repository.RepositoryConstants.REPOSITORY_CALL_ERROR;

import org.junit.jupiter.api.Test;

class RepositoryQueryResponseTest {

    @Test
    void errorFormsAreFailuresWithTheirRetryFlag() {
        REPOSITORY_CALL_ERROR error = REPOSITORY_CALL_ERROR.PATH_NOT_EXIST;
        RepositoryQueryResponse plain = new RepositoryQueryResponse(error);
        assertFalse(plain.isSuccess());
        assertFalse(plain.isRetry());
        assertEquals(error, plain.getError());
        // Error responses carry no size figures.
        assertNull(plain.getFreeSize());

        RepositoryQueryResponse retry = new RepositoryQueryResponse(error, true);
        assertFalse(retry.isSuccess());
        assertTrue(retry.isRetry());
        // The retry flag appears in the printed text as its own comma-terminated entry.
        assertTrue(retry.toString().contains(" retry=true,"));
    }

    @Test
    void successFormKeepsSizesAndDefaultFlags() {
        // The second numeric argument comes back from getTotalSize, and the single boolean comes
        // back from isConsistent.
        RepositoryQueryResponse response = new RepositoryQueryResponse("uuid", 1L, 2L, 3L, 4L, null, null, true, 5, 6, 7L);
        assertTrue(response.isSuccess());
        assertFalse(response.isRetry());
        assertNull(response.getError());
        assertEquals(2L, response.getTotalSize());
        assertTrue(response.isConsistent());
        assertFalse(response.isMaintenanceInterrupted());
        assertTrue(response.toString().contains(" success=true,"));
    }
}
