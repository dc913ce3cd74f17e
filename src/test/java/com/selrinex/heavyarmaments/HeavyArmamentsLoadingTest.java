/*
 * Loads the mod and its client event class once, then checks from outside what loading left
 * behind: item stats read from stacks, the spears' tiers and values, the combat tab's exact order,
 * the attribute event's result for a vanilla and a mod weapon, and the client pose predicate.
 * Every test reads static state that load() fills before all of them: the item registry, the tabs,
 * the event bus and the predicate map. No test here adds to that state. Stacks come from ids under
 * HeavyArmaments.MOD_ID through stack(), and stat values come through amount().
 */
package com.selrinex.heavyarmaments;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.notunanancyowen.spears.Spears.SpearItem;
import com.notunanancyowen.spears.components.AttackRange;
import com.selrinex.heavyarmaments.client.HeavyArmamentsClientEvents;
import com.selrinex.heavyarmaments.item.SmallShieldItem;
import com.selrinex.heavyarmaments.item.TwoHandedAxeItem;
import com.selrinex.heavyarmaments.item.TwoHandedMaceItem;
import com.selrinex.heavyarmaments.item.TwoHandedSwordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The loading jobs, through the mod as the stand-in loader starts it: item registration, the
 * long spears, the creative tab, vanilla attack-speed normalisation and the client's blocking pose.
 */
class HeavyArmamentsLoadingTest {
    @BeforeAll
    static void load() throws ReflectiveOperationException {
        // Because the method is static and marked @BeforeAll, JUnit runs it once for the class, so
        // the registrations and client predicates exist before any test.
        ModLoader.load(HeavyArmaments.class, HeavyArmamentsClientEvents.class);
    }

    @Test
    void loadingRegistersEachItemWithItsStats() {
        ItemStack greatsword = stack("iron_greatsword");
        assertEquals(7.0D, amount(greatsword, Attributes.ATTACK_DAMAGE));
        // Compared within 1.0E-6 because a speed reached by double arithmetic may miss -2.7 by a
        // rounding error, while the damage values are compared exactly.
        assertEquals(-2.7D, amount(greatsword, Attributes.ATTACK_SPEED), 1.0E-6D);
        assertEquals(250, greatsword.get(DataComponents.MAX_DAMAGE));
        assertEquals(9.0D, amount(stack("steel_axe"), Attributes.ATTACK_DAMAGE));
        assertEquals(131, stack("copper_axe").get(DataComponents.MAX_DAMAGE));
        assertEquals(59, stack("wooden_mace").get(DataComponents.MAX_DAMAGE));
        assertEquals(304, stack("small_bronze_shield").get(DataComponents.MAX_DAMAGE));
    }

    @Test
    void longSpearsAreMadeByBackportedSpearsAndGetTheirDefaults() {
        List<Item> spears = List.of(HeavyArmaments.WOODEN_LONG_SPEAR, HeavyArmaments.STONE_LONG_SPEAR, HeavyArmaments.COPPER_LONG_SPEAR,
            HeavyArmaments.IRON_LONG_SPEAR, HeavyArmaments.BRONZE_LONG_SPEAR, HeavyArmaments.STEEL_LONG_SPEAR,
            HeavyArmaments.GOLDEN_LONG_SPEAR, HeavyArmaments.DIAMOND_LONG_SPEAR, HeavyArmaments.NETHERITE_LONG_SPEAR);
        // The tiers follow the list above, so the copper, bronze and steel long spears are
        // expected on Tiers.IRON, between stone and gold.
        assertEquals(List.of(Tiers.WOOD, Tiers.STONE, Tiers.IRON, Tiers.IRON, Tiers.IRON, Tiers.IRON, Tiers.GOLD, Tiers.DIAMOND, Tiers.NETHERITE),
            spears.stream().map(spear -> ((SpearItem) spear).tier).toList());
        // Bronze reuses the iron spear's nine values exactly, while netherite's are checked
        // against a literal array in the order SpearItem.values holds them.
        assertArrayEquals(((SpearItem) HeavyArmaments.IRON_LONG_SPEAR).values, ((SpearItem) HeavyArmaments.BRONZE_LONG_SPEAR).values);
        assertArrayEquals(new float[] { 1.15f, 1.2f, 0.4f, 2.5f, 7.0f, 3.5f, 5.1f, 8.75f, 4.6f }, ((SpearItem) HeavyArmaments.NETHERITE_LONG_SPEAR).values);

        ItemStack bronze = stack("bronze_long_spear");
        // The bronze spear is expected at 330 uses although its tier is Tiers.IRON. DAMAGE must be
        // present as 0, because an absent value is null and fails the comparison.
        assertEquals(330, bronze.get(DataComponents.MAX_DAMAGE));
        assertEquals(0, bronze.get(DataComponents.DAMAGE));
        // AttackRange is a record, so equality compares minReach and maxReach; bronze reaches 2.5
        // to 8.5 and netherite 2.7 to 10.0.
        assertEquals(new AttackRange(2.5f, 8.5f), bronze.get(AttackRange.TYPE));
        ItemStack netherite = stack("netherite_long_spear");
        assertEquals(2031, netherite.get(DataComponents.MAX_DAMAGE));
        assertEquals(new AttackRange(2.7f, 10.0f), netherite.get(AttackRange.TYPE));
    }

