// Stand-in for Minecraft 1.21.1's DamageType: a kind of damage, named in DamageTypes.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
