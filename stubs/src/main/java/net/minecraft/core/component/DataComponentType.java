// Stand-in for Minecraft 1.21.1's DataComponentType: the key of one typed component on an item or stack.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
