package com.selrinex.heavyarmaments.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A great mace. Using it raises it as a shield is raised, and it stays raised until released:
 * the two-handed guard in HeavyArmaments and the client's "blocking" pose act only while it is in
 * use.
 */
public final class TwoHandedMaceItem extends MaceItem {
    /**
     * MaceItem takes no tier, so every great mace gets the vanilla mace's durability of 500 here,
     * which the guard then wears down.
     */
    public TwoHandedMaceItem(Properties properties) {
        super(properties.durability(500));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    /**
     * The same hold time as a shield, so the guard lasts as long as the use key is held.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }
}
