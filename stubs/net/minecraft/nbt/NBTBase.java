// Stand-in for Minecraft 1.8.9's NBT tag base type.
package net.minecraft.nbt;

public abstract class NBTBase {
}
