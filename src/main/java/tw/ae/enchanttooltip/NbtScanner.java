/*
 * Walks an item stack's NBT tree recursively and reports which normalized enchantment names appear
 * in it. Compound keys and leaf values are both turned into text, normalized with the store's
 * normalize, and tested against every candidate by containment. Lists and nested compounds are
 * descended into. Results collect in one shared insertion-ordered set, so each name is reported at
 * most once.
 */
package tw.ae.enchanttooltip;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class NbtScanner {
    private NbtScanner() {
    }

    public static Set<String> findMatches(ItemStack stack, Collection<String> candidates) {
        Set<String> matches = new LinkedHashSet<String>();
        // A null stack, or one that fails the tag check, yields an empty set.
        if (stack == null || !stack.func_77942_o()) {
            return matches;
        }
        scanCompound(stack.func_77978_p(), candidates, matches);
        return matches;
    }

    private static void scanCompound(NBTTagCompound compound, Collection<String> candidates, Set<String> matches) {
        for (String key : compound.func_150296_c()) {
            // Keys are matched as well as values, so a name stored as a tag key is also found.
            matchText(key, candidates, matches);
            NBTBase value = compound.func_74781_a(key);
            scanValue(value, candidates, matches);
        }
    }

    private static void scanValue(NBTBase value, Collection<String> candidates, Set<String> matches) {
        if (value == null) {
            return;
        }

        if (value instanceof NBTTagCompound) {
            scanCompound((NBTTagCompound) value, candidates, matches);
            return;
        }

        if (value instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) value;
            for (int index = 0; index < list.func_74745_c(); index++) {
                scanValue(list.func_179238_g(index), candidates, matches);
            }
            return;
        }

        // Any other tag is matched through its toString text. Because matching is by containment,
        // extra characters around the name do not prevent a hit.
        matchText(value.toString(), candidates, matches);
    }

    private static void matchText(String text, Collection<String> candidates, Set<String> matches) {
        String normalized = EnchantDescriptionStore.normalize(text);
        if (normalized.isEmpty()) {
            return;
        }
        for (String candidate : candidates) {
            // Containment means "lifesteal" matches text that normalizes to "lifestealbonus". The
            // set drops repeats when several tags name the same enchantment.
            if (normalized.equals(candidate) || normalized.contains(candidate)) {
                matches.add(candidate);
            }
        }
    }
}
