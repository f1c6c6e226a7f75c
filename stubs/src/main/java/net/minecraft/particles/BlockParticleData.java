// Stand-in for Minecraft's BlockParticleData.
package net.minecraft.particles;

import net.minecraft.block.BlockState;

public class BlockParticleData implements IParticleData {
    /**
     * Ignores both, unlike Minecraft.
     */
    public BlockParticleData(ParticleType<BlockParticleData> type, BlockState state) {
    }
}
