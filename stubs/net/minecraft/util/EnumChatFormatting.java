// Stand-in for Minecraft 1.8.9's chat colours: each prints as its colour code.
package net.minecraft.util;

public enum EnumChatFormatting {
    DARK_GRAY('8'), GRAY('7'), AQUA('b');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
