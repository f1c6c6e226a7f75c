// Stand-in for Minecraft's ParticleType, which is its own particle data where it needs no more.
package net.minecraft.particles;

public class ParticleType<T extends IParticleData> implements IParticleData {
}
