// Stand-in for Minecraft 1.21.1's Entity: something in a level with a position and a facing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * getViewVector ignores pitch and partialTick and always gives a level direction, unlike
 * Minecraft, which tilts the vector by pitch.
 */
public abstract class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 getViewVector(float partialTick) {
        float yaw = -yRot * ((float) Math.PI / 180.0F);
        return new Vec3(Math.sin(yaw), 0.0D, Math.cos(yaw));
    }
}
