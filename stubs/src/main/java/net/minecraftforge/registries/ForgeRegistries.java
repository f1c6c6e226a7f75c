// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new IForgeRegistry<EntityType<?>>() {
        private final Map<ResourceLocation, EntityType<?>> entries = new HashMap<>();

        @Override
        public void register(ResourceLocation name, EntityType<?> value) { entries.put(name, value); }

        @Override
        public EntityType<?> getValue(ResourceLocation name) { return entries.get(name); }
    };
}
