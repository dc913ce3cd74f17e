// Stand-in for Minecraft 1.21.1's Item: an item type with its default components and its use behaviour.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * Properties.durability sets no stack-size limit of one, unlike Minecraft's, and components()
 * hands out a mutable HashMap, where Minecraft returns a DataComponentMap that cannot be changed
 * in place.
 */
public class Item implements ItemLike {
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");

    private final Map<DataComponentType<?>, Object> components;

    public Item(Item.Properties properties) {
        this.components = new HashMap<>(properties.components);
    }

    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Item.Properties durability(int maxDamage) {
            components.put(DataComponents.MAX_DAMAGE, maxDamage);
            components.put(DataComponents.DAMAGE, 0);
            return this;
        }

        public Item.Properties attributes(ItemAttributeModifiers attributes) {
            components.put(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
            return this;
        }
    }
}
