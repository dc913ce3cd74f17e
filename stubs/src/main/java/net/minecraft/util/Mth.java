// Stand-in for Minecraft 1.21.1's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }
}
