// Stand-in for Minecraft's Block: one state a block, its id the order the blocks were made in.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

public class Block {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    private final ResourceLocation registryName;
    final Material material;
    final SoundType soundType;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, Material material) {
        this.registryName = new ResourceLocation(name);
        this.material = material;
        this.soundType = new SoundType(name);
        STATE_IDS.add(defaultState);
    }

    public static int func_196246_j(BlockState state) { return STATE_IDS.indexOf(state); }
    /**
     * An id with no state throws IndexOutOfBoundsException here, where Minecraft falls back to
     * air's default state.
     */
    public static BlockState func_196257_b(int id) { return STATE_IDS.get(id); }
    public BlockState func_176223_P() { return defaultState; }
    public ResourceLocation getRegistryName() { return registryName; }
}
