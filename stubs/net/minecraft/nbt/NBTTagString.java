// Stand-in for Minecraft 1.8.9's NBT string: its text is what it prints.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String text;

    public NBTTagString(String text) {
        this.text = text;
    }

    /**
     * Gives the bare text, unlike Minecraft's, which wraps it in quotes.
     */
    @Override
    public String toString() {
        return text;
    }
}
