// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.particles;

/**
 * Bare unnamed objects, unlike Minecraft's registered particle types.
 */
public class ParticleTypes {
    public static final ParticleType<BlockParticleData> field_197611_d = new ParticleType<>();
    public static final ParticleType<?> field_197601_L = new ParticleType<>();
    public static final ParticleType<?> field_197594_E = new ParticleType<>();
    public static final ParticleType<?> field_197631_x = new ParticleType<>();
    public static final ParticleType<?> field_197612_e = new ParticleType<>();
    public static final ParticleType<?> field_218422_X = new ParticleType<>();
}
