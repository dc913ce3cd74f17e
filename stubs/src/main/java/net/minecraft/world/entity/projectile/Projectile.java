// Stand-in for Minecraft 1.21.1's Projectile: an arrow, trident or other thrown or shot entity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    protected Projectile(Level level) {
        super(level);
    }
}
