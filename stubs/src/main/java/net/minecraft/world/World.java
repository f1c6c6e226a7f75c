// Stand-in for Minecraft's World: blocks, air where none was set, entities, and the particles and sounds it was given.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class World implements IWorld {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<IParticleData> particles = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    public BlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }
    /**
     * Flags are ignored here, so there are no neighbour updates and no client sync, unlike
     * Minecraft.
     */
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) { return blocks.put(pos, state) != state; }
    public boolean func_217376_c(Entity entity) { return entities.add(entity); }

    // Ticks each entity that is still there, then drops the removed ones
    public void tick() {
        for (Entity entity : new ArrayList<>(entities))
            if (entity.func_70089_S()) entity.func_70071_h_();
        entities.removeIf(entity -> !entity.func_70089_S());
    }

    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }

    public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.func_70089_S() && e.func_174813_aQ().func_72326_a(box))
                .map(e -> (T) type.cast(e)).collect(Collectors.toList());
    }

    /**
     * Only the sound event is recorded here; Minecraft plays it at the given position with that
     * volume and pitch.
     */
    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) { sounds.add(sound); }
}
