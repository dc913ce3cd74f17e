// Stand-in for Minecraft 1.21.1's SoundSource: the volume category a sound plays under.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
