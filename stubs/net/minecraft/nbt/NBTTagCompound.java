// Stand-in for Minecraft 1.8.9's NBT compound: named tags, in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keys keep insertion order here; Minecraft's compound uses a HashMap with no set order.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    public void put(String key, NBTBase value) {
        tags.put(key, value);
    }
}
