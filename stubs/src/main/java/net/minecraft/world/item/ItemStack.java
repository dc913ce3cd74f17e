// Stand-in for Minecraft 1.21.1's ItemStack: a count of one item with its own components, worn down by use.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

/**
 * hurtAndBreak here damages on any level, ignores enchantments and creative mode, does not clamp
 * DAMAGE and empties the whole stack, unlike Minecraft, which works only on a server level and
 * shrinks by one.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.components = new HashMap<>(this.item.components());
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return count;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        Integer maxDamage = get(DataComponents.MAX_DAMAGE);
        Integer damage = get(DataComponents.DAMAGE);
        if (maxDamage == null || damage == null) {
            return;
        }
        set(DataComponents.DAMAGE, damage + amount);
        if (damage + amount >= maxDamage) {
            count = 0;
        }
    }
}
