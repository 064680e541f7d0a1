/*
 * Builds the JSON envelope shared by replication requests. createRequestObject starts the envelope
 * with the command name, and addVmwareInfo writes a host's login fields into a value object. Each
 * subclass's toJson assembles these parts and serializes them with gson. The skipSensitiveData
 * flag is passed through every step, so one code path yields both the logged form and the sent
 * form.
 */
package com.company.product.api.plugin.features.realtime.replication.call;

import com.company.product.api.plugin.features.realtime.replication.Constants;
import com.company.product.api.plugin.misc.GenericException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * A request to the realtime replication service, sent as JSON: an envelope that names the command,
 * with the command's values under "value".
 */
public abstract class AbstractJsonRequest {

    /**
     * Writes null members, so an unset value is sent as null rather than left out.
     */
    protected Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Fixed at construction, so a request always names the same command.
     */
    private final Constants.COMMAND command;

    protected AbstractJsonRequest(Constants.COMMAND command) {
        this.command = command;
    }

    public Constants.COMMAND getCommand() {
        return command;
    }

    /**
     * With skipSensitiveData the passwords and tokens are written as ******, for logging.
     */
    public abstract String toJson(boolean skipSensitiveData) throws GenericException;

    protected JsonObject createRequestObject(boolean skipSensitiveData) {
        JsonObject json = new JsonObject();
        // name() gives the constant exactly, e.g. "MONITOR_SNAPSHOT".
        json.addProperty("command", command.name());
        return json;
    }

    /**
     * Writes five members in a fixed order. A null host, username or thumbprint is added as a JSON
     * null, which this gson keeps in the output; the port is an int and is never null.
     */
    protected void addVmwareInfo(JsonObject valueObj, boolean skipSensitiveData, String host, int port, String username,
                                 String password, String thumbprint) {
        valueObj.addProperty("host", host);
        valueObj.addProperty("port", port);
        valueObj.addProperty("username", username);
        // The mask replaces the value even when the password is null, so a logged request does not
        // show whether one was set.
        valueObj.addProperty("password", skipSensitiveData ? "******" : password);
        valueObj.addProperty("thumbprint", thumbprint);
    }
}
