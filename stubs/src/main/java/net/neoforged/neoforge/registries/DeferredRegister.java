// Stand-in for NeoForge 21.1's DeferredRegister: entries named now and made and registered on the registry's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    final ResourceKey<? extends Registry<T>> registryKey;
    final String namespace;
    final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    /**
     * A second call adds another listener, so each entry would be registered once per call,
     * whereas NeoForge throws when this is called twice.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> event.register(registryKey,
            helper -> entries.forEach((id, entry) -> helper.register(id, entry.get()))));
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> sup) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
            // A repeated name quietly replaces the earlier supplier, whereas NeoForge throws on a
            // duplicate registration.
            entries.put(id, sup);
            return new DeferredItem<>(id);
        }
    }
}
