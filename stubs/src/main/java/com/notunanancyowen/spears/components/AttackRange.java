// Stand-in for the Backported Spears mod's AttackRange component: a spear's reach; loading it registers minecraft:attack_range.
package com.notunanancyowen.spears.components;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public record AttackRange(float minReach, float maxReach) {
    public static final DataComponentType<AttackRange> TYPE = new DataComponentType<>();

    static {
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace("attack_range"), TYPE);
    }
}
