// Stand-in for Minecraft 1.21.1's Attribute: a stat such as attack damage.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId) {
}
