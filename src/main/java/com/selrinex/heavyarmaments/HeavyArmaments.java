/*
 * Registers a set of melee weapons and small shields, adds them to the Combat creative tab, and
 * changes some combat and crafting behaviour through event handlers. Most items go through a
 * deferred item register, but the long spears are built during the item registry event by
 * reflectively calling a static factory in another mod's class, and their durability and reach are
 * set as default components afterwards. Those spear fields stay null until the registry event
 * runs, so the creative tab code checks them before adding them. On the game bus, the handlers
 * give a crafted vanilla shield a new name and durability based on the grid's contents, set the
 * attack speed of vanilla swords, axes and the mace to a single value, and let a player holding up
 * a two-handed weapon block melee hits from the front.
 */
package com.selrinex.heavyarmaments;

import com.mojang.logging.LogUtils;
import com.selrinex.heavyarmaments.item.SmallShieldItem;
import com.selrinex.heavyarmaments.item.TwoHandedAxeItem;
import com.selrinex.heavyarmaments.item.TwoHandedMaceItem;
import com.selrinex.heavyarmaments.item.TwoHandedSwordItem;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;

/**
 * Mod entry point; the loader builds one instance and passes the mod event bus to the constructor,
 * which attaches every listener the class uses.
 */
@Mod(HeavyArmaments.MOD_ID)
public final class HeavyArmaments {
    public static final String MOD_ID = "heavy_armaments";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Amount a blocked melee hit is set to in onIncomingDamage; zero means a successful guard
     * cancels the whole hit.
     */
    private static final float MELEE_DAMAGE_THROUGH_GUARD = 0.0F;

    /**
     * Holds the suppliers registered below; each item is created only when the mod bus fires the
     * item registry event, which happens after ITEMS.register(modEventBus) in the constructor.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);

    /**
     * The long spear fields are plain mutable statics, not deferred holders: they stay null until
     * registerLongSpearItems runs inside the item RegisterEvent, and they hold whatever the
     * reflective factory returned.
     */
    public static Item WOODEN_LONG_SPEAR;
    public static Item STONE_LONG_SPEAR;
    public static Item COPPER_LONG_SPEAR;
    public static Item IRON_LONG_SPEAR;
    public static Item BRONZE_LONG_SPEAR;
    public static Item STEEL_LONG_SPEAR;
    public static Item GOLDEN_LONG_SPEAR;
    public static Item DIAMOND_LONG_SPEAR;
    public static Item NETHERITE_LONG_SPEAR;

