// Stand-in for NeoForge 21.1's loader: constructs the mods, registers their subscribers and posts the loading events in the game's order.
package net.neoforged.fml;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads once per JVM and runs as the client, so subscribers that leave out CLIENT are skipped; it
 * accepts only an IEventBus constructor, ignores modid, posts just item registration,
 * default-component and client-setup events, and runs enqueued work at once on the caller's
 * thread.
 */
public final class ModLoader {
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void load(Class<?>... classes) throws ReflectiveOperationException {
        if (loaded) {
            return;
        }
        loaded = true;
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor(IEventBus.class).newInstance(MOD_BUS);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
        }
        Items.AIR.asItem();
        MOD_BUS.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        MOD_BUS.post(new ModifyDefaultComponentsEvent());
        MOD_BUS.post(new FMLClientSetupEvent()).runEnqueuedWork();
    }

    public static List<Item> buildTab(ResourceKey<CreativeModeTab> tabKey) {
        return MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tabKey)).getEntries();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Class<?>[] classes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            classes[i] = Class.forName(args[i]);
        }
        load(classes);
        for (Item item : buildTab(CreativeModeTabs.COMBAT)) {
            System.out.println(BuiltInRegistries.ITEM.getKey(item));
        }
    }
}
