// Stand-in for Minecraft 1.21.1's CreativeModeTab: only named by its key here.
package net.minecraft.world.item;

public class CreativeModeTab {
}
