// Stand-in for Minecraft 1.8.9's NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();

    public int func_74745_c() {
        return tags.size();
    }

    /**
     * An out-of-range index throws here, unlike Minecraft, which returns an end tag.
     */
    public NBTBase func_179238_g(int index) {
        return tags.get(index);
    }

    public void add(NBTBase value) {
        tags.add(value);
    }
}
