/*
 * Reports the outcome of a command run as one of three results plus an exit code. The static
 * factories create it by chaining setters on an empty instance.
 */
package com.company.product.api.plugin.features.transporter.call;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class ExecuteCommandResponse {

    private RESULT result;
    private Integer exitCode;

    public static ExecuteCommandResponse success(Integer exitCode) {
        return new ExecuteCommandResponse().setResult(RESULT.SUCCESS).setExitCode(exitCode);
    }

    public static ExecuteCommandResponse failed(Integer exitCode) {
        return new ExecuteCommandResponse().setResult(RESULT.FAILED).setExitCode(exitCode);
    }

    public static ExecuteCommandResponse stopped(Integer exitCode) {
        return new ExecuteCommandResponse().setResult(RESULT.STOPPED).setExitCode(exitCode);
    }

    /**
     * Any result other than SUCCESS counts as failed. A STOPPED response is therefore both failed
     * and stopped, and a null result is failed.
     */
    public boolean isFailed(){
        return !isOk();
    }
    public boolean isOk() {
        // Calling equals on the constant means a null result returns false instead of throwing.
        return RESULT.SUCCESS.equals(result);
    }

    public boolean isStopped() {
        return RESULT.STOPPED.equals(result);
    }

    @Override
    public String toString() {
        return "ExecuteCommandResponse{" +
                "result=" + result +
                ", exitCode=" + exitCode +
                '}';
    }

    public enum RESULT {
        SUCCESS, FAILED, STOPPED
    }

}
