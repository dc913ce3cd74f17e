// Stand-in for Minecraft 1.21.1's Level: a world on the server or client side, keeping the sounds played in it for tests to read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    private final boolean isClientSide;
    private final RandomSource random = RandomSource.create();
    private final List<PlayedSound> playedSounds = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, pitch));
    }

    public List<PlayedSound> playedSounds() {
        return playedSounds;
    }

    public record PlayedSound(SoundEvent sound, float pitch) {
    }
}
