/*
 * Client-only setup that gives each listed greatsword, greataxe, greatmace and small shield a
 * "blocking" item-model property, so model overrides can switch to a blocking pose. During client
 * setup, each item is registered with the same property function. Model evaluation later calls
 * that function with the stack and its holder. It returns 1 only while that holder is actively
 * using that exact stack, and 0 otherwise.
 */
package com.selrinex.heavyarmaments.client;

import com.selrinex.heavyarmaments.HeavyArmaments;
import com.selrinex.heavyarmaments.item.SmallShieldItem;
import com.selrinex.heavyarmaments.item.TwoHandedAxeItem;
import com.selrinex.heavyarmaments.item.TwoHandedMaceItem;
import com.selrinex.heavyarmaments.item.TwoHandedSwordItem;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Dist.CLIENT keeps this class off dedicated servers, which lack ItemProperties and ClientLevel;
 * the MOD bus is where FMLClientSetupEvent is posted.
 */
@EventBusSubscriber(modid = HeavyArmaments.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class HeavyArmamentsClientEvents {
    /**
     * Holds only static handlers, so it is never instantiated.
     */
    private HeavyArmamentsClientEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registrations to the main thread instead of the parallel setup
        // worker, because the item property table is shared with vanilla and other mods.
        event.enqueueWork(() -> {
            // Each get() resolves an already registered item; an item left out of this list has no
            // blocking property, so its blocking model override never fires.
            registerBlockingProperty(HeavyArmaments.WOODEN_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.STONE_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.COPPER_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.IRON_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.BRONZE_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.STEEL_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.GOLDEN_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.DIAMOND_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.NETHERITE_GREATSWORD.get());
            registerBlockingProperty(HeavyArmaments.WOODEN_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.STONE_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.COPPER_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.IRON_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.BRONZE_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.STEEL_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.GOLDEN_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.DIAMOND_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.NETHERITE_GREATAXE.get());
            registerBlockingProperty(HeavyArmaments.WOODEN_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.STONE_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.COPPER_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.IRON_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.BRONZE_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.STEEL_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.GOLDEN_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.DIAMOND_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.NETHERITE_GREATMACE.get());
            registerBlockingProperty(HeavyArmaments.SMALL_WOODEN_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_STONE_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_COPPER_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_IRON_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_BRONZE_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_STEEL_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_GOLD_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_DIAMOND_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_NETHERITE_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_SPRUCE_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_BIRCH_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_JUNGLE_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_ACACIA_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_DARK_OAK_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_MANGROVE_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_CHERRY_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_BAMBOO_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_CRIMSON_SHIELD.get());
            registerBlockingProperty(HeavyArmaments.SMALL_WARPED_SHIELD.get());
        });
    }

    /**
     * The id is "minecraft:blocking", the same property vanilla shield models test, so model JSON
     * can use a predicate of blocking equal to 1.
     */
    private static void registerBlockingProperty(Item item) {
        ItemProperties.register(item, ResourceLocation.withDefaultNamespace("blocking"), HeavyArmamentsClientEvents::blockingProperty);
    }

    /**
     * The level and seed arguments are ignored; the result is always exactly 0.0 or 1.0, with no
     * values in between.
     */
    private static float blockingProperty(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        // Stacks rendered without a holder have no one using them, so they always show the
        // unblocked model.
        if (entity == null) {
            return 0.0F;
        }

        // Any other item type gets 0, even if this function were registered for it.
        if (!(stack.getItem() instanceof TwoHandedSwordItem
                || stack.getItem() instanceof TwoHandedAxeItem
                || stack.getItem() instanceof TwoHandedMaceItem
                || stack.getItem() instanceof SmallShieldItem)) {
            return 0.0F;
        }

        // The check uses reference equality, not item type. For example, a player holding
        // identical greatswords in both hands and using the main-hand one gets 1 for that stack
        // and 0 for the off-hand copy, because the off-hand copy is a different object.
        return entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F;
    }
}