    /**
     * One-handed swords use createAttributes(tier, damage, speed), where the damage value is added
     * to the tier's own damage bonus. The speed -2.4 is added to the player's base attack speed of
     * 4.0, giving 1.6 attacks per second. Copper and bronze are identical iron-tier swords; steel
     * differs only by one extra point of damage.
     */
    public static final DeferredItem<SwordItem> COPPER_SWORD = ITEMS.register("copper_sword",
        () -> new SwordItem(
            Tiers.IRON,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))
        ));

    public static final DeferredItem<SwordItem> BRONZE_SWORD = ITEMS.register("bronze_sword",
        () -> new SwordItem(
            Tiers.IRON,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))
        ));

    public static final DeferredItem<SwordItem> STEEL_SWORD = ITEMS.register("steel_sword",
        () -> new SwordItem(
            Tiers.IRON,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 4, -2.4F))
        ));

    /**
     * Copper axe uses the stone tier while bronze and steel use iron, so tier-based mining and
     * durability follow those tiers and not the names.
     */
    public static final DeferredItem<AxeItem> COPPER_AXE = ITEMS.register("copper_axe",
        () -> new AxeItem(
            Tiers.STONE,
            new Item.Properties().attributes(AxeItem.createAttributes(Tiers.STONE, 6.0F, -2.4F))
        ));

    public static final DeferredItem<AxeItem> BRONZE_AXE = ITEMS.register("bronze_axe",
        () -> new AxeItem(
            Tiers.IRON,
            new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 6.0F, -2.4F))
        ));

    public static final DeferredItem<AxeItem> STEEL_AXE = ITEMS.register("steel_axe",
        () -> new AxeItem(
            Tiers.IRON,
            new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 7.0F, -2.4F))
        ));

    /**
     * Greatswords share a -2.7 attack speed modifier: 4.0 - 2.7 = 1.3 attacks per second, slower
     * than the 1.6 of the one-handed weapons here. Their classes are also checked by
     * onIncomingDamage to allow blocking.
     */
    public static final DeferredItem<TwoHandedSwordItem> WOODEN_GREATSWORD = ITEMS.register("wooden_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.WOOD,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.WOOD, 4, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> STONE_GREATSWORD = ITEMS.register("stone_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.STONE,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.STONE, 5, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> COPPER_GREATSWORD = ITEMS.register("copper_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.STONE,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.STONE, 5, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> IRON_GREATSWORD = ITEMS.register("iron_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.IRON,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 5, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> BRONZE_GREATSWORD = ITEMS.register("bronze_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.IRON,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 5, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> STEEL_GREATSWORD = ITEMS.register("steel_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.IRON,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 6, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> GOLDEN_GREATSWORD = ITEMS.register("golden_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.GOLD,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.GOLD, 4, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> DIAMOND_GREATSWORD = ITEMS.register("diamond_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.DIAMOND,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.DIAMOND, 5, -2.7F))
        ));

    public static final DeferredItem<TwoHandedSwordItem> NETHERITE_GREATSWORD = ITEMS.register("netherite_greatsword",
        () -> new TwoHandedSwordItem(
            Tiers.NETHERITE,
            new Item.Properties().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 6, -2.7F))
        ));

    /**
     * Greataxes follow the same pattern with AxeItem attributes and a -2.7 speed; copper is again
     * stone tier and bronze matches iron exactly.
     */
    public static final DeferredItem<TwoHandedAxeItem> WOODEN_GREATAXE = ITEMS.register("wooden_greataxe",
        () -> new TwoHandedAxeItem(Tiers.WOOD, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.WOOD, 6.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> STONE_GREATAXE = ITEMS.register("stone_greataxe",
        () -> new TwoHandedAxeItem(Tiers.STONE, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.STONE, 7.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> COPPER_GREATAXE = ITEMS.register("copper_greataxe",
        () -> new TwoHandedAxeItem(Tiers.STONE, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.STONE, 7.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> IRON_GREATAXE = ITEMS.register("iron_greataxe",
        () -> new TwoHandedAxeItem(Tiers.IRON, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 7.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> BRONZE_GREATAXE = ITEMS.register("bronze_greataxe",
        () -> new TwoHandedAxeItem(Tiers.IRON, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 7.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> STEEL_GREATAXE = ITEMS.register("steel_greataxe",
        () -> new TwoHandedAxeItem(Tiers.IRON, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 8.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> GOLDEN_GREATAXE = ITEMS.register("golden_greataxe",
        () -> new TwoHandedAxeItem(Tiers.GOLD, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.GOLD, 6.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> DIAMOND_GREATAXE = ITEMS.register("diamond_greataxe",
        () -> new TwoHandedAxeItem(Tiers.DIAMOND, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.DIAMOND, 7.0F, -2.7F))));
    public static final DeferredItem<TwoHandedAxeItem> NETHERITE_GREATAXE = ITEMS.register("netherite_greataxe",
        () -> new TwoHandedAxeItem(Tiers.NETHERITE, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.NETHERITE, 8.0F, -2.7F))));

    /**
     * MaceItem takes no tier, so durability is set directly on the properties, and the tier passed
     * to AxeItem.createAttributes only feeds the damage bonus. Every one-handed mace uses a -2.4
     * speed.
     */
    public static final DeferredItem<MaceItem> WOODEN_MACE = ITEMS.register("wooden_mace",
        () -> new MaceItem(new Item.Properties().durability(59).attributes(AxeItem.createAttributes(Tiers.WOOD, 3F, -2.4F))));
    public static final DeferredItem<MaceItem> STONE_MACE = ITEMS.register("stone_mace",
        () -> new MaceItem(new Item.Properties().durability(131).attributes(AxeItem.createAttributes(Tiers.STONE, 4F, -2.4F))));
    public static final DeferredItem<MaceItem> COPPER_MACE = ITEMS.register("copper_mace",
        () -> new MaceItem(new Item.Properties().durability(190).attributes(AxeItem.createAttributes(Tiers.STONE, 4F, -2.4F))));
    public static final DeferredItem<MaceItem> IRON_MACE = ITEMS.register("iron_mace",
        () -> new MaceItem(new Item.Properties().durability(250).attributes(AxeItem.createAttributes(Tiers.IRON, 4.5F, -2.4F))));
    public static final DeferredItem<MaceItem> BRONZE_MACE = ITEMS.register("bronze_mace",
        () -> new MaceItem(new Item.Properties().durability(300).attributes(AxeItem.createAttributes(Tiers.IRON, 4.5F, -2.4F))));
    public static final DeferredItem<MaceItem> STEEL_MACE = ITEMS.register("steel_mace",
        () -> new MaceItem(new Item.Properties().durability(420).attributes(AxeItem.createAttributes(Tiers.IRON, 5F, -2.4F))));
    public static final DeferredItem<MaceItem> GOLDEN_MACE = ITEMS.register("golden_mace",
        () -> new MaceItem(new Item.Properties().durability(32).attributes(AxeItem.createAttributes(Tiers.GOLD, 3F, -2.4F))));
    public static final DeferredItem<MaceItem> DIAMOND_MACE = ITEMS.register("diamond_mace",
        () -> new MaceItem(new Item.Properties().durability(1561).attributes(AxeItem.createAttributes(Tiers.DIAMOND, 5F, -2.4F))));
    public static final DeferredItem<MaceItem> NETHERITE_MACE = ITEMS.register("netherite_mace",
        () -> new MaceItem(new Item.Properties().durability(2031).attributes(AxeItem.createAttributes(Tiers.NETHERITE, 5.5F, -2.4F))));

    /**
     * Great maces take no tier and no durability in their properties; the tier appears only in the
     * attribute helper, which sets damage and a -2.7 speed.
     */
    public static final DeferredItem<TwoHandedMaceItem> WOODEN_GREATMACE = ITEMS.register("wooden_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.WOOD, 7F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> STONE_GREATMACE = ITEMS.register("stone_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.STONE, 8F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> COPPER_GREATMACE = ITEMS.register("copper_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.STONE, 8F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> IRON_GREATMACE = ITEMS.register("iron_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 8F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> BRONZE_GREATMACE = ITEMS.register("bronze_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 8F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> STEEL_GREATMACE = ITEMS.register("steel_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 9F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> GOLDEN_GREATMACE = ITEMS.register("golden_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.GOLD, 7F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> DIAMOND_GREATMACE = ITEMS.register("diamond_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.DIAMOND, 9F, -2.7F))));
    public static final DeferredItem<TwoHandedMaceItem> NETHERITE_GREATMACE = ITEMS.register("netherite_greatmace",
        () -> new TwoHandedMaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.NETHERITE, 9F, -2.7F))));

    /**
     * Small shields differ only in durability; every wood variant, and the gold shield, shares the
     * wooden shield's 168.
     */
    public static final DeferredItem<SmallShieldItem> SMALL_WOODEN_SHIELD = ITEMS.register("small_wooden_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_STONE_SHIELD = ITEMS.register("small_stone_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(220)));
    public static final DeferredItem<SmallShieldItem> SMALL_COPPER_SHIELD = ITEMS.register("small_copper_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(268)));
    public static final DeferredItem<SmallShieldItem> SMALL_IRON_SHIELD = ITEMS.register("small_iron_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(336)));
    public static final DeferredItem<SmallShieldItem> SMALL_BRONZE_SHIELD = ITEMS.register("small_bronze_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(304)));
    public static final DeferredItem<SmallShieldItem> SMALL_STEEL_SHIELD = ITEMS.register("small_steel_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(420)));
    public static final DeferredItem<SmallShieldItem> SMALL_GOLD_SHIELD = ITEMS.register("small_gold_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_DIAMOND_SHIELD = ITEMS.register("small_diamond_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(504)));
    public static final DeferredItem<SmallShieldItem> SMALL_NETHERITE_SHIELD = ITEMS.register("small_netherite_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(672)));
    public static final DeferredItem<SmallShieldItem> SMALL_SPRUCE_SHIELD = ITEMS.register("small_spruce_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_BIRCH_SHIELD = ITEMS.register("small_birch_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_JUNGLE_SHIELD = ITEMS.register("small_jungle_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_ACACIA_SHIELD = ITEMS.register("small_acacia_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_DARK_OAK_SHIELD = ITEMS.register("small_dark_oak_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_MANGROVE_SHIELD = ITEMS.register("small_mangrove_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_CHERRY_SHIELD = ITEMS.register("small_cherry_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_BAMBOO_SHIELD = ITEMS.register("small_bamboo_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_CRIMSON_SHIELD = ITEMS.register("small_crimson_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));
    public static final DeferredItem<SmallShieldItem> SMALL_WARPED_SHIELD = ITEMS.register("small_warped_shield",
        () -> new SmallShieldItem(new Item.Properties().durability(168)));

    /**
     * Runs once at mod construction. Adding listeners by method reference lets the bus infer each
     * listener's event type from its parameter type.
     */
    public HeavyArmaments(IEventBus modEventBus) {
        // Must attach the deferred register to the mod bus before registry events fire, or none of
        // the DeferredItem fields will ever resolve.
        ITEMS.register(modEventBus);
        modEventBus.addListener(HeavyArmaments::registerLongSpearItems);
        modEventBus.addListener(HeavyArmaments::modifyLongSpearDefaultComponents);
        modEventBus.addListener(this::addCreativeTabItems);
        // Game-bus handlers run during play, not at startup, so they can assume registration has
        // finished.
        NeoForge.EVENT_BUS.addListener(HeavyArmaments::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(HeavyArmaments::onItemAttributeModifiers);
        NeoForge.EVENT_BUS.addListener(HeavyArmaments::onItemCrafted);
        LOGGER.info("Heavy Armaments loaded: registered normalized Greatsword, Greataxe, Great Mace, and one-handed Mace material ladders; added Copper, Bronze, and Steel one-handed Swords and Axes; kept full Small Shield wood variety; and registered real Long Spear items for the vanilla ladder plus Bronze and Steel.");
    }

    /**
     * RegisterEvent fires once per registry; event.register with Registries.ITEM runs the lambda
     * only for the item registry. The spear items are created inside the lambda, not at class
     * load, so that the external factory runs while item registration is open.
     */
    private static void registerLongSpearItems(RegisterEvent event) {
        // The nine float arguments are passed positionally to the external factory. Their
        // parameter names in createBackportedSpearRaw are labels only; what each does is decided
        // by that factory.
        event.register(Registries.ITEM, helper -> {
            WOODEN_LONG_SPEAR = createBackportedSpearRaw(Tiers.WOOD, 0.65f, 0.7f, 0.75f, 5.0f, 14.0f, 6.0f, 5.1f, 15.0f, 4.6f);
            STONE_LONG_SPEAR = createBackportedSpearRaw(Tiers.STONE, 0.75f, 0.82f, 0.7f, 4.5f, 10.0f, 5.5f, 5.1f, 13.75f, 4.6f);
            COPPER_LONG_SPEAR = createBackportedSpearRaw(Tiers.IRON, 0.85f, 0.88f, 0.65f, 3.5f, 9.0f, 5.0f, 5.1f, 12.5f, 4.6f);
            IRON_LONG_SPEAR = createBackportedSpearRaw(Tiers.IRON, 0.95f, 0.95f, 0.6f, 2.5f, 8.0f, 4.5f, 5.1f, 11.25f, 4.6f);
            // Bronze gets the same arguments as iron, and steel the same as diamond; copper is
            // built on the iron tier.
            BRONZE_LONG_SPEAR = createBackportedSpearRaw(Tiers.IRON, 0.95f, 0.95f, 0.6f, 2.5f, 8.0f, 4.5f, 5.1f, 11.25f, 4.6f);
            STEEL_LONG_SPEAR = createBackportedSpearRaw(Tiers.IRON, 1.05f, 1.075f, 0.5f, 3.0f, 7.5f, 4.0f, 5.1f, 10.0f, 4.6f);
            GOLDEN_LONG_SPEAR = createBackportedSpearRaw(Tiers.GOLD, 0.95f, 0.7f, 0.7f, 3.5f, 10.0f, 5.5f, 5.1f, 13.75f, 4.6f);
            DIAMOND_LONG_SPEAR = createBackportedSpearRaw(Tiers.DIAMOND, 1.05f, 1.075f, 0.5f, 3.0f, 7.5f, 4.0f, 5.1f, 10.0f, 4.6f);
            NETHERITE_LONG_SPEAR = createBackportedSpearRaw(Tiers.NETHERITE, 1.15f, 1.2f, 0.4f, 2.5f, 7.0f, 3.5f, 5.1f, 8.75f, 4.6f);

            // Each created item is registered under this mod's namespace. These ids must match the
            // paths checked in modifyLongSpearDefaultComponents, or the spear will get no
            // durability or reach data.
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "wooden_long_spear"), WOODEN_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "stone_long_spear"), STONE_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "copper_long_spear"), COPPER_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "iron_long_spear"), IRON_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "bronze_long_spear"), BRONZE_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "steel_long_spear"), STEEL_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "golden_long_spear"), GOLDEN_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "diamond_long_spear"), DIAMOND_LONG_SPEAR);
            helper.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "netherite_long_spear"), NETHERITE_LONG_SPEAR);
        });
    }

    /**
     * Looks up a public static method by name and exact parameter list (one Tier then nine
     * primitive floats) and calls it with a null receiver. Reflection boxes the float arguments
     * and unboxes them to match the primitive parameters. The result is cast to Item.
     */
    private static Item createBackportedSpearRaw(Tier tier, float attackCooldown, float damageMultiplier, float swingDuration, float delaySeconds, float dismountSpeed, float knockbackDelaySeconds, float knockbackSpeed, float damageDelaySeconds, float damageSpeed) {
        try {
            // Loading the class by name means there is no compile-time dependency; if the class is
            // absent, a ClassNotFoundException is raised here.
            Class<?> spearsClass = Class.forName("com.notunanancyowen.spears.Spears");
            Method registerSpearRaw = spearsClass.getMethod(
                    "registerSpearRaw",
                    Tier.class,
                    float.class,
                    float.class,
                    float.class,
                    float.class,
                    float.class,
                    float.class,
                    float.class,
                    float.class,
                    float.class
            );
            // A null target is valid only because the method is static. Any exception thrown
            // inside the factory comes back wrapped in InvocationTargetException, which is also a
            // ReflectiveOperationException and is caught below.
            return (Item) registerSpearRaw.invoke(null, tier, attackCooldown, damageMultiplier, swingDuration, delaySeconds, dismountSpeed, knockbackDelaySeconds, knockbackSpeed, damageDelaySeconds, damageSpeed);
        } catch (ReflectiveOperationException exception) {
            // Turns every lookup or invocation failure into an unchecked exception, so a missing
            // or changed factory stops item registration instead of leaving a spear field null.
            throw new IllegalStateException("Could not create Backported Spears long spear item", exception);
        }
    }

    /**
     * For each item, the predicate passed to modifyMatching selects which item gets which patch.
     * Arguments are minimum reach, maximum reach and maximum durability; for example, the
     * netherite spear gets reach 2.7 to 10.0 and 2031 durability, while bronze differs from iron
     * only in durability, 330 against 250.
     */
    private static void modifyLongSpearDefaultComponents(ModifyDefaultComponentsEvent event) {
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "wooden_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.3f, 7.0f, 59));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "stone_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.4f, 7.5f, 131));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "copper_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.4f, 8.0f, 190));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "iron_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.5f, 8.5f, 250));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "bronze_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.5f, 8.5f, 330));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "steel_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.5f, 9.0f, 420));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "golden_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.5f, 8.0f, 32));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "diamond_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.6f, 9.5f, 1561));
        event.modifyMatching(item -> isHeavyArmamentsItem(item, "netherite_long_spear"), builder -> applyLongSpearDefaultData(builder, 2.7f, 10.0f, 2031));
    }

    /**
     * Matches only when both namespace and path equal this mod's id for that path, so an item with
     * the same path in another namespace is never matched.
     */
    private static boolean isHeavyArmamentsItem(Item item, String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path).equals(BuiltInRegistries.ITEM.getKey(item));
    }

    /**
     * Writes default components into the item's prototype, so every new stack of that item starts
     * with this data.
     */
    private static void applyLongSpearDefaultData(DataComponentPatch.Builder builder, float minReach, float maxReach, int maxDamage) {
        // Durability is set before the reflective block, so a spear still gets its max damage and
        // zero starting damage even if the reach component cannot be built.
        builder.set(DataComponents.MAX_DAMAGE, maxDamage);
        builder.set(DataComponents.DAMAGE, 0);

        // Builds the external reach object through its (float, float) constructor, passing min
        // then max reach. The component type is then looked up by an id in the default namespace,
        // and the value is stored only if that type is registered.
        try {
            Class<?> attackRangeClass = Class.forName("com.notunanancyowen.spears.components.AttackRange");
            Object attackRange = attackRangeClass.getConstructor(float.class, float.class).newInstance(minReach, maxReach);
            // Raw DataComponentType lets the reflectively built Object be passed to builder.set
            // without a compile-time type. A registry lookup that finds nothing returns null here,
            // in which case the component is quietly skipped.
            DataComponentType attackRangeComponent = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.withDefaultNamespace("attack_range"));
            if (attackRangeComponent != null) {
                builder.set(attackRangeComponent, attackRange);
            }
        } catch (ReflectiveOperationException exception) {
            LOGGER.warn("Could not apply Backported Spears long spear attack_range component", exception);
        }
    }

    /**
     * Changes only the vanilla shield; any other crafted item falls through with no effect.
     */
    private static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack crafted = event.getCrafting();
        Container craftingGrid = event.getInventory();

        // The checks run in a fixed order and the first matching ingredient wins. For example, a
        // grid holding both a copper ingot and a diamond gives the copper name and 384 durability.
        // A shield crafted with none of these ingredients is left unchanged.
        if (crafted.is(Items.SHIELD)) {
            if (craftingGridContains(craftingGrid, Items.COPPER_INGOT)) {
                applyReinforcedShieldData(crafted, "Copper-Reinforced Tall Shield", 384);
            } else if (craftingGridContains(craftingGrid, Items.GOLD_INGOT)) {
                applyReinforcedShieldData(crafted, "Gold-Reinforced Tall Shield", 420);
            } else if (craftingGridContains(craftingGrid, Items.DIAMOND)) {
                applyReinforcedShieldData(crafted, "Diamond-Reinforced Tall Shield", 672);
            } else if (craftingGridContains(craftingGrid, Items.NETHERITE_INGOT)) {
                applyReinforcedShieldData(crafted, "Netherite-Reinforced Tall Shield", 840);
            } else if (craftingGridContainsItemId(craftingGrid, "expanded_armor:bronze_ingot")) {
                applyReinforcedShieldData(crafted, "Bronze-Reinforced Tall Shield", 448);
            } else if (craftingGridContainsItemId(craftingGrid, "expanded_armor:steel_ingot")) {
                applyReinforcedShieldData(crafted, "Steel-Reinforced Tall Shield", 560);
            }
            // Returning here keeps the shield branch separate from anything added after it.
            return;
        }

    }

    /**
     * Changes the stack itself: it sets a literal (untranslated) name, replaces the maximum
     * durability and resets damage to 0, so the shield starts at full durability.
     */
    private static void applyReinforcedShieldData(ItemStack shield, String displayName, int maxDamage) {
        shield.set(DataComponents.CUSTOM_NAME, Component.literal(displayName));
        shield.set(DataComponents.MAX_DAMAGE, maxDamage);
        shield.set(DataComponents.DAMAGE, 0);
    }

    private static void applyLongSpearData(ItemStack spear, String displayName, float minReach, float maxReach, int customModelData, int maxDamage) {
        spear.set(DataComponents.CUSTOM_NAME, Component.literal(displayName));
        spear.set(DataComponents.MAX_DAMAGE, maxDamage);
        spear.set(DataComponents.DAMAGE, 0);
        applyCustomModelData(spear, customModelData);

        try {
            Class<?> attackRangeClass = Class.forName("com.notunanancyowen.spears.components.AttackRange");
            Object attackRange = attackRangeClass.getConstructor(float.class, float.class).newInstance(minReach, maxReach);
            DataComponentType attackRangeComponent = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.withDefaultNamespace("attack_range"));
            if (attackRangeComponent != null) {
                spear.set(attackRangeComponent, attackRange);
            }
        } catch (ReflectiveOperationException exception) {
            LOGGER.warn("Could not apply Backported Spears attack_range component to {}", displayName, exception);
        }
    }

    /**
     * Finds the custom_model_data component type by id and returns without changes if it is not
     * registered. It then builds the value with whichever constructor the loaded class offers: int
     * first, then float, then a four-list form whose first list holds the value as a float.
     */
    private static void applyCustomModelData(ItemStack stack, int value) {
        try {
            DataComponentType customModelDataComponent = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.withDefaultNamespace("custom_model_data"));
            if (customModelDataComponent == null) {
                return;
            }

            // The component class is loaded by name, so this compiles even when its constructor
            // shape differs from what is tried below.
            Class<?> customModelDataClass = Class.forName("net.minecraft.world.item.component.CustomModelData");
            Object customModelData = null;

            try {
                customModelData = customModelDataClass.getConstructor(int.class).newInstance(value);
            } catch (NoSuchMethodException ignored) {
                // Try the float constructor next.
            }

            // A null value at this point means the int constructor did not exist; an exception
            // thrown inside a constructor that does exist skips the rest and goes to the outer
            // catch.
            if (customModelData == null) {
                try {
                    customModelData = customModelDataClass.getConstructor(float.class).newInstance((float) value);
                } catch (NoSuchMethodException ignored) {
                    // Fall back to the four-list constructor.
                }
            }

            // Last attempt: one float in the first list and three empty lists. If this constructor
            // is missing too, NoSuchMethodException goes to the outer catch.
            if (customModelData == null) {
                customModelData = customModelDataClass.getConstructor(List.class, List.class, List.class, List.class)
                    .newInstance(List.of(Float.valueOf(value)), List.of(), List.of(), List.of());
            }

            stack.set(customModelDataComponent, customModelData);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            // Catching RuntimeException as well means a component type that rejects the value only
            // logs a warning, with the value and the item id, instead of breaking the caller.
            LOGGER.warn("Could not apply custom_model_data {} to {}", value, BuiltInRegistries.ITEM.getKey(stack.getItem()), exception);
        }
    }

    private static int craftingGridCount(Container craftingGrid, Item item) {
        int count = 0;
        for (int slot = 0; slot < craftingGrid.getContainerSize(); slot++) {
            ItemStack stack = craftingGrid.getItem(slot);
            if (!stack.isEmpty() && stack.is(item)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    private static boolean isItemId(ItemStack stack, String itemId) {
        return !stack.isEmpty() && itemId.equals(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    }

    /**
     * Scans every slot and returns on the first non-empty stack of the item; an empty grid returns
     * false.
     */
    private static boolean craftingGridContains(Container craftingGrid, Item item) {
        for (int slot = 0; slot < craftingGrid.getContainerSize(); slot++) {
            ItemStack stack = craftingGrid.getItem(slot);
            if (!stack.isEmpty() && stack.is(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as craftingGridContains, but it compares the full "namespace:path" string of the
     * stack's registry key, so the id must be given in that exact form.
     */
    private static boolean craftingGridContainsItemId(Container craftingGrid, String itemId) {
        for (int slot = 0; slot < craftingGrid.getContainerSize(); slot++) {
            ItemStack stack = craftingGrid.getItem(slot);
            if (!stack.isEmpty() && itemId.equals(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds items only to the vanilla Combat tab; ResourceKey instances are interned, so comparing
     * with == is enough. The order of the accept calls is the order in which the items appear in
     * the tab.
     */
    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // DeferredItem can be accepted directly because it resolves to its registered item when
        // the tab is built, which happens after registration.
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(WOODEN_GREATSWORD);
            event.accept(STONE_GREATSWORD);
            event.accept(COPPER_GREATSWORD);
            event.accept(IRON_GREATSWORD);
            event.accept(BRONZE_GREATSWORD);
            event.accept(STEEL_GREATSWORD);
            event.accept(GOLDEN_GREATSWORD);
            event.accept(DIAMOND_GREATSWORD);
            event.accept(NETHERITE_GREATSWORD);

            event.accept(COPPER_SWORD);
            event.accept(BRONZE_SWORD);
            event.accept(STEEL_SWORD);
            event.accept(COPPER_AXE);
            event.accept(BRONZE_AXE);
            event.accept(STEEL_AXE);

            event.accept(WOODEN_GREATAXE);
            event.accept(STONE_GREATAXE);
            event.accept(COPPER_GREATAXE);
            event.accept(IRON_GREATAXE);
            event.accept(BRONZE_GREATAXE);
            event.accept(STEEL_GREATAXE);
            event.accept(GOLDEN_GREATAXE);
            event.accept(DIAMOND_GREATAXE);
            event.accept(NETHERITE_GREATAXE);

            event.accept(WOODEN_MACE);
            event.accept(STONE_MACE);
            event.accept(COPPER_MACE);
            event.accept(IRON_MACE);
            event.accept(BRONZE_MACE);
            event.accept(STEEL_MACE);
            event.accept(GOLDEN_MACE);
            event.accept(DIAMOND_MACE);
            event.accept(NETHERITE_MACE);

            event.accept(WOODEN_GREATMACE);
            event.accept(STONE_GREATMACE);
            event.accept(COPPER_GREATMACE);
            event.accept(IRON_GREATMACE);
            event.accept(BRONZE_GREATMACE);
            event.accept(STEEL_GREATMACE);
            event.accept(GOLDEN_GREATMACE);
            event.accept(DIAMOND_GREATMACE);
            event.accept(NETHERITE_GREATMACE);

            event.accept(SMALL_WOODEN_SHIELD);
            event.accept(SMALL_STONE_SHIELD);
            event.accept(SMALL_COPPER_SHIELD);
            event.accept(SMALL_IRON_SHIELD);
            event.accept(SMALL_BRONZE_SHIELD);
            event.accept(SMALL_STEEL_SHIELD);
            event.accept(SMALL_GOLD_SHIELD);
            event.accept(SMALL_DIAMOND_SHIELD);
            event.accept(SMALL_NETHERITE_SHIELD);

            event.accept(SMALL_SPRUCE_SHIELD);
            event.accept(SMALL_BIRCH_SHIELD);
            event.accept(SMALL_JUNGLE_SHIELD);
            event.accept(SMALL_ACACIA_SHIELD);
            event.accept(SMALL_DARK_OAK_SHIELD);
            event.accept(SMALL_MANGROVE_SHIELD);
            event.accept(SMALL_CHERRY_SHIELD);
            event.accept(SMALL_BAMBOO_SHIELD);
            event.accept(SMALL_CRIMSON_SHIELD);
            event.accept(SMALL_WARPED_SHIELD);

            // Long spears go through acceptRegisteredItem because their fields are plain statics
            // that could still be null or hold air.
            acceptRegisteredItem(event, WOODEN_LONG_SPEAR);
            acceptRegisteredItem(event, STONE_LONG_SPEAR);
            acceptRegisteredItem(event, COPPER_LONG_SPEAR);
            acceptRegisteredItem(event, IRON_LONG_SPEAR);
            acceptRegisteredItem(event, BRONZE_LONG_SPEAR);
            acceptRegisteredItem(event, STEEL_LONG_SPEAR);
            acceptRegisteredItem(event, GOLDEN_LONG_SPEAR);
            acceptRegisteredItem(event, DIAMOND_LONG_SPEAR);
            acceptRegisteredItem(event, NETHERITE_LONG_SPEAR);
        }
    }

    /**
     * Adds the item only if it is non-null and not Items.AIR.
     */
    private static void acceptRegisteredItem(BuildCreativeModeTabContentsEvent event, Item item) {
        if (item != null && item != Items.AIR) {
            event.accept(item);
        }
    }

    /**
     * Runs whenever a stack's attribute modifiers are computed. For the vanilla weapons listed in
     * isVanillaWeaponSpeedNormalized, it swaps the base attack speed modifier for the main hand.
     */
    private static void onItemAttributeModifiers(ItemAttributeModifierEvent event) {
        Item item = event.getItemStack().getItem();
        if (!isVanillaWeaponSpeedNormalized(item)) {
            return;
        }

        // replaceModifier keys on Item.BASE_ATTACK_SPEED_ID, so this overwrites the item's own
        // base speed instead of stacking a second one. With the player's base of 4.0, every listed
        // weapon ends at 4.0 - 2.4 = 1.6 attacks per second.
        event.replaceModifier(
            Attributes.ATTACK_SPEED,
            new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -2.4D, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND
        );
    }

    /**
     * Identity check against thirteen vanilla items: six swords, six axes and the mace. This mod's
     * own weapons are not affected.
     */
    private static boolean isVanillaWeaponSpeedNormalized(Item item) {
        return item == Items.WOODEN_SWORD
            || item == Items.STONE_SWORD
            || item == Items.IRON_SWORD
            || item == Items.GOLDEN_SWORD
            || item == Items.DIAMOND_SWORD
            || item == Items.NETHERITE_SWORD
            || item == Items.WOODEN_AXE
            || item == Items.STONE_AXE
            || item == Items.IRON_AXE
            || item == Items.GOLDEN_AXE
            || item == Items.DIAMOND_AXE
            || item == Items.NETHERITE_AXE
            || item == Items.MACE;
    }

    /**
     * Lets a player guard with a raised two-handed weapon. All of these must hold: the defender is
     * a player, the item in use is one of the three two-handed classes, the item is actually in
     * use, the offhand is empty, the hit is eligible melee, and the attacker is in front. A
     * passing hit is reduced to MELEE_DAMAGE_THROUGH_GUARD and costs durability.
     */
    private static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity defender = event.getEntity();
        if (!(defender instanceof Player player)) {
            return;
        }

        // getUseItem gives the stack currently being used; when nothing is in use it is an empty
        // stack, whose item fails every instanceof check below.
        ItemStack guardedStack = player.getUseItem();
        if (!(guardedStack.getItem() instanceof TwoHandedSwordItem)
            && !(guardedStack.getItem() instanceof TwoHandedAxeItem)
            && !(guardedStack.getItem() instanceof TwoHandedMaceItem)) {
            return;
        }

        // An item in the offhand cancels the guard even while the two-handed weapon is raised.
        if (!player.isUsingItem() || !player.getOffhandItem().isEmpty()) {
            return;
        }

        DamageSource source = event.getSource();
        // Non-melee damage passes through at full strength; see isEligibleMeleeDamage.
        if (!isEligibleMeleeDamage(source)) {
            return;
        }

        // Hits from behind or from the side are not blocked.
        if (!isAttackInFront(player, source)) {
            return;
        }

        float incomingDamage = event.getAmount();
        // Durability cost is the incoming damage rounded up, with a minimum of 1. For example, 5.5
        // damage costs 6, while 0.3 or 0 damage costs 1.
        int durabilityCost = Math.max(1, Mth.ceil(incomingDamage));

        // The amount is set on both client and server so that both sides agree the hit was
        // blocked; only the side effects below are limited to the server.
        event.setAmount(MELEE_DAMAGE_THROUGH_GUARD);

        // Durability and sound are applied only on the server, so each block is counted once.
        // hurtAndBreak uses MAINHAND for the break animation, and it can destroy the weapon if the
        // cost uses up its remaining durability.
        if (!player.level().isClientSide()) {
            guardedStack.hurtAndBreak(durabilityCost, player, EquipmentSlot.MAINHAND);
            // A null player argument makes the sound play for everyone nearby, including the
            // defender. The pitch varies randomly between 0.85 and 1.05.
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SHIELD_BLOCK, SoundSource.PLAYERS, 0.8F, 0.85F + player.level().getRandom().nextFloat() * 0.2F);
        }
    }

    /**
     * Rejects explosions and hits whose direct entity is a projectile, and requires the
     * responsible entity to be living. For example, a zombie's hit has direct entity equal to the
     * attacker and passes, while an arrow fails on the projectile check.
     */
    private static boolean isEligibleMeleeDamage(DamageSource source) {
        if (source.is(DamageTypes.EXPLOSION) || source.is(DamageTypes.PLAYER_EXPLOSION)) {
            return false;
        }

        // The direct entity is the object that touched the defender, while getEntity below is the
        // one responsible for the hit.
        Entity directEntity = source.getDirectEntity();
        if (directEntity instanceof Projectile) {
            return false;
        }

        // Damage with no responsible living entity, such as fire, falling or a lava block, fails
        // here because getEntity is null.
        Entity attacker = source.getEntity();
        if (!(attacker instanceof LivingEntity)) {
            return false;
        }

        // Accepts hits with no separate carrier, or where the living attacker struck directly;
        // damage delivered through any other entity is rejected.
        return directEntity == null || directEntity == attacker;
    }

    /**
     * The test is whether the attacker lies within the 180-degree half-space in front of the
     * player's view direction.
     */
    private static boolean isAttackInFront(Player player, DamageSource source) {
        // Prefers the direct entity for the position test and falls back to the responsible
        // entity; if both are null, the hit is treated as not in front.
        Entity attacker = source.getDirectEntity();
        if (attacker == null) {
            attacker = source.getEntity();
        }

        if (attacker == null) {
            return false;
        }

        // The view vector includes pitch, so looking steeply up or down narrows which horizontal
        // positions count as in front.
        Vec3 defenderLook = player.getViewVector(1.0F);
        Vec3 defenderToAttacker = attacker.position().subtract(player.position()).normalize();
        // A strictly positive dot product is required. An attacker directly ahead gives about 1
        // and one directly behind about -1; one exactly to the side, or at the player's own
        // position (where normalize gives a zero vector), gives 0 and is not blocked.
        return defenderToAttacker.dot(defenderLook) > 0.0D;
    }
}
