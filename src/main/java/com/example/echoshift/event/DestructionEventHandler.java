/*
 * Turns explosions, mining, block breaks and hard landings into debris by spawning
 * BlockShardEntity and FallingStructuralBlockEntity instances. On detonation it first flings a
 * capped number of shards away from the blast centre. It then flood-fills from each neighbour of
 * the blast to drop masses left without support. Last, it randomly drops blocks with nothing
 * beneath them in a column above the centre. Each handler returns early when the world's
 * field_72995_K flag is set, and all randomness comes from one shared static Random.
 */
package com.example.echoshift.event;

import com.example.echoshift.config.EchoShiftConfig;
import com.example.echoshift.entity.BlockShardEntity;
import com.example.echoshift.entity.FallingStructuralBlockEntity;
import com.example.echoshift.registry.ModEntities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "shardfx", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DestructionEventHandler {
    /**
     * One unseeded generator shared by every handler, so shard counts, speeds and collapse rolls
     * differ from run to run.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;

        // Used later as the set of positions treated as air, since the blast removes them, when
        // support is judged.
        List<BlockPos> affectedBlocks = event.getAffectedBlocks();
        Vector3d explosionPos = event.getExplosion().getPosition();
        
        // One cap for the whole blast: once reached, later positions are still visited but spawn
        // nothing, and a cap of zero spawns no shards.
        int maxShards = EchoShiftConfig.MAX_EXPLOSION_SHARDS.get();
        int spawnedShards = 0;

        // Blast debris
        for (BlockPos pos : affectedBlocks) {
            BlockState state = world.func_180495_p(pos);
            if (state.func_196958_f() || state.func_177230_c() == Blocks.field_150357_h) continue;
            // Positions whose func_204520_s().func_206888_e() check fails get no shards.
            if (!state.func_204520_s().func_206888_e()) continue;

            // Unit direction from blast to block; y uses a random 0–0.3 offset rather than the
            // centre. Example: block (10,64,10), blast (10.5,64,12.5) gives dx=0, dz=-2, dy≈0.15,
            // so the shard heads mostly toward -z.
            double dx = (pos.func_177958_n() + 0.5) - explosionPos.field_72450_a;
            double dy = (pos.func_177956_o() + RANDOM.nextFloat() * 0.3) - explosionPos.field_72448_b;
            double dz = (pos.func_177952_p() + 0.5) - explosionPos.field_72449_c;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // A zero distance means all three components are zero, so any non-zero divisor just
            // avoids NaN and leaves the direction at zero.
            if (distance == 0) distance = 0.1;

            dx /= distance;
            dy /= distance;
            dz /= distance;

            // Each surviving block yields one or two shards.
            int shardCount = 1 + RANDOM.nextInt(2);
            for (int i = 0; i < shardCount; i++) {
                // This break only leaves the inner loop; the outer loop keeps running but spawns
                // nothing more.
                if (spawnedShards >= maxShards) break;
                
                BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                        pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.2, pos.func_177952_p() + 0.5, state);
                
                // After the 1.3 boost the force lies in [0.78, 1.95), and 0.35–0.75 of upForce is
                // added on y, so shards always get lift.
                double force = 0.6 + RANDOM.nextFloat() * 0.9;
                force *= 1.3; // Boost explosion shard force by ~30%
                double upForce = 0.35 + RANDOM.nextFloat() * 0.4;
                
                // x and z get ±0.15 of jitter on top of the scaled direction.
                shard.func_213293_j(dx * force + (RANDOM.nextFloat() - 0.5) * 0.3, 
                                dy * force + upForce, 
                                dz * force + (RANDOM.nextFloat() - 0.5) * 0.3);
                
                // Spin lies in [-0.75, 0.75).
                shard.rotationSpeed = (RANDOM.nextFloat() - 0.5f) * 1.5f;
                world.func_217376_c(shard);
                spawnedShards++;
            }
        }

        // Collapse of what the blast leaves unsupported
        Set<BlockPos> globalChecked = new HashSet<>();
        // globalChecked is shared across calls, so a mass touching several blast faces is
        // flood-filled only once.
        for (BlockPos explodedPos : affectedBlocks) {
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = explodedPos.func_177972_a(dir);
                if (!affectedBlocks.contains(neighborPos) && !globalChecked.contains(neighborPos)) {
                    checkStructure(world, neighborPos, affectedBlocks, globalChecked);
                }
            }
        }

        // Shockwave failure above the blast
        // Checks for 6 blocks up in the explosion column (radius 3) to catch suspended blocks.
        BlockPos centerPos = new BlockPos(explosionPos.field_72450_a, explosionPos.field_72448_b, explosionPos.field_72449_c);
        // Scans a 7×7 area, 1 to 6 blocks above the centre: 294 positions per blast.
        int shakeRadius = 3;
        int shakeHeight = 6;

        for (int x = -shakeRadius; x <= shakeRadius; x++) {
            for (int z = -shakeRadius; z <= shakeRadius; z++) {
                // Start one block above the explosion centre
                for (int y = 1; y <= shakeHeight; y++) {
                    BlockPos targetPos = centerPos.func_177982_a(x, y, z);
                    BlockState targetState = world.func_180495_p(targetPos);

                    // Skips states passing func_196958_f, materials failing func_76220_a, and
                    // positions the blast is removing.
                    if (targetState.func_196958_f() || !targetState.func_185904_a().func_76220_a() || affectedBlocks.contains(targetPos)) {
                        continue;
                    }

                    // Check if supported
                    BlockPos targetBelow = targetPos.func_177977_b();
                    // A blast position below counts as air because it is about to be removed.
                    BlockState belowState = affectedBlocks.contains(targetBelow) ? Blocks.field_150350_a.func_176223_P() : world.func_180495_p(targetBelow);

                    if (belowState.func_196958_f()) {
                        double collapseChance = 0;
                        // Tiers by block: the first two listed get 0.85, the next two 0.5, the
                        // next four 0.2, otherwise 0.1 when the registry path contains wood, plank
                        // or brick; first match wins, and any other block keeps 0 and never falls.
                        Block block = targetState.func_177230_c();

                        // Rough fragility by block type
                        if (block == Blocks.field_150351_n || block == Blocks.field_150354_m) {
                            collapseChance = 0.85; 
                        } else if (block == Blocks.field_150347_e || block == Blocks.field_150341_Y) {
                            collapseChance = 0.5; 
                        } else if (block == Blocks.field_150348_b || block == Blocks.field_196656_g || block == Blocks.field_196654_e || block == Blocks.field_196650_c) {
                            collapseChance = 0.2; 
                        } else if (block.getRegistryName().func_110623_a().toLowerCase().contains("wood") || 
                                   block.getRegistryName().func_110623_a().toLowerCase().contains("plank") || 
                                   block.getRegistryName().func_110623_a().toLowerCase().contains("brick")) {
                            // Wood-like and brick blocks
                            collapseChance = 0.1;
                        }

                        // Higher blocks are less likely to collapse
                        collapseChance = collapseChance / (y * 0.7);

                        // Dividing by y*0.7 pushes the chance above 1 near the centre: at y=1 a
                        // 0.85 block gets ≈1.21 and always falls, while at y=2 it gets ≈0.61.
                        if (RANDOM.nextDouble() < collapseChance) {
                            // targetState was read before clearing, so the falling entity carries
                            // the old block. The next y up reads its below state after this clear,
                            // so one collapse may let the block above it qualify in the same pass.
                            world.func_180501_a(targetPos, Blocks.field_150350_a.func_176223_P(), 3);
                            FallingStructuralBlockEntity fallingBlock = new FallingStructuralBlockEntity(
                                    ModEntities.FALLING_STRUCTURAL_BLOCK.get(), world,
                                    targetPos.func_177958_n() + 0.5, targetPos.func_177956_o(), targetPos.func_177952_p() + 0.5, targetState);
                            world.func_217376_c(fallingBlock);
                        }
                    }
                }
            }
        }
    }

    /**
     * Breadth-first fill from startPos through neighbours whose material passes func_76220_a, with
     * blast positions treated as air. The fill is judged stable once any polled member has such a
     * block below it outside the component, or once the component grows past 120 positions.
     * Unstable components are cleared and replaced by falling entities.
     */
    private static void checkStructure(World world, BlockPos startPos, List<BlockPos> explodedBlocks, Set<BlockPos> globalChecked) {
        if (globalChecked.contains(startPos)) return;
        
        BlockState startState = world.func_180495_p(startPos);
        if (startState.func_196958_f() || !startState.func_185904_a().func_76220_a()) return;

        Set<BlockPos> component = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(startPos);
        component.add(startPos);
        
        boolean isStable = false;
        // Large masses are assumed stable; the check trips when the size reaches 121, and the size
        // counts queued positions not yet polled.
        int maxChecks = 120;

        while (!queue.isEmpty()) {
            if (component.size() > maxChecks) {
                isStable = true;
                break;
            }

            BlockPos current = queue.poll();
            BlockPos below = current.func_177977_b();
            BlockState belowState = explodedBlocks.contains(below) ? Blocks.field_150350_a.func_176223_P() : world.func_180495_p(below);

            // A block below that is already in the component gives no support, since it hangs with
            // the same mass; its own support is judged when it is polled.
            if (belowState.func_185904_a().func_76220_a() && !component.contains(below)) {
                isStable = true; 
                break;
            }

            for (Direction dir : Direction.values()) {
                BlockPos neighbor = current.func_177972_a(dir);
                if (component.contains(neighbor)) continue;
                // All six directions are followed, so the fill grows both up and down.
                BlockState neighborState = explodedBlocks.contains(neighbor) ? Blocks.field_150350_a.func_176223_P() : world.func_180495_p(neighbor);
                if (neighborState.func_185904_a().func_76220_a()) {
                    component.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        // Positions gathered before an early stable break are marked too, so later calls skip
        // them; unreached positions stay unchecked.
        globalChecked.addAll(component);

        if (!isStable) {
            // Drop blocks
            List<BlockPos> sortedList = new ArrayList<>(component);
            // Ascending func_177956_o, the same coordinate used as the vertical offset elsewhere,
            // so the lowest blocks are removed and spawned first.
            sortedList.sort(Comparator.comparingInt(Vector3i::func_177956_o)); 
            
            for (BlockPos pos : sortedList) {
                // Each state is read just before its position is cleared, so the entity carries
                // the original block.
                BlockState state = world.func_180495_p(pos);
                world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
                FallingStructuralBlockEntity fallingBlock = new FallingStructuralBlockEntity(
                        ModEntities.FALLING_STRUCTURAL_BLOCK.get(), world,
                        pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5, state);
                world.func_217376_c(fallingBlock);
            }
        }
    }

    // Chipping Shards
    @SubscribeEvent
    public static void onBlockMining(PlayerEvent.BreakSpeed event) {
        PlayerEntity player = event.getPlayer();
        World world = player.field_70170_p;
        if (world.field_72995_K) return;

        // Each firing of the event rolls CHIPPING_CHANCE on its own.
        if (RANDOM.nextFloat() < EchoShiftConfig.CHIPPING_CHANCE.get().floatValue()) {
            BlockPos pos = event.getPos();
            BlockState state = world.func_180495_p(pos);
            if (state.func_196958_f()) return;

            BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                    pos.func_177958_n() + 0.5 + (RANDOM.nextFloat() - 0.5) * 0.5, 
                    pos.func_177956_o() + 0.5 + (RANDOM.nextFloat() - 0.5) * 0.5, 
                    pos.func_177952_p() + 0.5 + (RANDOM.nextFloat() - 0.5) * 0.5, state);
            
            // Chip shards are scaled between 0.06 and 0.12.
            shard.scale = 0.06f + RANDOM.nextFloat() * 0.06f;

            // Horizontal unit vector from block centre toward the player. A zero distance happens
            // only with the player exactly on the centre column; dividing by 1 then leaves a zero
            // vector, and the jitter alone moves the shard.
            double dx = player.func_226277_ct_() - (pos.func_177958_n() + 0.5);
            double dz = player.func_226281_cx_() - (pos.func_177952_p() + 0.5);
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist == 0) dist = 1;
            
            dx /= dist;
            dz /= dist;

            // Drift toward the player is 0.12, with ±0.05 jitter, and lift is 0.15–0.25.
            shard.func_213293_j(dx * 0.12 + (RANDOM.nextFloat() - 0.5) * 0.1,
                            0.15 + RANDOM.nextFloat() * 0.1,
                            dz * 0.12 + (RANDOM.nextFloat() - 0.5) * 0.1);

            world.func_217376_c(shard);
        }
    }

    // Mini Shards
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        World world = (World) event.getWorld();
        if (world.field_72995_K) return;

        BlockPos pos = event.getPos();
        // The state comes from the event, not the world, and no cap or config applies.
        BlockState state = event.getState();

        // Three shards start within 0.3–0.7 of the block's corner, with ±0.1 sideways and
        // 0.15–0.35 upward speed.
        int shardsToSpawn = 3;
        for (int i = 0; i < shardsToSpawn; i++) {
            BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                    pos.func_177958_n() + 0.3 + RANDOM.nextFloat() * 0.4,
                    pos.func_177956_o() + 0.3 + RANDOM.nextFloat() * 0.4,
                    pos.func_177952_p() + 0.3 + RANDOM.nextFloat() * 0.4, state);

            shard.func_213293_j((RANDOM.nextFloat() - 0.5) * 0.2, 
                            0.15 + RANDOM.nextFloat() * 0.2, 
                            (RANDOM.nextFloat() - 0.5) * 0.2);
            world.func_217376_c(shard);
        }
    }

    // Fall Impact
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntityLiving();
        World world = entity.func_130014_f_();
        if (world.field_72995_K) return;

        // Falls under 4.0 spawn nothing.
        if (event.getDistance() >= 4.0f) {
            // Samples 0.2 below the feet, so the block landed on is read rather than the one the
            // entity stands in.
            BlockPos landingPos = new BlockPos(entity.func_226277_ct_(), entity.func_226278_cu_() - 0.2, entity.func_226281_cx_());
            BlockState state = world.func_180495_p(landingPos);

            if (!state.func_196958_f() && state.func_177230_c() != Blocks.field_150357_h) {
                int shardCount = 8;
                for (int i = 0; i < shardCount; i++) {
                    // Eight directions 45° apart; for example i=2 gives angle π/2, so dx≈0 and
                    // dz=1.
                    double angle = i * 2 * Math.PI / shardCount;
                    double dx = Math.cos(angle);
                    double dz = Math.sin(angle);

                    BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world,
                            entity.func_226277_ct_(), entity.func_226278_cu_() + 0.1, entity.func_226281_cx_(), state);
                    
                    // Outward speed lies in 0.25–0.45 and lift in 0.3–0.5.
                    double speed = 0.25 + RANDOM.nextFloat() * 0.2;
                    shard.func_213293_j(dx * speed, 0.3 + RANDOM.nextFloat() * 0.2, dz * speed);
                    world.func_217376_c(shard);
                }
            }
        }
    }
}
