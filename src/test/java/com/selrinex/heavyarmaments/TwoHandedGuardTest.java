/*
 * Drives the guard through damage events alone. raise() gives a player a weapon and calls its
 * use(), and hit() posts a LivingIncomingDamageEvent and returns the amount left after the
 * handlers. A guarded hit comes back as 0 and wears the raised stack. On a server level it also
 * records one block sound in the level. An unguarded hit comes back unchanged with the weapon
 * unworn, which assertUnguarded checks at 4.2.
 */
package com.selrinex.heavyarmaments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrinex.heavyarmaments.client.HeavyArmamentsClientEvents;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The two-handed guard: a player at the origin faces +Z with a raised weapon, and attackers stand
 * two blocks in front; the game's part is to post LivingIncomingDamageEvent.
 */
class TwoHandedGuardTest {
    @BeforeAll
    static void load() throws ReflectiveOperationException {
        ModLoader.load(HeavyArmaments.class, HeavyArmamentsClientEvents.class);
    }

    @Test
    void raisedWeaponGuardsAHitFromTheFront() {
        Level level = new Level(false);
        Player player = raise(level, HeavyArmaments.IRON_GREATSWORD);
        ItemStack greatsword = player.getItemInHand(InteractionHand.MAIN_HAND);
        assertTrue(player.isUsingItem());
        assertSame(greatsword, player.getUseItem());

        // A 4.2 hit costs 5 durability, so the cost rounds up.
        assertEquals(0.0F, hit(player, melee(inFront(level)), 4.2F));
        assertEquals(5, greatsword.get(DataComponents.DAMAGE));
        assertEquals(1, level.playedSounds().size());
        assertEquals(SoundEvents.SHIELD_BLOCK, level.playedSounds().get(0).sound());
        // Only the range 0.85 to 1.05 is checked, so any pitch in it passes.
        float pitch = level.playedSounds().get(0).pitch();
        assertTrue(pitch >= 0.85F && pitch <= 1.05F, "pitch " + pitch);

        Player macePlayer = raise(level, HeavyArmaments.IRON_GREATMACE);
        ItemStack greatmace = macePlayer.getItemInHand(InteractionHand.MAIN_HAND);
        // The great mace has 500 uses and wears by the same 5 for the same hit.
        assertEquals(500, greatmace.get(DataComponents.MAX_DAMAGE));
        assertEquals(0.0F, hit(macePlayer, melee(inFront(level)), 4.2F));
        assertEquals(5, greatmace.get(DataComponents.DAMAGE));
    }

    @Test
    void guardLeavesTheHitWhenAnyConditionFails() {
        Level level = new Level(false);
        LivingEntity attacker = inFront(level);

        // Yaw 180 turns the player to face -Z, which puts the attacker at +Z behind.
        Player turnedAway = raise(level, HeavyArmaments.IRON_GREATSWORD);
        turnedAway.setYRot(180.0F);
        assertUnguarded(turnedAway, melee(attacker));

        // A hit whose direct entity is a projectile is not guarded, and neither is an explosion,
        // even from the front.
        Projectile arrow = new Projectile(level) {
        };
        arrow.setPos(0.0D, 0.0D, 2.0D);
        assertUnguarded(raise(level, HeavyArmaments.IRON_GREATSWORD), new DamageSource(DamageTypes.MOB_ATTACK, arrow, attacker));
        assertUnguarded(raise(level, HeavyArmaments.IRON_GREATSWORD), new DamageSource(DamageTypes.EXPLOSION, attacker, attacker));

        Player offHandFull = raise(level, HeavyArmaments.IRON_GREATSWORD);
        // An item in the off hand stops the guard.
        offHandFull.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.DIAMOND));
        assertUnguarded(offHandFull, melee(attacker));

        // Holding the weapon without calling use() leaves the player not using it, so there is no
        // guard.
        Player notRaised = new Player(level) {
        };
        notRaised.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(HeavyArmaments.IRON_GREATSWORD));
        assertUnguarded(notRaised, melee(attacker));

        // A non-player entity using the weapon gets no guard.
        LivingEntity mob = new LivingEntity(level) {
        };
        mob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(HeavyArmaments.IRON_GREATSWORD));
        mob.startUsingItem(InteractionHand.MAIN_HAND);
        assertUnguarded(mob, melee(attacker));

        // Here the direct entity is a second living entity in front, not the attacker named as
        // cause, and that mismatch alone leaves the hit unguarded.
        assertUnguarded(raise(level, HeavyArmaments.IRON_GREATSWORD), new DamageSource(DamageTypes.MOB_ATTACK, inFront(level), attacker));
        // None of the failed guards above recorded a sound.
        assertTrue(level.playedSounds().isEmpty());
    }

    @Test
    void guardCostsAtLeastOneAndWearsOnlyOnTheServer() {
        Level server = new Level(false);
        Player player = raise(server, HeavyArmaments.IRON_GREATSWORD);
        // A hit of 0 still costs 1 durability, so each block costs at least one.
        assertEquals(0.0F, hit(player, melee(inFront(server)), 0.0F));
        assertEquals(1, player.getUseItem().get(DataComponents.DAMAGE));

        ClientLevel client = new ClientLevel();
        Player clientPlayer = raise(client, HeavyArmaments.IRON_GREATSWORD);
        // On a ClientLevel the hit is still cancelled to 0, but the weapon keeps DAMAGE 0 and no
        // sound is recorded.
        assertEquals(0.0F, hit(clientPlayer, melee(inFront(client)), 4.2F));
        assertEquals(0, clientPlayer.getUseItem().get(DataComponents.DAMAGE));
        assertTrue(client.playedSounds().isEmpty());
    }

    /**
     * A player holding the weapon in the main hand who has right-clicked with it, as the game does.
     */
    private static Player raise(Level level, ItemLike weapon) {
        Player player = new Player(level) {
        };
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level, player, InteractionHand.MAIN_HAND);
        return player;
    }

    /**
     * At (0, 0, 2) the attacker stands two blocks along +Z, in front of a player at the origin
     * with yaw 0.
     */
    private static LivingEntity inFront(Level level) {
        LivingEntity attacker = new LivingEntity(level) {
        };
        attacker.setPos(0.0D, 0.0D, 2.0D);
        return attacker;
    }

    private static DamageSource melee(Entity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker);
    }

    private static float hit(LivingEntity defender, DamageSource source, float amount) {
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(defender, source, amount)).getAmount();
    }

    /**
     * Reads DAMAGE on the main hand because the entities under test, such as notRaised, may have
     * no item in use.
     */
    private static void assertUnguarded(LivingEntity defender, DamageSource source) {
        assertEquals(4.2F, hit(defender, source, 4.2F));
        assertEquals(0, defender.getItemInHand(InteractionHand.MAIN_HAND).get(DataComponents.DAMAGE));
    }
}
