package com.selrinex.heavyarmaments.item;

import net.minecraft.world.item.ShieldItem;

/**
 * A small shield. It adds nothing to ShieldItem: the game's shield use and blocking serve it, and
 * the type lets the client give it the "blocking" pose.
 */
public final class SmallShieldItem extends ShieldItem {
    public SmallShieldItem(Properties properties) {
        super(properties);
    }
}
