/*
 * Carries what is needed to run a script on a transporter host: the login username and password,
 * the script path and arguments, the stream that receives output, a stop listener, the execution
 * target and an optional timeout. Lombok generates getters, equals and hashCode, plus setters that
 * return this request so calls can be chained. Both constructors fill every field except
 * executeTimeout.
 */
package com.company.product.api.plugin.features.transporter.call;

import com.company.product.api.plugin.factory.services.rendering.GlobalRenderingService;
import com.company.product.api.plugin.features.job.model.listeners.JobStopListener;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

import java.io.OutputStream;
import java.util.Arrays;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ExecuteCommandRequest {

    private TransporterHostInfo hostInfo;
    private String username;
    private String password;
    private String scriptPath;
    private String[] scriptArguments;
    private OutputStream stream;
    private JobStopListener stopListener;
    /**
     * The seven-argument constructor sets this to AGENT; only the eight-argument constructor lets
     * a caller choose TRANSPORTER.
     */
    private TARGET target;
    /**
     * Stays null unless set through the chained setter, because neither constructor assigns it.
     */
    private Integer executeTimeout;

    public ExecuteCommandRequest(TransporterHostInfo hostInfo, String username, String password, String scriptPath, String[] scriptArguments, OutputStream stream, JobStopListener stopListener, TARGET target) {
        this.hostInfo = hostInfo;
        this.username = username;
        this.password = password;
        this.scriptPath = scriptPath;
        this.scriptArguments = scriptArguments;
        this.stream = stream;
        this.stopListener = stopListener;
        this.target = target;
    }

    public ExecuteCommandRequest(TransporterHostInfo hostInfo, String username, String password, String scriptPath, String[] scriptArguments, OutputStream stream, JobStopListener stopListener) {
        this(hostInfo, username, password, scriptPath, scriptArguments, stream, stopListener, TARGET.AGENT);
    }

    @Override
    public String toString() {
        return "ExecuteCommandRequest{" +
                "hostInfo=" + hostInfo +
                ", username='" + username + '\'' +
                ", password=[" + GlobalRenderingService.obfuscatePassword(password) + ']' +
                ", scriptPath='" + scriptPath + '\'' +
                ", scriptArguments=" + Arrays.toString(scriptArguments) +
                ", stream=" + stream +
                ", stopListener=" + stopListener +
                ", target=" + target +
                ", executeTimeout=" + executeTimeout +
                '}';
    }

    public enum TARGET {
        AGENT, TRANSPORTER
    }

}
