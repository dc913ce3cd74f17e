// Stand-in for NeoForge 21.1's ItemAttributeModifierEvent: lets mods change the attribute modifiers a stack gives.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

/**
 * Offers only replaceModifier, unlike NeoForge's event, which can also add, remove or clear
 * modifiers.
 */
public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<ItemAttributeModifiers.Entry> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        this.stack = stack;
        this.modifiers = new ArrayList<>(defaultModifiers.modifiers());
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void replaceModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        modifiers.removeIf(entry -> entry.attribute() == attribute && entry.modifier().id().equals(modifier.id()));
        modifiers.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
    }

    public List<ItemAttributeModifiers.Entry> getModifiers() {
        return modifiers;
    }
}
