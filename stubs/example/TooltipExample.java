// Example host: starts the client, inits the mod as Forge does and prints one item's tooltip.
// Arguments: <game folder> [--shift] <lore line>...
package example;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import org.lwjgl.input.Keyboard;
import tw.ae.enchanttooltip.EnchantTooltipMod;

public final class TooltipExample {
    public static void main(String[] args) throws Exception {
        // Real Minecraft builds its client from a GameConfiguration; this stub constructor only
        // records the folder and sets itself as the running instance.
        new Minecraft(new File(args[0]));
        new EnchantTooltipMod().init(new FMLInitializationEvent());

        NBTTagList lore = new NBTTagList();
        List<String> tooltip = new ArrayList<String>();
        for (int index = 1; index < args.length; index++) {
            if (args[index].equals("--shift")) {
                Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
            } else {
                lore.add(new NBTTagString(args[index]));
                tooltip.add(args[index]);
            }
        }
        NBTTagCompound display = new NBTTagCompound();
        display.put("Lore", lore);
        NBTTagCompound tag = new NBTTagCompound();
        tag.put("display", display);
        ItemStack stack = new ItemStack();
        stack.setTag(tag);

        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tooltip));
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        for (String line : tooltip) {
            out.println(line);
        }
    }
}
