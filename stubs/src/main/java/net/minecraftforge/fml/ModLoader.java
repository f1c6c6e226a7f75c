// Stand-in for Forge's ModLoader: loads the mods that META-INF/mods.toml declares, from the classes beside it.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            Path toml = Paths.get(ModLoader.class.getResource("/META-INF/mods.toml").toURI()), root = toml.getParent().getParent();
            String declared = new String(Files.readAllBytes(toml), "UTF-8");
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Object file : files.map(root::relativize).map(Path::toString).filter(f -> f.endsWith(".class")).toArray()) {
                    classes.add(Class.forName(file.toString().replaceAll("\\.class$", "").replaceAll("[/\\\\]", "."), false, ModLoader.class.getClassLoader()));
                }
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && !declared.matches("(?s).*modId\\s*=\\s*\"" + mod.value() + "\".*")) throw new IllegalStateException(mod.value() + " is not in mods.toml");
                // Mod classes are constructed in the order the classpath walk finds them; Forge
                // sorts mods by their declared dependencies.
                if (mod != null) c.getConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            modBus.post(new RegistryEvent.Register());
            ModLoadingContext.get().configs.forEach(ForgeConfigSpec::load);
            // Goes straight to client setup; Forge's loader also posts FMLCommonSetupEvent between
            // the registry events and client setup.
            modBus.post(new FMLClientSetupEvent());
            RenderingRegistry.loadEntityRenderers(Minecraft.func_71410_x().func_175598_ae());
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
    }
}
