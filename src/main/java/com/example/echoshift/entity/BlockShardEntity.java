/*
 * A small physical fragment of a block that flies, bounces, floats or sinks, then disappears. The
 * block state is held as a synced integer id so the client can render and sound it, and is saved
 * to NBT. Each tick applies liquid or air forces, moves, and resolves bounces from the pre-move
 * velocity. It then splits by side: the server deals contact damage and removes expired shards,
 * while the client spins, emits particles, and shrinks and fades the shard until it is gone.
 */
package com.example.echoshift.entity;

import com.example.echoshift.config.EchoShiftConfig;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class BlockShardEntity extends Entity {
    /**
     * Holds the carried block as its global state id; because it lives in the data manager, a
     * value set on the server reaches clients.
     */
    private static final DataParameter<Integer> BLOCK_STATE_ID = EntityDataManager.func_187226_a(BlockShardEntity.class, DataSerializers.field_187192_b);

    public float rotationAngle = 0;
    /**
     * The renderer blends prevRotationAngle and rotationAngle by partial tick; both advance only
     * on the client.
     */
    public float prevRotationAngle = 0;
    public float rotationSpeed;
    public float fadeAlpha = 1.0f;
    public float scale;

    private boolean wasInWater = false;
    private boolean wasInLava = false;

    public BlockShardEntity(EntityType<? extends BlockShardEntity> type, World world) {
        super(type, world);
        // A random size in [0.12, 0.25); each side picks its own value when constructing, and
        // subclasses may overwrite it afterwards.
        this.scale = 0.12f + world.field_73012_v.nextFloat() * 0.13f;
    }

    public BlockShardEntity(EntityType<? extends BlockShardEntity> type, World world, double x, double y, double z, BlockState state) {
        this(type, world);
        this.func_70107_b(x, y, z);
        this.setBlockState(state);
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(BLOCK_STATE_ID, Block.func_196246_j(Blocks.field_150348_b.func_176223_P()));
    }

    public BlockState getBlockState() {
        return Block.func_196257_b(this.field_70180_af.func_187225_a(BLOCK_STATE_ID));
    }

    public void setBlockState(BlockState state) {
        this.field_70180_af.func_187227_b(BLOCK_STATE_ID, Block.func_196246_j(state));
    }

    private boolean isLightBlock(BlockState state) {
        // Air is never light; other states are matched by substring on the lower-cased registry
        // path, so "oak_planks" or "stone_slab" count as light while "cobblestone" does not.
        if (state.func_196958_f()) return false;
        String name = state.func_177230_c().getRegistryName().func_110623_a().toLowerCase();
        return name.contains("wood") || name.contains("log") || name.contains("planks") || 
               name.contains("wool") || name.contains("leaves") || name.contains("flower") || 
               name.contains("plant") || name.contains("hay") || name.contains("sapling") || 
               name.contains("carpet") || name.contains("shroom") || name.contains("glass") || 
               name.contains("ice") || name.contains("slab");
    }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        if (compound.func_74764_b("BlockStateId")) {
            this.setBlockState(Block.func_196257_b(compound.func_74762_e("BlockStateId")));
        }
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        compound.func_74768_a("BlockStateId", Block.func_196246_j(this.getBlockState()));
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The previous position is recorded after the base tick and before this tick's own move,
        // so client interpolation covers just this move.
        this.field_70169_q = this.func_226277_ct_();
        this.field_70167_r = this.func_226278_cu_();
        this.field_70166_s = this.func_226281_cx_();

        // Each liquid mode applies only when its config toggle is on; with a toggle off, a shard
        // in that liquid gets the air gravity, bounce and drag below.
        boolean useWaterPhysics = EchoShiftConfig.ENABLE_WATER_PHYSICS.get() && this.func_70090_H();
        boolean useLavaPhysics = EchoShiftConfig.ENABLE_LAVA_SIZZLE.get() && this.func_180799_ab();

        if (useWaterPhysics) {
            // Only the first tick in water triggers the splash; the flag is cleared once the shard
            // leaves water or the toggle turns off.
            if (!wasInWater) {
                wasInWater = true;
                this.spawnWaterSplashEffects();
            }
            
            // Water drag; light blocks float up, heavy ones sink
            this.func_213317_d(this.func_213322_ci().func_216372_d(0.8D, 0.6D, 0.8D));
            
            BlockState state = getBlockState();
            // Light shards get a 0.02 lift only while rising slower than 0.05; for example, a
            // vertical speed of -0.1 becomes -0.06 after drag, then -0.04. Heavy shards get a
            // constant 0.015 downward pull instead.
            if (isLightBlock(state)) {
                if (this.func_213322_ci().field_72448_b < 0.05D) {
                    this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, 0.02D, 0.0D));
                }
            } else {
                this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.015D, 0.0D));
            }
        } else {
            wasInWater = false;
        }

        if (useLavaPhysics) {
            if (!wasInLava) {
                wasInLava = true;
                this.playLavaSizzleEffect();
            }
            
            this.func_213317_d(this.func_213322_ci().func_216372_d(0.5D, 0.4D, 0.5D));
            this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.01D, 0.0D));
            
            if (this.field_70170_p.field_72995_K) {
                // Only the client shrinks shards in lava, by 0.03 per tick on top of the normal
                // shrink, so with a lifetime of 60 a 0.2 shard reaches zero on its seventh tick
                // there.
                this.scale -= 0.03f;
                if (this.field_70146_Z.nextFloat() < 0.4f) {
                    this.field_70170_p.func_195594_a(
                        ParticleTypes.field_197601_L,
                        this.func_226277_ct_(),
                        this.func_226278_cu_() + 0.1D,
                        this.func_226281_cx_(),
                        0.0D, 0.02D, 0.0D
                    );
                }
            }
        } else {
            wasInLava = false;
        }

        if (!useWaterPhysics && !useLavaPhysics) {
            this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.04D, 0.0D));
        }

        // Velocity is captured before the move so the bounce below works from the speed the shard
        // had going into the collision.
        Vector3d motion = this.func_213322_ci();
        this.func_213315_a(MoverType.SELF, this.func_213322_ci());

        if (this.field_70123_F && !useWaterPhysics && !useLavaPhysics) {
            // A wall hit reverses horizontal speed and damps it to 40% while keeping vertical
            // speed; for example, x 0.3 becomes -0.12.
            this.func_213293_j(motion.field_72450_a * -0.4D, motion.field_72448_b, motion.field_72449_c * -0.4D);
            this.playImpactSound();
            this.spawnImpactParticles(2);
        }

        if (this.field_70122_E && !useWaterPhysics && !useLavaPhysics) {
            // Landings faster than 0.08 bounce up at 35% with half the horizontal speed, so a fall
            // at -0.3 rebounds at 0.105; slower landings stop vertically and keep 70% of
            // horizontal speed.
            if (Math.abs(motion.field_72448_b) > 0.08D) {
                this.func_213293_j(motion.field_72450_a * 0.5D, -motion.field_72448_b * 0.35D, motion.field_72449_c * 0.5D);
                this.playImpactSound();
                this.spawnImpactParticles(3);
            } else {
                this.func_213293_j(motion.field_72450_a * 0.7D, 0.0D, motion.field_72449_c * 0.7D);
            }
        }

        if (!useWaterPhysics && !useLavaPhysics) {
            this.func_213317_d(this.func_213322_ci().func_216372_d(0.98D, 0.98D, 0.98D));
        }

        if (!this.field_70170_p.field_72995_K) {
            double speed = this.func_213322_ci().func_72433_c();
            // Damage applies only above speed 0.45 and only to the first living entity in the box
            // grown by 0.15 on each side, at speed times 3.5, so 0.6 gives 2.1. The shard is then
            // removed and the tick ends, so one shard hits at most once.
            if (speed > 0.45D) {
                List<LivingEntity> targets = this.field_70170_p.func_217357_a(LivingEntity.class, this.func_174813_aQ().func_186662_g(0.15D));
                if (!targets.isEmpty()) {
                    LivingEntity victim = targets.get(0);
                    float damage = (float) (speed * 3.5D);
                    victim.func_70097_a(new EntityDamageSource("shrapnel", this), damage);
                    this.func_184185_a(SoundEvents.field_187731_t, 0.15f, 1.2f + this.field_70146_Z.nextFloat() * 0.3f);
                    this.func_70106_y();
                    return;
                }
            }

            // The server removes shards below y -64 or whose age reaches the configured lifetime,
            // which defaults to 60 ticks.
            if (this.func_226278_cu_() < -64.0D || this.field_70173_aa >= EchoShiftConfig.SHARD_LIFETIME.get()) {
                this.func_70106_y();
            }
        } else {
            // Airborne spin per tick is movement speed times 0.6, so 0.5 gives 0.3, while ground
            // or liquid contact decays the spin by 20% each tick.
            this.prevRotationAngle = this.rotationAngle;
            double speed = this.func_213322_ci().func_72433_c();
            
            if (this.field_70122_E || useWaterPhysics || useLavaPhysics) {
                this.rotationSpeed *= 0.8f;
            } else {
                this.rotationSpeed = (float) (speed * 0.6f);
            }
            this.rotationAngle += this.rotationSpeed;

            if (!this.field_70122_E && !useWaterPhysics && !useLavaPhysics && speed > 0.45D) {
                this.field_70170_p.func_195594_a(
                    ParticleTypes.field_197601_L,
                    this.func_226277_ct_(),
                    this.func_226278_cu_() + 0.05D,
                    this.func_226281_cx_(),
                    0.0D, 0.01D, 0.0D
                );
                if (this.field_70146_Z.nextFloat() < 0.3f) {
                    this.field_70170_p.func_195594_a(
                        ParticleTypes.field_197631_x,
                        this.func_226277_ct_(),
                        this.func_226278_cu_() + 0.05D,
                        this.func_226281_cx_(),
                        (this.field_70146_Z.nextFloat() - 0.5D) * 0.05D, -0.02D, (this.field_70146_Z.nextFloat() - 0.5D) * 0.05D
                    );
                }
            }

            // Airborne shards with a speed above 0.1 and up to 0.45 shed a dust particle of their
            // own block 25% of the time; this range does not overlap the fast trail above.
            if (!this.field_70122_E && !useWaterPhysics && !useLavaPhysics && this.field_70146_Z.nextFloat() < 0.25f && speed <= 0.45D && speed > 0.1D) {
                this.field_70170_p.func_195594_a(
                    new BlockParticleData(ParticleTypes.field_197611_d, this.getBlockState()),
                    this.func_226277_ct_(),
                    this.func_226278_cu_() + 0.05D,
                    this.func_226281_cx_(),
                    0.0D, 0.0D, 0.0D
                );
            }

            float lifetime = EchoShiftConfig.SHARD_LIFETIME.get();
            // Alpha reaches zero after exactly lifetime ticks while scale loses 0.15 over the same
            // span, so a shard smaller than 0.15 goes first by size; at lifetime 60, a 0.12 shard
            // is gone after 48 ticks.
            this.fadeAlpha -= (1.0f / lifetime);
            this.scale -= (0.15f / lifetime);
            
            if (this.fadeAlpha <= 0.0f || this.scale <= 0.0f) {
                this.func_70106_y();
            }
        }
    }

    private void spawnWaterSplashEffects() {
        // The tick calls this on both sides, but particles are only added on the client.
        if (this.field_70170_p.field_72995_K) {
            for (int i = 0; i < 4; i++) {
                this.field_70170_p.func_195594_a(
                    ParticleTypes.field_218422_X,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.1D,
                    this.func_226278_cu_() + 0.1D,
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.1D,
                    (this.field_70146_Z.nextFloat() - 0.5D) * 0.15D, 0.1D + this.field_70146_Z.nextFloat() * 0.1D, (this.field_70146_Z.nextFloat() - 0.5D) * 0.15D
                );
            }
            this.field_70170_p.func_195594_a(
                ParticleTypes.field_197612_e,
                this.func_226277_ct_(),
                this.func_226278_cu_(),
                this.func_226281_cx_(),
                0.0D, 0.05D, 0.0D
            );
        }
    }

    private void playLavaSizzleEffect() {
        this.func_184185_a(SoundEvents.field_187646_bt, 0.15f, 1.0f + this.field_70146_Z.nextFloat() * 0.4f);
        if (this.field_70170_p.field_72995_K) {
            for (int i = 0; i < 3; i++) {
                this.field_70170_p.func_195594_a(
                    ParticleTypes.field_197594_E,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.1D,
                    this.func_226278_cu_() + 0.1D,
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.1D,
                    0.0D, 0.05D, 0.0D
                );
            }
        }
    }

    private void playImpactSound() {
        // Uses the carried block's sound type, and the particles below use its texture, so a wood
        // shard sounds and looks like wood; both run only on the client.
        if (this.field_70170_p.field_72995_K) {
            BlockState state = this.getBlockState();
            this.func_184185_a(state.func_215695_r().func_185844_d(), 0.06f, 1.1f + this.field_70146_Z.nextFloat() * 0.4f);
        }
    }

    private void spawnImpactParticles(int count) {
        if (this.field_70170_p.field_72995_K) {
            BlockState state = this.getBlockState();
            for (int i = 0; i < count; i++) {
                this.field_70170_p.func_195594_a(
                    new BlockParticleData(ParticleTypes.field_197611_d, state),
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.15D,
                    this.func_226278_cu_() + 0.05D,
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.15D,
                    (this.field_70146_Z.nextFloat() - 0.5D) * 0.08D,
                    0.05D + this.field_70146_Z.nextFloat() * 0.08D,
                    (this.field_70146_Z.nextFloat() - 0.5D) * 0.08D
                );
            }
        }
    }
}
