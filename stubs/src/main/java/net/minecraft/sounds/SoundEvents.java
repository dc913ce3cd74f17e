// Stand-in for Minecraft 1.21.1's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent SHIELD_BLOCK = new SoundEvent(ResourceLocation.withDefaultNamespace("item.shield.block"));

    private SoundEvents() {
    }
}
