// Stand-in for Minecraft's BlockState.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;

public class BlockState {
    private final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block func_177230_c() { return block; }
    public boolean func_196958_f() { return block.material == Material.field_151579_a; }
    public Material func_185904_a() { return block.material; }
    public FluidState func_204520_s() { return new FluidState(!block.material.func_76224_d()); }
    public SoundType func_215695_r() { return block.soundType; }

    // Air and fluids are not drawn as a block model
    public BlockRenderType func_185901_i() {
        return func_196958_f() || block.material.func_76224_d() ? BlockRenderType.INVISIBLE : BlockRenderType.MODEL;
    }

    @Override
    public String toString() {
        // Gives just the registry name; Minecraft's state text is Block{name} plus any properties.
        return block.getRegistryName().toString();
    }
}
