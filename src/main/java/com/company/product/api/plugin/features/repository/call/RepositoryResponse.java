/*
 * Reports a repository call's outcome. Success depends only on the error being null. Retry is a
 * separate flag, and it stays false unless the two-argument constructor sets it.
 */
package com.company.product.api.plugin.features.repository.call;

import com.company.product.api.plugin.features.repository.RepositoryConstants;

/**
 * Outcome of a repository call: a success when built without an error.
 */
public class RepositoryResponse {

    private final RepositoryConstants.REPOSITORY_CALL_ERROR error;
    private final boolean retry;

    public RepositoryResponse() {
        this(null, false);
    }

    public RepositoryResponse(RepositoryConstants.REPOSITORY_CALL_ERROR error) {
        this(error, false);
    }

    public RepositoryResponse(RepositoryConstants.REPOSITORY_CALL_ERROR error, boolean retry) {
        this.error = error;
        this.retry = retry;
    }

    /**
     * Derived, not stored: new RepositoryResponse() and new RepositoryResponse(null) are both
     * successes.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public boolean isRetry() {
        return retry;
    }

    public RepositoryConstants.REPOSITORY_CALL_ERROR getError() {
        return error;
    }
}