    @Test
    void combatTabGetsEveryItemInGroupOrderAndOtherTabsNone() {
        // The expected list is built in the tab's order: greatswords by ladder, then six copper,
        // bronze and steel swords and axes, then greataxes, maces and great maces by ladder, then
        // shields and long spears.
        List<String> ladder = List.of("wooden", "stone", "copper", "iron", "bronze", "steel", "golden", "diamond", "netherite");
        List<String> expected = new ArrayList<>();
        ladder.forEach(material -> expected.add(material + "_greatsword"));
        expected.addAll(List.of("copper_sword", "bronze_sword", "steel_sword", "copper_axe", "bronze_axe", "steel_axe"));
        for (String group : List.of("_greataxe", "_mace", "_greatmace")) {
            ladder.forEach(material -> expected.add(material + group));
        }
        // Shields use "gold" rather than "golden" and add ten more kinds, from spruce to warped,
        // giving 19; with 9 + 6 + 27 + 19 + 9, the tab must hold exactly 70 entries.
        Stream.of("wooden", "stone", "copper", "iron", "bronze", "steel", "gold", "diamond", "netherite", "spruce", "birch",
            "jungle", "acacia", "dark_oak", "mangrove", "cherry", "bamboo", "crimson", "warped")
            .forEach(material -> expected.add("small_" + material + "_shield"));
        ladder.forEach(material -> expected.add(material + "_long_spear"));

        // Comparing whole lists of full ids checks order, count and that no other item is in the
        // tab. The building_blocks tab, made here by key, must come out empty.
        assertEquals(expected.stream().map(path -> HeavyArmaments.MOD_ID + ":" + path).toList(),
            ModLoader.buildTab(CreativeModeTabs.COMBAT).stream().map(item -> BuiltInRegistries.ITEM.getKey(item).toString()).toList());
        assertTrue(ModLoader.buildTab(ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("building_blocks"))).isEmpty());
    }

    @Test
    void listedVanillaWeaponSpeedIsReplacedAndOthersKept() {
        List<ItemAttributeModifiers.Entry> axeSpeeds = modifiersAfterEvent(new ItemStack(Items.IRON_AXE)).stream()
            .filter(entry -> entry.attribute() == Attributes.ATTACK_SPEED).toList();
        // One entry, with Item.BASE_ATTACK_SPEED_ID and -2.4, means the event replaced the axe's
        // own speed instead of adding a second modifier beside it.
        assertEquals(1, axeSpeeds.size());
        assertEquals(new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -2.4D, AttributeModifier.Operation.ADD_VALUE), axeSpeeds.get(0).modifier());

        ItemStack greatsword = stack("iron_greatsword");
        // The greatsword's list after the event must equal its component's list, so mod weapons
        // keep their speeds.
        assertEquals(greatsword.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers(), modifiersAfterEvent(greatsword));
    }

    @Test
    void blockingPoseShowsOnlyForTheStackInUse() {
        ResourceLocation blocking = ResourceLocation.withDefaultNamespace("blocking");
        // Walks every registered item, so each two-handed weapon and small shield must carry the
        // "blocking" predicate; the item id is the failure message.
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof TwoHandedSwordItem || item instanceof TwoHandedAxeItem || item instanceof TwoHandedMaceItem || item instanceof SmallShieldItem) {
                assertNotNull(ItemProperties.getProperty(new ItemStack(item), blocking), BuiltInRegistries.ITEM.getKey(item).toString());
            }
        }

        ClientLevel level = new ClientLevel();
        Player player = new Player(level) {
        };
        ItemStack greatsword = stack("iron_greatsword");
        player.setItemInHand(InteractionHand.MAIN_HAND, greatsword);
        ClampedItemPropertyFunction pose = ItemProperties.getProperty(greatsword, blocking);
        // With no entity the pose reads 0, and it reads 0 for a holder who hasn't started using
        // the stack.
        assertEquals(0.0F, pose.call(greatsword, level, null, 0));
        assertEquals(0.0F, pose.call(greatsword, level, player, 0));
        greatsword.getItem().use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1.0F, pose.call(greatsword, level, player, 0));
        // A second iron greatsword stack reads 0 through the same predicate while the first is in
        // use, so the pose follows the exact stack in use, not its item.
        assertEquals(0.0F, pose.call(stack("iron_greatsword"), level, player, 0));
    }

    private static ItemStack stack(String path) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(HeavyArmaments.MOD_ID, path)));
    }

    /**
     * Takes the first modifier for the attribute; a stack without one makes orElseThrow throw
     * NoSuchElementException and fails the test.
     */
    private static double amount(ItemStack stack, Holder<Attribute> attribute) {
        return stack.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream()
            .filter(entry -> entry.attribute() == attribute).findFirst().orElseThrow().modifier().amount();
    }

    /**
     * Posts the event with the stack's own modifiers as the start and returns the list as the
     * handlers left it.
     */
    private static List<ItemAttributeModifiers.Entry> modifiersAfterEvent(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(stack, stack.get(DataComponents.ATTRIBUTE_MODIFIERS))).getModifiers();
    }
}
