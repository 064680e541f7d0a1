/*
 * Formats data for logs: dump renders bytes as hex lines, and join builds a comma-separated list.
 */
package com.company.product.api.plugin.misc;

import java.util.List;

public class PluginUtils {

    private static final int BYTES_PER_LINE = 16;

    /**
     * Hex dump, 16 bytes a line, each line led by the offset of its first byte and lines joined by
     * CRLF.
     */
    public static String dump(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // A 20-byte array gives two lines, one at offset 0 and one at offset 16 (00000010); an
        // empty array gives an empty string.
        for (int offset = 0; offset < data.length; offset += BYTES_PER_LINE) {
            if (offset > 0) {
                sb.append("\r\n");
            }
            sb.append(String.format("%08X ", offset));
            for (int i = offset; i < Math.min(offset + BYTES_PER_LINE, data.length); i++) {
                // A negative byte prints as its unsigned value, e.g. -1 as FF.
                sb.append(String.format(" %02X", data[i]));
            }
        }
        return sb.toString();
    }

    /**
     * The items separated by commas; null for a null list.
     */
    public static String join(List<String> items) {
        // An empty list gives an empty string.
        return items == null ? null : String.join(",", items);
    }
}
