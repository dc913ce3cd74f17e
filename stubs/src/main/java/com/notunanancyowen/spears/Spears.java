// Stand-in for the Backported Spears mod's main class: makes spear items from a tier and nine values, as HeavyArmaments calls it.
package com.notunanancyowen.spears;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public final class Spears {
    private Spears() {
    }

    public static Item registerSpearRaw(Tier tier, float attackCooldown, float damageMultiplier, float swingDuration, float delaySeconds, float dismountSpeed, float knockbackDelaySeconds, float knockbackSpeed, float damageDelaySeconds, float damageSpeed) {
        return new SpearItem(tier, new float[] { attackCooldown, damageMultiplier, swingDuration, delaySeconds, dismountSpeed, knockbackDelaySeconds, knockbackSpeed, damageDelaySeconds, damageSpeed });
    }

    public static final class SpearItem extends Item {
        public final Tier tier;
        public final float[] values;

        SpearItem(Tier tier, float[] values) {
            super(new Item.Properties().durability(tier.getUses()));
            this.tier = tier;
            this.values = values;
        }
    }
}
