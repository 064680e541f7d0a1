/*
 * Exercises the snapshot-monitoring request, which is serialised to JSON as a MONITOR_SNAPSHOT
 * command with a value object using snake_case keys. The shared factory builds one request from a
 * host, a thumbprint, a journal target and the disk pairs. toJson(false) writes the password and
 * token in clear, while toJson(true) and toString mask them. Serialisation rejects a null or empty
 * disk pair list with GenericException.
 */
package com.company.product.api.plugin.features.realtime.replication.call;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.company.product.api.plugin.misc.GenericException;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.replication.RealtimeReplicationHostInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.jupiter.api.Test;

class MonitorSnapshotRequestTest {

    /**
     * Builds a fixed request that varies only in its disk pairs, and supplies the target token
     * through a setter after construction.
     */
    private static MonitorSnapshotRequest request(List<String> baseDiskPairs) {
        VmwareHypervisorHostInfo source = new VmwareHypervisorHostInfo("esxi", "esxi-host", 443, "root", "host-secret",
                false, null, null);
        RealtimeReplicationHostInfo journal = new RealtimeReplicationHostInfo("journal-host", 9500, null, null);
        MonitorSnapshotRequest request = new MonitorSnapshotRequest(source, "AA:BB", journal, "vm-1", baseDiskPairs,
                10, null, 30L, 15, 9501);
        request.setTargetToken("token-secret");
        return request;
    }

    @Test
    void writesTheCommandAndValuesWithAndWithoutSensitiveData() throws GenericException {
        MonitorSnapshotRequest request = request(List.of("a:b", "c:d"));

        JsonObject full = JsonParser.parseString(request.toJson(false)).getAsJsonObject();
        assertEquals("MONITOR_SNAPSHOT", full.get("command").getAsString());
        JsonObject value = full.getAsJsonObject("value");
        assertEquals("esxi-host", value.get("host").getAsString());
        assertEquals(443, value.get("port").getAsInt());
        assertEquals("root", value.get("username").getAsString());
        assertEquals("host-secret", value.get("password").getAsString());
        assertEquals("AA:BB", value.get("thumbprint").getAsString());
        assertEquals("journal-host", value.get("target_host").getAsString());
        assertEquals(9500, value.get("target_port").getAsInt());
        assertEquals("token-secret", value.get("target_token").getAsString());
        // Disk pairs are written as a JSON array of strings, in list order.
        assertEquals("[\"a:b\",\"c:d\"]", value.get("base_disk_pairs").toString());
        // Unset fields are written as explicit JSON nulls rather than left out, so the keys are
        // always present.
        assertTrue(value.get("journal_size").isJsonNull());
        assertTrue(value.get("retry_count").isJsonNull());

        // Masking replaces password and target_token with six asterisks but leaves the thumbprint
        // as it is.
        String masked = request.toJson(true);
        assertFalse(masked.contains("secret"), masked);
        JsonObject maskedValue = JsonParser.parseString(masked).getAsJsonObject().getAsJsonObject("value");
        assertEquals("******", maskedValue.get("password").getAsString());
        assertEquals("******", maskedValue.get("target_token").getAsString());
        assertEquals("AA:BB", maskedValue.get("thumbprint").getAsString());
    }

    @Test
    void refusesARequestWithoutDiskPairs() {
        // Both a null list and an empty list are rejected, whichever masking flag is passed.
        assertThrows(GenericException.class, () -> request(null).toJson(true));
        assertThrows(GenericException.class, () -> request(List.of()).toJson(false));
    }

    @Test
    void toStringMasksPasswordAndToken() {
        String text = request(List.of("a:b")).toString();
        assertFalse(text.contains("secret"), text);
        // toString uses a different style from the JSON: the password appears in brackets and the
        // token appears bare.
        assertTrue(text.contains("password=[******]") && text.contains("targetToken=******"), text);
    }
}
