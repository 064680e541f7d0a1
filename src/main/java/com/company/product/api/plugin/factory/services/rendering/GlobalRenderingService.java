package com.company.product.api.plugin.factory.services.rendering;

import com.google.gson.Gson;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Renders values for logs with their secrets masked. Each helper returns null for null.
 */
public class GlobalRenderingService {

    private static final String MASK = "******";

    /**
     * A JSON member named password, with its string value.
     */
    private static final Pattern PASSWORD_MEMBER = Pattern.compile("(\"password\"\\s*:\\s*)\"(?:[^\"\\\\]|\\\\.)*\"");

    private static final Gson GSON = new Gson();

    public static String obfuscatePassword(String password) {
        return password == null ? null : MASK;
    }

    public static String obfuscatePassword(char[] password) {
        return password == null ? null : MASK;
    }

    public static String obfuscatePassword(byte[] password) {
        return password == null ? null : MASK;
    }

    /**
     * Masks an identifier, such as a VM id.
     */
    public static String obfuscate(String value) {
        return value == null ? null : MASK;
    }

    /**
     * The object as JSON, with the value of every member named password masked.
     */
    public static String obfuscatePasswordObject(Object value) {
        // Gson leaves out null fields by default, so a null password field is dropped from the
        // output rather than masked.
        return value == null ? null : obfuscateEncryptionInfo(GSON.toJson(value));
    }

    /**
     * Metadata JSON with the value of every member named password masked and the rest unchanged.
     */
    public static String obfuscateEncryptionInfo(String metadata) {
        // Group 1 keeps the name, the colon and the spacing, and the quoted value is replaced,
        // escaped quotes included. A password member whose value is not a string, such as null,
        // does not match and is left as it is. So is a member spelled differently, like Password.
        return metadata == null ? null : PASSWORD_MEMBER.matcher(metadata).replaceAll("$1\"" + MASK + "\"");
    }

    /**
     * A mapping with each key masked and each value shown.
     */
    public static String obfuscateKeys(Map<String, String> mapping) {
        // Every key becomes ******, so {a=1, b=2} prints as {******=1, ******=2}. Entries follow
        // the map's iteration order, and an empty map gives {}.
        return mapping == null ? null : mapping.entrySet().stream()
                .map(entry -> obfuscate(entry.getKey()) + "=" + entry.getValue())
                .collect(Collectors.joining(", ", "{", "}"));
    }
}
