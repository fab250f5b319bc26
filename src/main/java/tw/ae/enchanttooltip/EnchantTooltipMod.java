/*
 * Client-side mod that appends configured enchantment descriptions to item tooltips. init loads
 * the store once and registers the instance for events. Each tooltip event then scans the item's
 * NBT for stored names. Depending on whether Shift is held, it adds either a one-line hint or a
 * header followed by one line per matched entry.
 */
package tw.ae.enchanttooltip;

import java.io.File;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;

@Mod(
        modid = EnchantTooltipMod.MOD_ID,
        name = "AE Enchant Tooltip",
        version = "1.0.0",
        clientSideOnly = true,
        acceptedMinecraftVersions = "[1.8.9]"
)
public class EnchantTooltipMod {
    public static final String MOD_ID = "ae_enchant_tooltip";
    private EnchantDescriptionStore descriptions;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // The file lives in a config subfolder of a base directory obtained from the Minecraft
        // client.
        File configFile = new File(Minecraft.func_71410_x().field_71412_D, "config/ae-enchant-tooltip.json");
        descriptions = EnchantDescriptionStore.load(configFile);
        // Registration happens after loading, so this registration never delivers an event before
        // descriptions is assigned.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        // An empty store skips scanning entirely, since no name could match.
        if (event == null || event.itemStack == null || descriptions == null || descriptions.isEmpty()) {
            return;
        }

        ItemStack stack = event.itemStack;
        Set<String> matches = NbtScanner.findMatches(stack, descriptions.normalizedNames());
        if (matches.isEmpty()) {
            return;
        }

        List<String> tooltip = event.toolTip;
        // Without Shift only the hint line is added, which signals that descriptions exist without
        // showing them.
        if (!isShiftDown()) {
            tooltip.add(EnumChatFormatting.DARK_GRAY + "按下 Shift 顯示自訂附魔說明");
            return;
        }

        tooltip.add(EnumChatFormatting.GRAY + "自訂附魔說明:");
        // Lines appear in the order the NBT scan found the names.
        for (String normalizedName : matches) {
            EnchantDescriptionStore.Entry entry = descriptions.getByNormalizedName(normalizedName);
            if (entry != null) {
                tooltip.add(EnumChatFormatting.AQUA + entry.displayName + EnumChatFormatting.GRAY + ": " + entry.description);
            }
        }
    }

    private static boolean isShiftDown() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }
}
