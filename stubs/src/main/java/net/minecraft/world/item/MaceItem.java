// Stand-in for Minecraft 1.21.1's MaceItem.
package net.minecraft.world.item;

public class MaceItem extends Item {
    public MaceItem(Item.Properties properties) {
        super(properties);
    }
}
