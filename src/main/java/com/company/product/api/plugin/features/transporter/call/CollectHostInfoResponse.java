/*
 * Carries a transporter's host report. The one-argument constructor records an error, while the
 * no-argument constructor followed by setRawDataResult records data. Because the setter returns
 * this, the report can be built in one expression.
 */
package com.company.product.api.plugin.features.transporter.call;

/**
 * What a transporter reports about its host: an error message, or the raw data it collected.
 */
public class CollectHostInfoResponse {

    private String errorMessage;

    private String rawDataResult;

    public CollectHostInfoResponse() {
    }

    public CollectHostInfoResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRawDataResult() {
        return rawDataResult;
    }

    public CollectHostInfoResponse setRawDataResult(String rawDataResult) {
        this.rawDataResult = rawDataResult;
        return this;
    }

    @Override
    public String toString() {
        // Puts each field on its own line; a null field prints as 'null' in quotes, which looks
        // the same as the literal text null.
        return "CollectHostInfoResponse{" +
                "\n errorMessage='" + errorMessage + '\'' +
                ",\n rawDataResult='" + rawDataResult + '\'' +
                '}';
    }
}
