/*
 * Carries the outcome of a file-level query: an error message, an existence flag and the raw
 * result text. Its setters return this so they can be chained.
 */
package com.company.product.api.plugin.features.transporter.call;

public class CollectFileLevelInfoResponse {

    public enum RESULT {
        OK,
        OTHER,
        TRANSPORTER_UNAVAILABLE,
        SHARE_UNREACHABLE,
        SHARE_INCORRECT_CREDENTIALS,
        PATH_INSUFFICIENT_PERMISSION,
        FOLDER_NOT_EXIST,
    }

    private String errorMessage;

    private boolean isExist;

    private String rawDataResult;

    /**
     * errorMessage stays null, isExist stays false and rawDataResult stays null until they are
     * set.
     */
    public CollectFileLevelInfoResponse() {
    }

    /**
     * Only the message is stored. The flag stays false and the raw result stays null, the same as
     * in the empty constructor.
     */
    public CollectFileLevelInfoResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRawDataResult() {
        return rawDataResult;
    }

    public CollectFileLevelInfoResponse setRawDataResult(String rawDataResult) {
        this.rawDataResult = rawDataResult;
        return this;
    }

    public CollectFileLevelInfoResponse setIsExist(boolean isExist) {
        this.isExist = isExist;
        return this;
    }

    /**
     * Named getIsExist to pair with setIsExist, not the usual isX form for a boolean.
     */
    public boolean getIsExist() {
        return isExist;
    }

    @Override
    public String toString() {
        return "CollectHostInfoResponse{" +
                "\n," +
                "\n errorMessage='" + errorMessage + '\'' +
                ",\n rawDataResult='" + rawDataResult + '\'' +
                '}';
    }
}
