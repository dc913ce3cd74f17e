// Stand-in for Minecraft 1.21.1's Items: the vanilla items the mod names, registered under their minecraft ids with the game's stats.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * The mace here has no durability or tool component, unlike Minecraft's, which lasts 500 uses, and
 * netherite gear is not fire resistant; the sword and axe damage and speed values match the
 * game's.
 */
public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item WOODEN_SWORD = sword("wooden_sword", Tiers.WOOD);
    public static final Item STONE_SWORD = sword("stone_sword", Tiers.STONE);
    public static final Item IRON_SWORD = sword("iron_sword", Tiers.IRON);
    public static final Item GOLDEN_SWORD = sword("golden_sword", Tiers.GOLD);
    public static final Item DIAMOND_SWORD = sword("diamond_sword", Tiers.DIAMOND);
    public static final Item NETHERITE_SWORD = sword("netherite_sword", Tiers.NETHERITE);
    public static final Item WOODEN_AXE = axe("wooden_axe", Tiers.WOOD, 6.0F, -3.2F);
    public static final Item STONE_AXE = axe("stone_axe", Tiers.STONE, 7.0F, -3.2F);
    public static final Item IRON_AXE = axe("iron_axe", Tiers.IRON, 6.0F, -3.1F);
    public static final Item GOLDEN_AXE = axe("golden_axe", Tiers.GOLD, 6.0F, -3.0F);
    public static final Item DIAMOND_AXE = axe("diamond_axe", Tiers.DIAMOND, 5.0F, -3.0F);
    public static final Item NETHERITE_AXE = axe("netherite_axe", Tiers.NETHERITE, 5.0F, -3.0F);
    public static final Item MACE = register("mace", new MaceItem(new Item.Properties().attributes(AxeItem.createAttributes(Tiers.WOOD, 5.0F, -3.4F))));

    private Items() {
    }

    private static Item sword(String name, Tier tier) {
        return register(name, new SwordItem(tier, new Item.Properties().attributes(SwordItem.createAttributes(tier, 3, -2.4F))));
    }

    private static Item axe(String name, Tier tier, float attackDamage, float attackSpeed) {
        return register(name, new AxeItem(tier, new Item.Properties().attributes(AxeItem.createAttributes(tier, attackDamage, attackSpeed))));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
