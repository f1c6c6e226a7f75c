// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    /**
     * Forge's takes only value.
     */
    void register(ResourceLocation name, V value);

    V getValue(ResourceLocation name);
}
