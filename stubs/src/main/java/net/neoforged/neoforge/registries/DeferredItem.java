// Stand-in for NeoForge 21.1's DeferredItem: a handle to an item that is registered later.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> implements ItemLike, Supplier<T> {
    private final ResourceLocation id;

    protected DeferredItem(ResourceLocation id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The item is looked up in the registry on every call, whereas NeoForge's DeferredHolder
        // binds to its holder once and keeps it.
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) {
            throw new IllegalStateException("Trying to access unbound value: " + id);
        }
        return (T) item;
    }

    @Override
    public Item asItem() {
        return get();
    }
}
