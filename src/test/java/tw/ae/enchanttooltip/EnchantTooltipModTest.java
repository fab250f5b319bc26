/*
 * Tests the tooltip mod end to end against the stub host: each test builds a game folder in a
 * temporary directory, optionally writes a config file, starts the mod and posts tooltip events
 * for items whose lore is set through NBT. The remaining tests call the config loader, the name
 * normalizer and the NBT scanner directly. The Forge event bus and the Keyboard key set are static
 * and shared by all tests, so each test must undo its registration and key presses afterwards.
 */
package tw.ae.enchanttooltip;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class EnchantTooltipModTest {
    /**
     * The exact hint line, starting with the dark-gray colour code. Tests compare whole tooltip
     * lists, so any change to the mod's hint text must be made here too.
     */
    private static final String HINT = "§8按下 Shift 顯示自訂附魔說明";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final EnchantTooltipMod mod = new EnchantTooltipMod();

    @After
    public void stopMod() {
        // Without this, the previous test's mod would stay on the static bus and keep adding lines
        // to later tooltips, and a held Shift key would change what later tests see.
        MinecraftForge.EVENT_BUS.unregister(mod);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        Keyboard.setKeyDown(Keyboard.KEY_RSHIFT, false);
    }

    private File write(String path, String content) throws IOException {
        File file = new File(folder.getRoot(), path);
        // Parent folders are created first, so nested paths such as config/... work inside the
        // temporary root.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void start() {
        // The Minecraft instance is created before init, so the game folder it records is set when
        // the mod starts and the config check below looks there.
        new Minecraft(folder.getRoot());
        mod.init(new FMLInitializationEvent());
    }

    private static ItemStack item(NBTTagCompound tag) {
        ItemStack stack = new ItemStack();
        stack.setTag(tag);
        return stack;
    }

    private static ItemStack itemWithLore(String... lines) {
        NBTTagList lore = new NBTTagList();
        for (String line : lines) {
            lore.add(new NBTTagString(line));
        }
        NBTTagCompound display = new NBTTagCompound();
        display.put("Lore", lore);
        NBTTagCompound tag = new NBTTagCompound();
        tag.put("display", display);
        return item(tag);
    }

    private static List<String> tooltip(ItemStack stack) {
        // One base line is kept first, so the assertions show exactly what the mod appended after
        // it. The handler edits this same list in place.
        List<String> lines = new ArrayList<String>(asList("Sword"));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }

    @Test
    public void initWritesDefaultConfigAndListensForTooltips() {
        start();
        assertTrue(new File(folder.getRoot(), "config/ae-enchant-tooltip.json").isFile());
        // Shift is up, so only the hint is expected, and the default config must already list this
        // lore name for it to appear.
        assertEquals(asList("Sword", HINT), tooltip(itemWithLore("§7吸血 III")));
    }

    @Test
    public void readsEveryConfigForm() throws IOException {
        EnchantDescriptionStore objects = EnchantDescriptionStore.load(write("objects.json",
                "{\"Frost\": \"slows\", \"Haste\": {\"description\": \"faster\", \"aliases\": [\"Rush\"]}}"));
        assertEquals(new HashSet<String>(asList("frost", "haste", "rush")), objects.normalizedNames());
        assertEquals("faster", objects.getByNormalizedName("rush").description);

        EnchantDescriptionStore array = EnchantDescriptionStore.load(write("array.json",
                "[{\"附魔\": \"Poison\", \"描述\": \"p\"}, {\"name\": \"Aqua\", \"desc\": \"a\"},"
                        + " {\"附魔\": \"\", \"描述\": \"x\"}, {\"enchant\": \"Blaze\", \"description\": \"\"}]"));
        assertEquals(new HashSet<String>(asList("poison", "aqua")), array.normalizedNames());
    }

    @Test
    public void tooltipShowsHintOrDescriptionsWithEitherShift() throws IOException {
        // Written before start, so init finds this file instead of writing the default one.
        write("config/ae-enchant-tooltip.json", "{\"Frost\": \"slows\", \"Haste\": \"faster\"}");
        start();
        ItemStack stack = itemWithLore("§7Frost II", "§7Haste");
        assertEquals(asList("Sword", HINT), tooltip(stack));

        // A gray header, then one aqua line per matched name in lore order. The level II is
        // stripped, so Frost II maps to Frost.
        List<String> described = asList("Sword", "§7自訂附魔說明:", "§bFrost§7: slows", "§bHaste§7: faster");
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        assertEquals(described, tooltip(stack));
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        // Left Shift was released first, so this proves right Shift alone gives the same lines.
        Keyboard.setKeyDown(Keyboard.KEY_RSHIFT, true);
        assertEquals(described, tooltip(stack));

        // An item with no tag, or with lore naming nothing in the config, leaves the tooltip
        // unchanged.
        assertEquals(asList("Sword"), tooltip(new ItemStack()));
        assertEquals(asList("Sword"), tooltip(itemWithLore("§7Sharpness V")));
    }

    @Test
    public void malformedConfigGivesNoLines() throws IOException {
        // The truncated JSON must not make init or the handler throw, and the mod adds no lines,
        // not even the hint.
        write("config/ae-enchant-tooltip.json", "{\"Frost\": \"slows\", \"Haste\": ");
        start();
        assertEquals(asList("Sword"), tooltip(itemWithLore("§7Frost")));
    }

    @Test
    public void normalizeDropsColoursSeparatorsAndLevel() {
        // The colour code, the underscore and the trailing roman level are removed and the rest is
        // lowercased. The next case shows that a hyphen, a space and an arabic level are removed
        // too.
        assertEquals("thunderstrike", EnchantDescriptionStore.normalize("§bThunder_Strike II"));
        assertEquals("frostbite", EnchantDescriptionStore.normalize("Frost- bite 12"));
        assertEquals("vim", EnchantDescriptionStore.normalize("Vim"));
    }

    @Test
    public void scannerFindsNamesInKeysAndNestedTags() {
        NBTTagCompound nested = new NBTTagCompound();
        nested.put("id", new NBTTagString("Haste III"));
        NBTTagList list = new NBTTagList();
        list.add(nested);
        NBTTagCompound tag = new NBTTagCompound();
        tag.put("Frost", list);
        // Names come both from compound keys (Frost) and from string values nested in a list
        // (Haste III). Poison occurs nowhere, so it is absent.
        assertEquals(new HashSet<String>(asList("frost", "haste")),
                NbtScanner.findMatches(item(tag), asList("frost", "haste", "poison")));
    }
}
