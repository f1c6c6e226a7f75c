/*
 * A full-size falling block that skips the shard tick and only falls under its own gravity and
 * drag. On the server it breaks into a burst of shards when it lands. Scale is fixed at 1 and
 * rotation never advances, so the renderer draws a whole, untilted block.
 */
package com.example.echoshift.entity;

import com.example.echoshift.registry.ModEntities;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public class FallingStructuralBlockEntity extends BlockShardEntity {
    public FallingStructuralBlockEntity(EntityType<? extends FallingStructuralBlockEntity> type, World world) {
        super(type, world);
        this.scale = 1.0f;
    }

    public FallingStructuralBlockEntity(EntityType<? extends FallingStructuralBlockEntity> type, World world, double x, double y, double z, BlockState state) {
        super(type, world, x, y, z, state);
        this.scale = 1.0f;
    }

    @Override
    public void func_70071_h_() {
        // No super tick runs, so this entity gets no liquid physics, bouncing, contact damage,
        // lifetime limit or client fade; it lasts until it lands or drops below y -64.
        this.field_70169_q = this.func_226277_ct_();
        this.field_70167_r = this.func_226278_cu_();
        this.field_70166_s = this.func_226281_cx_();

        // Gravity is 0.05 per tick, slightly more than a shard's 0.04, with the same 2% drag
        // applied after moving.
        this.func_213317_d(this.func_213322_ci().func_72441_c(0.0D, -0.05D, 0.0D));
        this.func_213315_a(MoverType.SELF, this.func_213322_ci());
        this.func_213317_d(this.func_213322_ci().func_216372_d(0.98D, 0.98D, 0.98D));

        if (!this.field_70170_p.field_72995_K) {
            if (this.func_226278_cu_() < -64.0D) {
                this.func_70106_y();
            } else if (this.field_70122_E) {
                this.shatter();
            }
        } else {
            this.prevRotationAngle = this.rotationAngle;
        }
    }

    /**
     * Plays the block's break sound, spawns the shards on the server, then removes this entity.
     */
    private void shatter() {
        BlockState state = this.getBlockState();
        World world = this.field_70170_p;
        
        // Play the block's break sound
        world.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 
            state.func_215695_r().func_185845_c(), SoundCategory.BLOCKS, 1.0f, 0.8f + world.field_73012_v.nextFloat() * 0.3f);

        if (!world.field_72995_K) {
            // Spawn 12 shards in a radial burst
            for (int i = 0; i < 12; i++) {
                // Each of the twelve shards starts 0.3 above the landing point carrying this
                // block's state, with a random horizontal direction, horizontal speed 0.15 to 0.4
                // and upward speed 0.2 to 0.5.
                BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world, this.func_226277_ct_(), this.func_226278_cu_() + 0.3D, this.func_226281_cx_(), state);
                
                double angle = world.field_73012_v.nextDouble() * 2.0D * Math.PI;
                double speed = 0.15D + world.field_73012_v.nextDouble() * 0.25D;
                shard.func_213293_j(
                    Math.cos(angle) * speed, 
                    0.2D + world.field_73012_v.nextDouble() * 0.3D, 
                    Math.sin(angle) * speed
                );
                world.func_217376_c(shard);
            }
        }

        // Block break particles on the client
        if (world.field_72995_K) {
            for (int i = 0; i < 15; i++) {
                world.func_195594_a(
                    new BlockParticleData(ParticleTypes.field_197611_d, state),
                    this.func_226277_ct_() + (world.field_73012_v.nextDouble() - 0.5D) * 0.6D,
                    this.func_226278_cu_() + 0.1D,
                    this.func_226281_cx_() + (world.field_73012_v.nextDouble() - 0.5D) * 0.6D,
                    (world.field_73012_v.nextDouble() - 0.5D) * 0.2D, 0.1D + world.field_73012_v.nextDouble() * 0.2D, (world.field_73012_v.nextDouble() - 0.5D) * 0.2D
                );
            }
        }

        this.func_70106_y();
    }
}
