// Stand-in for NeoForge 21.1's ModifyDefaultComponentsEvent: patches the default components of registered items.
package net.neoforged.neoforge.event;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class ModifyDefaultComponentsEvent extends Event {
    public void modifyMatching(Predicate<? super Item> predicate, Consumer<DataComponentPatch.Builder> patch) {
        for (Item item : BuiltInRegistries.ITEM) {
            if (predicate.test(item)) {
                DataComponentPatch.Builder builder = DataComponentPatch.builder();
                patch.accept(builder);
                // Only values set on the builder are copied in; removals that a vanilla patch
                // builder can carry have no path here.
                item.components().putAll(builder.build().values());
            }
        }
    }
}
