/*
 * Loads a user-editable JSON file of enchantment names and descriptions into a lookup keyed by a
 * normalized form of each name. load first makes sure the file exists, copying a bundled default
 * or writing a small sample, then parses it and hands the tree to read. read accepts either an
 * array of objects or an object keyed by display name. Every stored key goes through normalize,
 * the same function callers apply to item text, so a lookup ignores colour codes, case, separators
 * and a trailing level number.
 */
package tw.ae.enchanttooltip;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EnchantDescriptionStore {
    /**
     * Pretty printing is used only for the fallback sample, which is written when the bundled
     * default resource cannot be copied.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Keys are normalized names, and aliases add extra keys that point at the same Entry.
     * Iteration follows the order in which keys were first inserted.
     */
    private final Map<String, Entry> entriesByNormalizedName = new LinkedHashMap<String, Entry>();

    public static EnchantDescriptionStore load(File configFile) {
        ensureExampleFile(configFile);
        EnchantDescriptionStore store = new EnchantDescriptionStore();
        // Any failure while opening or parsing is swallowed, so a broken file yields a store
        // holding only the entries added before the error, possibly none.
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
            JsonElement root = new JsonParser().parse(reader);
            store.read(root);
        } catch (Exception ignored) {
        }
        return store;
    }

    public boolean isEmpty() {
        return entriesByNormalizedName.isEmpty();
    }

    public Set<String> normalizedNames() {
        // Returns the map's live key view rather than a copy, and NbtScanner iterates it as the
        // candidate list.
        return entriesByNormalizedName.keySet();
    }

    public Entry getByNormalizedName(String normalizedName) {
        return entriesByNormalizedName.get(normalizedName);
    }

    private Entry add(String displayName, String description) {
        Entry entry = new Entry(displayName, description);
        // A later name or alias that normalizes to the same key replaces the earlier entry.
        entriesByNormalizedName.put(normalize(displayName), entry);
        return entry;
    }

    private static void ensureExampleFile(File configFile) {
        // An existing file is left untouched, so user edits survive restarts.
        if (configFile.exists()) {
            return;
        }
        File parent = configFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The bundled default is copied as-is. If it is absent or the copy throws, the hard-coded
        // sample is written instead.
        try (InputStream input = EnchantDescriptionStore.class.getResourceAsStream("/ae-enchant-tooltip-default.json")) {
            if (input != null) {
                Files.copy(input, configFile.toPath());
                return;
            }
        } catch (IOException ignored) {
        }
        writeFallbackExample(configFile);
    }

    private void read(JsonElement root) {
        if (root == null || root.isJsonNull()) {
            return;
        }
        if (root.isJsonArray()) {
            for (JsonElement element : root.getAsJsonArray()) {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject object = element.getAsJsonObject();
                // In the array form the first listed key holding a primitive supplies each field,
                // so an object with both enchant and name uses enchant. An object that lacks
                // either a name or a description is skipped.
                String displayName = getString(object, "附魔", "enchant", "name", "id");
                String description = getString(object, "描述", "description", "desc");
                if (displayName.isEmpty() || description.isEmpty()) {
                    continue;
                }
                add(displayName, description);
            }
            return;
        }
        if (!root.isJsonObject()) {
            return;
        }
        JsonObject objectRoot = root.getAsJsonObject();
        // In the object form each key is the display name. A primitive value is the description,
        // an object value may carry description and aliases, and any other value is ignored.
        // Unlike the array form, an empty description is kept here.
        for (Map.Entry<String, JsonElement> element : objectRoot.entrySet()) {
            String displayName = element.getKey();
            JsonElement value = element.getValue();
            if (value.isJsonPrimitive()) {
                String description = value.getAsString();
                add(displayName, description);
            } else if (value.isJsonObject()) {
                JsonObject object = value.getAsJsonObject();
                String description = object.has("description") ? object.get("description").getAsString() : "";
                Entry entry = add(displayName, description);
                if (object.has("aliases") && object.get("aliases").isJsonArray()) {
                    for (JsonElement alias : object.get("aliases").getAsJsonArray()) {
                        // Each alias maps to the same Entry, so the tooltip shows the main display
                        // name whichever spelling the item uses.
                        entriesByNormalizedName.put(normalize(alias.getAsString()), entry);
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when none of the keys holds a primitive, and read treats that as
     * missing.
     */
    private static String getString(JsonObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
        }
        return "";
    }

    private static void writeFallbackExample(File configFile) {
        JsonObject root = new JsonObject();
        JsonObject lifesteal = new JsonObject();
        // The sample shows both accepted value shapes: an object with a description, and a plain
        // string.
        lifesteal.addProperty("description", "攻擊命中時回復生命值。");
        root.add("Lifesteal", lifesteal);
        root.addProperty("Thunder", "攻擊時有機率召喚雷擊。");
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(configFile), StandardCharsets.UTF_8)) {
            GSON.toJson(root, writer);
        } catch (IOException ignored) {
        }
    }

    /**
     * For example, "§bLife_Steal III" loses the colour code, then the separated trailing numeral,
     * then the remaining underscores, hyphens and whitespace, and is lowercased to "lifesteal".
     * Null becomes empty, which NbtScanner treats as nothing to match.
     */
    public static String normalize(String value) {
        if (value == null) {
            return "";
        }
        String normalized = value
                .replaceAll("(?i)\\u00a7[0-9a-fk-or]", "")
                .replaceAll("(?i)[_\\-\\s]+([ivxlcdm]+|\\d+)\\s*$", "")
                .replaceAll("[_\\-\\s]+", "")
                .toLowerCase();
        return normalized.trim();
    }

    /**
     * An immutable pair, and because the constructor is private only the store creates entries.
     */
    public static final class Entry {
        public final String displayName;
        public final String description;

        private Entry(String displayName, String description) {
            this.displayName = displayName;
            this.description = description;
        }
    }
}
