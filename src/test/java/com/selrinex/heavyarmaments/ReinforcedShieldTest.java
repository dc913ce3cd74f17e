/*
 * Posts crafting events with a made-up grid and checks what they do to the crafted stack in place.
 * A shield result takes a reinforced name and a higher MAX_DAMAGE from the material it recognises,
 * while other crafts keep their components. The recipe files' results must match what the event
 * produces. craft() builds a fresh server-side player and grid for each call and returns the same
 * stack it posted.
 */
package com.selrinex.heavyarmaments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrinex.heavyarmaments.client.HeavyArmamentsClientEvents;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Reinforced tall shields: the game's part is to post ItemCraftedEvent with the crafted stack and
 * its grid. Expanded Armor's ingots are registered here as the game would with that mod beside.
 */
class ReinforcedShieldTest {
    @BeforeAll
    static void load() throws ReflectiveOperationException {
        ModLoader.load(HeavyArmaments.class, HeavyArmamentsClientEvents.class);
        // Added only after loading, so the handler is expected to find these ingots by id when the
        // event fires.
        for (String ingot : List.of("bronze_ingot", "steel_ingot")) {
            BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("expanded_armor", ingot), new Item(new Item.Properties()));
        }
    }

    @Test
    void shieldTakesTheFirstMaterialInTheGrid() {
        // An AIR slot is passed over, and a gold ingot ahead of the copper does not count as a
        // material, so copper is taken in both cases and gives 384.
        assertReinforced(craft(Items.SHIELD, Items.AIR, Items.COPPER_INGOT), "Copper-Reinforced Tall Shield", 384);
        assertReinforced(craft(Items.SHIELD, Items.GOLD_INGOT, Items.COPPER_INGOT), "Copper-Reinforced Tall Shield", 384);
        Item bronze = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("expanded_armor", "bronze_ingot"));
        assertReinforced(craft(Items.SHIELD, bronze), "Bronze-Reinforced Tall Shield", 448);
    }

    @Test
    void otherCraftsAreLeftUntouched() {
        // A shield with no material in the grid stays unnamed at 336, and a sword crafted beside
        // copper keeps 250, so only shield results change.
        ItemStack plainShield = craft(Items.SHIELD, Items.AIR, Items.IRON_SWORD);
        assertNull(plainShield.get(DataComponents.CUSTOM_NAME));
        assertEquals(336, plainShield.get(DataComponents.MAX_DAMAGE));
        ItemStack sword = craft(Items.IRON_SWORD, Items.COPPER_INGOT);
        assertNull(sword.get(DataComponents.CUSTOM_NAME));
        assertEquals(250, sword.get(DataComponents.MAX_DAMAGE));
    }

    @Test
    void recipeResultIsAlreadyReinforced() throws IOException {
        // A shift-click moves a copy of the recipe's result into the inventory before the event
        // fires, so that result must already be what the event makes of a shield of its material.
        for (String material : List.of("copper", "gold", "diamond", "netherite", "bronze", "steel")) {
            JsonObject recipe;
            // A missing recipe file gives a null stream, and the reader's constructor then throws
            // NullPointerException, failing on that material.
            try (Reader reader = new InputStreamReader(ReinforcedShieldTest.class.getResourceAsStream("/data/heavy_armaments/recipe/" + material + "_reinforced_tall_shield.json"))) {
                recipe = JsonParser.parseReader(reader).getAsJsonObject();
            }
            // Splitting at ':' needs a namespaced id: "expanded_armor:bronze_ingot" gives the
            // namespace and the path.
            String[] materialId = recipe.getAsJsonObject("key").getAsJsonObject("o").get("item").getAsString().split(":");
            ItemStack crafted = craft(Items.SHIELD, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(materialId[0], materialId[1])));
            JsonObject components = recipe.getAsJsonObject("result").getAsJsonObject("components");
            // custom_name holds a JSON-encoded string, so it is parsed once more to get the plain
            // text compared with the crafted name.
            assertEquals(crafted.get(DataComponents.CUSTOM_NAME).getString(), JsonParser.parseString(components.get("minecraft:custom_name").getAsString()).getAsString());
            assertEquals(crafted.get(DataComponents.MAX_DAMAGE), components.get("minecraft:max_damage").getAsInt());
        }
    }

    private static ItemStack craft(Item result, Item... grid) {
        ItemStack crafted = new ItemStack(result);
        Player player = new Player(new Level(false)) {
        };
        SimpleContainer container = new SimpleContainer(Arrays.stream(grid).map(ItemStack::new).toArray(ItemStack[]::new));
        // The event changes crafted in place, so the stack passed in is the one returned.
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted, container));
        return crafted;
    }

    private static void assertReinforced(ItemStack shield, String name, int maxDamage) {
        assertEquals(name, shield.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(maxDamage, shield.get(DataComponents.MAX_DAMAGE));
        // DAMAGE must be 0, so a reinforced shield starts unworn.
        assertEquals(0, shield.get(DataComponents.DAMAGE));
    }
}
