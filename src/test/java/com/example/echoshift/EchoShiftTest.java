/*
 * Exercises the mod through the stub game: each test builds a fresh world on a stone floor, posts
 * a Forge event on the shared bus or ticks the world, then checks the shard and falling-block
 * entities the world holds and the sounds and particles it recorded. Config values are static and
 * shared, so a test that changes one sets it back to the default checked in
 * loadingRegistersTheEntitiesTheSettingsAndTheRenderers. Helpers build on each other: inFluid uses
 * world and shard, and explode both posts the blast and reads back the falling blocks.
 */
package com.example.echoshift;

import static org.junit.jupiter.api.Assertions.*;

import com.example.echoshift.client.renderer.BlockShardRenderer;
import com.example.echoshift.config.EchoShiftConfig;
import com.example.echoshift.entity.BlockShardEntity;
import com.example.echoshift.entity.FallingStructuralBlockEntity;
import com.example.echoshift.registry.ModEntities;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

// The mod as the loader joins it, in worlds that the game would tick
class EchoShiftTest {
    /**
     * Asserts compare these by identity (==), so the code under test must hand on the very state
     * object it was given.
     */
    private static final BlockState STONE = Blocks.field_150348_b.func_176223_P(), PLANKS = Blocks.field_196662_n.func_176223_P();
    private static final BlockState WATER = Blocks.field_150355_j.func_176223_P(), LAVA = Blocks.field_150353_l.func_176223_P();

    // A stone floor at y 0 from -5 to 5, too large to collapse
    private static World world(boolean remote) {
        ModLoader.load();
        World world = new World(remote);
        for (int x = -5; x <= 5; x++)
            for (int z = -5; z <= 5; z++) set(world, STONE, x, 0, z);
        return world;
    }

    private static void set(World world, BlockState state, int x, int y, int z) {
        world.func_180501_a(new BlockPos(x, y, z), state, 3);
    }

    private static BlockShardEntity shard(World world, BlockState state, double x, double y, double z, double motionX) {
        BlockShardEntity shard = new BlockShardEntity(ModEntities.BLOCK_SHARD.get(), world, x, y, z, state);
        shard.func_213293_j(motionX, 0, 0);
        world.func_217376_c(shard);
        return shard;
    }

    private static List<BlockShardEntity> shards(World world) {
        // An exact class match leaves out falling structural blocks, which are BlockShardEntity
        // subclasses (one is stored in a shard variable in the first test), so only loose shards
        // count.
        return world.entities.stream().filter(e -> e.getClass() == BlockShardEntity.class).map(e -> (BlockShardEntity) e).collect(Collectors.toList());
    }

    // Blasts at (0.5, 1.5, 0.5) and gives the heights of the blocks that fall
    private static List<Double> explode(World world, BlockPos... blasted) {
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, new Explosion(0.5, 1.5, 0.5), Arrays.asList(blasted)));
        // Heights come in the world's entity order, which the cluster test reads as the order of
        // falling.
        return world.entities.stream().filter(e -> e instanceof FallingStructuralBlockEntity).map(e -> e.func_226278_cu_()).collect(Collectors.toList());
    }

    // A shard in a column of the fluid, after one tick
    private static BlockShardEntity inFluid(boolean remote, BlockState fluid, BlockState state, double motionX) {
        World world = world(remote);
        // The shard at y 2.5 thus starts in the middle of three fluid blocks.
        for (int y = 1; y <= 3; y++) set(world, fluid, 0, y, 0);
        BlockShardEntity shard = shard(world, state, 0.5, 2.5, 0.5, motionX);
        world.tick();
        return shard;
    }

    @Test
    void loadingRegistersTheEntitiesTheSettingsAndTheRenderers() {
        World world = world(true);
        BlockShardEntity shard = ModEntities.BLOCK_SHARD.get().func_200721_a(world), block = ModEntities.FALLING_STRUCTURAL_BLOCK.get().func_200721_a(world);
        for (BlockShardEntity entity : Arrays.asList(shard, block)) assertTrue(Minecraft.func_71410_x().func_175598_ae().func_78713_a(entity) instanceof BlockShardRenderer);
        assertSame(shard.func_200600_R(), ForgeRegistries.ENTITIES.getValue(new ResourceLocation("shardfx:block_shard")));
        assertEquals(0.98, block.func_174813_aQ().field_72337_e, 1e-6);
        assertEquals(Arrays.asList(80, 0.08, 60, true, true), Arrays.asList(EchoShiftConfig.MAX_EXPLOSION_SHARDS.get(), EchoShiftConfig.CHIPPING_CHANCE.get(),
                EchoShiftConfig.SHARD_LIFETIME.get(), EchoShiftConfig.ENABLE_LAVA_SIZZLE.get(), EchoShiftConfig.ENABLE_WATER_PHYSICS.get()));
    }

    @Test
    void anExplosionFlingsOneOrTwoShardsOfEachBlockAwayFromItsCentreUpToTheCap() {
        World world = world(false), capped = world(false);
        set(world, Blocks.field_150357_h.func_176223_P(), 0, 1, 3);
        set(world, WATER, 0, 1, -3);
        explode(world, new BlockPos(3, 0, 0), new BlockPos(0, 1, 3), new BlockPos(0, 1, -3), new BlockPos(-3, 1, 0));
        // Only the floor stone at (3,0,0) may give shards: the water, the empty cell at (-3,1,0)
        // and the other block give none, so 1 or 2 means one or two from that block.
        assertTrue(shards(world).size() > 0 && shards(world).size() < 3);
        // x 3.5 is that block's centre, and +X motion points away from the blast at x 0.5.
        for (BlockShardEntity shard : shards(world)) assertTrue(shard.getBlockState() == STONE && shard.func_226277_ct_() == 3.5 && shard.func_213322_ci().field_72450_a > 0);
        BlockPos[] row = new BlockPos[9];
        for (int x = 0; x < 9; x++) row[x] = new BlockPos(x - 4, 0, 4);
        EchoShiftConfig.MAX_EXPLOSION_SHARDS.set(5);
        explode(capped, row);
        // Nine blocks would give nine or more shards, so 5 shows the cap; it is restored before
        // the assert so later tests keep the default.
        EchoShiftConfig.MAX_EXPLOSION_SHARDS.set(80);
        assertEquals(5, shards(capped).size());
    }

    @Test
    void aClusterLeftHangingFallsLowestFirstAndOneStandingOrTooLargeStays() {
        World world = world(false), large = world(false);
        for (int[] p : new int[][] {{0, 1}, {0, 2}, {0, 3}, {1, 3}, {-1, 1}, {-2, 1}, {-2, 2}}) set(world, STONE, p[0], p[1], 0);
        // Blasting (0,1) and (-1,1) leaves (0,2), (0,3) and (1,3) unsupported, reported lowest
        // first as 2.0, 3.0, 3.0; the stack at (-2,1) and (-2,2) still stands on the floor and
        // stays.
        assertEquals(Arrays.asList(2.0, 3.0, 3.0), explode(world, new BlockPos(0, 1, 0), new BlockPos(-1, 1, 0)));
        assertTrue(world.func_180495_p(new BlockPos(1, 3, 0)).func_196958_f() && world.func_180495_p(new BlockPos(-2, 2, 0)) == STONE);
        for (int x = -5; x <= 5; x++)
            for (int z = -5; z <= 5; z++) set(large, STONE, x, 9, z);
        // This 121-block slab at y 9 has nothing under it, yet none of it falls, being too large.
        assertEquals(0, explode(large, new BlockPos(0, 8, 0)).size());
    }

    @Test
    void theShockwaveDropsLooseBlocksAboveTheBlastByKind() {
        World world = world(false);
        set(world, Blocks.field_150351_n.func_176223_P(), 2, 2, 0);
        set(world, Blocks.field_150359_w.func_176223_P(), -2, 2, 0);
        set(world, STONE, 0, 1, 2);
        set(world, Blocks.field_150354_m.func_176223_P(), 0, 2, 2);
        // With nothing blasted only the shockwave acts: of the blocks at y 2, (2,2,0) alone falls;
        // (-2,2,0) hangs too but its kind stays, and (0,2,2) rests on stone.
        assertEquals(Arrays.asList(2.0), explode(world));
        assertTrue(world.func_180495_p(new BlockPos(2, 2, 0)).func_196958_f());
    }

    @Test
    void miningChipsSmallShardsTowardThePlayerByChance() {
        World world = world(false);
        PlayerEntity player = EntityType.field_200729_aH.func_200721_a(world);
        player.func_70107_b(3.5, 1, 0.5);
        // Rows are {chance, mined y}: chance 1 on the floor block chips one shard, chance 1 at the
        // empty y 3 chips none, and chance 0 chips none.
        for (double[] tick : new double[][] {{1.0, 0}, {1.0, 3}, {0.0, 0}}) {
            EchoShiftConfig.CHIPPING_CHANCE.set(tick[0]);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, new BlockPos(0, tick[1], 0)));
        }
        EchoShiftConfig.CHIPPING_CHANCE.set(0.08);
        BlockShardEntity chip = shards(world).get(0);
        assertEquals(1, shards(world).size());
        assertTrue(chip.scale < 0.12F && Math.abs(chip.func_226278_cu_() - 0.5) <= 0.25 && chip.func_213322_ci().field_72450_a > 0);
    }

    @Test
    void breakingABlockPopsThreeShardsOfItUpward() {
        World world = world(false);
        // The world holds nothing at (0,1,0), so the shards' block can only come from the event's
        // state.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, new BlockPos(0, 1, 0), PLANKS));
        assertEquals(3, shards(world).size());
        for (BlockShardEntity shard : shards(world)) assertTrue(shard.getBlockState() == PLANKS && shard.func_213322_ci().field_72448_b > 0);
    }

    @Test
    void aHardLandingThrowsARingOfShardsOfTheGroundBelow() {
        World world = world(false);
        set(world, Blocks.field_150357_h.func_176223_P(), 3, 0, 0);
        PlayerEntity mob = EntityType.field_200729_aH.func_200721_a(world);
        // Rows are {distance, x, y}: 3.9 is too short, 6 at x 3.5 lands on the other block and
        // gives none, 6 from y 5 has no ground right below, and only 4 from y 1 throws the ring of
        // 8.
        for (double[] fall : new double[][] {{3.9, 0.5, 1}, {6, 3.5, 1}, {6, 0.5, 5}, {4, 0.5, 1}}) {
            mob.func_70107_b(fall[1], fall[2], 0.5);
            MinecraftForge.EVENT_BUS.post(new LivingFallEvent(mob, (float) fall[0]));
        }
        assertEquals(8, shards(world).size());
        for (int i = 0; i < 8; i++) {
            BlockShardEntity shard = shards(world).get(i);
            double angle = Math.atan2(shard.func_213322_ci().field_72449_c, shard.func_213322_ci().field_72450_a);
            // atan2 gives -π to π; adding 2π and taking the remainder maps it to 0 to 2π, so shard
            // i leaves at i × 45°, shard 0 along +X and shard 2 along +Z.
            assertTrue(shard.getBlockState() == STONE && Math.abs(i * Math.PI / 4 - (angle + 2 * Math.PI) % (2 * Math.PI)) < 1e-6);
        }
    }

    @Test
    void aShardFallsBouncesOffTheGroundAndWallsAndComesToRest() {
        for (boolean remote : new boolean[] {false, true}) {
            World world = world(remote);
            set(world, STONE, 2, 1, 0);
            BlockShardEntity shard = shard(world, STONE, 0.5, 2, 0.5, 0.3);
            boolean bounced = false, turned = false;
            for (int tick = 0; tick < 40; tick++) {
                world.tick();
                // The flag set when downward movement is stopped (field_70122_E), together with
                // upward motion in the same tick, means the shard reflected its fall instead of
                // stopping.
                bounced |= shard.field_70122_E && shard.func_213322_ci().field_72448_b > 0;
                turned |= shard.func_213322_ci().field_72450_a < 0;
            }
            // y exactly 1 is the floor's top face, where the stub's movement stops a falling box.
            assertTrue(bounced && turned && shard.func_226278_cu_() == 1 && shard.func_213322_ci().func_72433_c() < 0.01);
            // Both effect checks equal remote, so the sound and block particles come only on the
            // client world.
            assertEquals(remote, world.sounds.contains(STONE.func_215695_r().func_185844_d()));
            assertEquals(remote, world.particles.stream().anyMatch(p -> p instanceof BlockParticleData));
        }
    }

    @Test
    void aFastShardHurtsWhatItHitsAndIsGoneAsInTheVoid() {
        World world = world(false);
        PlayerEntity mob = EntityType.field_200729_aH.func_200721_a(world);
        mob.func_70107_b(1.5, 1, 0.5);
        world.func_217376_c(mob);
        // Both head +X toward the mob at x 1.5: of the two, only the 0.6 shard is removed, and the
        // health check shows the 0.4 one did no damage.
        BlockShardEntity slow = shard(world, STONE, 0.9, 1.5, 0.5, 0.4), fast = shard(world, STONE, 0.9, 1.5, 0.7, 0.6);
        BlockShardEntity lost = shard(world, STONE, 8.5, -63.99, 0.5, 0);
        world.tick();
        assertTrue(slow.func_70089_S() && !fast.func_70089_S() && !lost.func_70089_S());
        // Damage is 3.5 per unit of the fast shard's speed, taken from 20; at a speed of 0.6 it
        // would be 2.1.
        assertEquals(20 - fast.func_213322_ci().func_72433_c() * 3.5, mob.func_110143_aJ(), 1e-5);
    }

    @Test
    void inWaterALightShardRisesAHeavyOneSinksAndTheClientSplashesOnce() {
        BlockShardEntity wood = inFluid(true, WATER, PLANKS, 0.5);
        wood.func_70071_h_();
        // Two ticks in water, one from inFluid and one here, each keep 0.8 of the X motion: 0.5 ×
        // 0.8 × 0.8 = 0.32.
        assertEquals(0.5 * 0.8 * 0.8, wood.func_213322_ci().field_72450_a, 1e-9);
        assertTrue(wood.func_213322_ci().field_72448_b > 0 && inFluid(false, WATER, STONE, 0).func_213322_ci().field_72448_b < -0.01);
        // Four splash particles over two ticks: one splash, not one per tick.
        assertEquals(4, Collections.frequency(wood.field_70170_p.particles, ParticleTypes.field_218422_X));
        EchoShiftConfig.ENABLE_WATER_PHYSICS.set(false);
        // With water physics off the y motion is -0.04 × 0.98 = -0.0392, with no lift.
        assertEquals(-0.04 * 0.98, inFluid(false, WATER, PLANKS, 0).func_213322_ci().field_72448_b, 1e-9);
        EchoShiftConfig.ENABLE_WATER_PHYSICS.set(true);
    }

    @Test
    void inLavaAShardSizzlesOnceSinksSlowlyAndOnTheClientShrinksAway() {
        BlockShardEntity shard = inFluid(false, LAVA, STONE, 0.2), client = inFluid(true, LAVA, STONE, 0);
        shard.func_70071_h_();
        // One sound over two ticks in lava: the sizzle is not repeated.
        assertEquals(Arrays.asList(SoundEvents.field_187646_bt), shard.field_70170_p.sounds);
        // Lava keeps half the X motion each tick: 0.2 × 0.5 × 0.5 = 0.05.
        assertEquals(0.2 * 0.5 * 0.5, shard.func_213322_ci().field_72450_a, 1e-9);
        assertTrue(shard.func_213322_ci().field_72448_b < 0 && shard.func_213322_ci().field_72448_b > -0.02);
        // With the first tick these make ten, after which the client shard is gone and has left a
        // particle.
        for (int tick = 0; tick < 9; tick++) client.field_70170_p.tick();
        assertTrue(client.field_70170_p.entities.isEmpty() && client.field_70170_p.particles.contains(ParticleTypes.field_197594_E));
        EchoShiftConfig.ENABLE_LAVA_SIZZLE.set(false);
        BlockShardEntity plain = inFluid(false, LAVA, STONE, 0);
        EchoShiftConfig.ENABLE_LAVA_SIZZLE.set(true);
        // Sizzle off, a shard in lava gets the same -0.0392 as water with physics off.
        assertTrue(plain.field_70170_p.sounds.isEmpty() && plain.func_213322_ci().field_72448_b == -0.04 * 0.98);
    }

    @Test
    void aShardTumblesSmokesFadesAndIsGoneAfterItsLifetime() {
        EchoShiftConfig.SHARD_LIFETIME.set(20);
        World client = world(true), server = world(false);
        BlockShardEntity flying = shard(client, STONE, 0.5, 50, 0.5, 0.6), resting = shard(client, STONE, 2.5, 1, 0.5, 0);
        BlockShardEntity onServer = shard(server, STONE, 0.5, 1, 0.5, 0);
        resting.rotationSpeed = 1.0F;
        client.tick();
        // From angle 0, one tick turns the shard by 0.6 per unit of speed.
        assertEquals(flying.func_213322_ci().func_72433_c() * 0.6, flying.rotationAngle, 1e-6);
        // At rest the spin keeps 0.8 per tick (1.0 becomes 0.8); the flying shard's fade reads
        // 0.95 after one tick.
        assertTrue(resting.rotationSpeed == 0.8F && flying.fadeAlpha == 0.95F && client.particles.contains(ParticleTypes.field_197601_L));
        for (int tick = 1; tick <= 20; tick++) {
            client.tick();
            server.tick();
            // With lifetime 20 the server shard lives through tick 19 and is gone on tick 20; the
            // client world, ticked 21 times, loses both its shards.
            assertEquals(tick < 20, onServer.func_70089_S());
        }
        EchoShiftConfig.SHARD_LIFETIME.set(60);
        assertTrue(client.entities.isEmpty());
    }

    @Test
    void aFallingBlockShattersIntoTwelveShardsOnLandingAndIsGoneInTheVoid() {
        World world = world(false);
        for (double y : new double[] {3, -63.99}) world.func_217376_c(new FallingStructuralBlockEntity(ModEntities.FALLING_STRUCTURAL_BLOCK.get(), world, 0.5, y, 0.5, PLANKS));
        for (int tick = 0; tick < 20; tick++) world.tick();
        // All 12 are shards of the block that landed; the one near y -64 left none.
        assertEquals(12, world.entities.size());
        assertTrue(world.entities.stream().allMatch(e -> e.getClass() == BlockShardEntity.class && ((BlockShardEntity) e).getBlockState() == PLANKS));
        assertTrue(world.sounds.contains(PLANKS.func_215695_r().func_185845_c()));
    }

    @Test
    void theRendererDrawsTheShardsBlockScaledTurnedAndCentred() {
        World world = world(true);
        BlockShardEntity shard = shard(world, PLANKS, 0, 5, 0, 0), air = shard(world, Blocks.field_150350_a.func_176223_P(), 0, 5, 0, 0);
        shard.rotationAngle = 1.0F;
        BlockRendererDispatcher dispatcher = Minecraft.func_71410_x().func_175602_ab();
        // The dispatcher belongs to the shared client singleton and keeps earlier tests' draws, so
        // only entries after this count are compared.
        int drawn = dispatcher.drawn.size();
        MatrixStack matrixStack = new MatrixStack();
        for (BlockShardEntity entity : Arrays.asList(shard, air))
            Minecraft.func_71410_x().func_175598_ae().func_78713_a(entity).func_225623_a_(entity, 0, 0.5F, matrixStack, null, 0);
        assertEquals(Arrays.asList(PLANKS), dispatcher.drawn.subList(drawn, dispatcher.drawn.size()));
        // The stack is back at identity, so the renderer pops all it pushes.
        assertArrayEquals(new MatrixStack().pose(), matrixStack.pose());
        // The block's centre stays at the shard; its X edge is turned 15 degrees about Y, then 0.5 rad about X, at the shard's scale
        double[] p = dispatcher.lastPose;
        double b = Math.toRadians(15), s = shard.scale;
        // Each row of the 3×4 pose applied to the block's middle (0.5, 0.5, 0.5, 1), doubled, must
        // be 0, which puts that middle at the stack's origin.
        assertArrayEquals(new double[] {0, 0, 0}, new double[] {p[0] + p[1] + p[2] + 2 * p[3], p[4] + p[5] + p[6] + 2 * p[7], p[8] + p[9] + p[10] + 2 * p[11]}, 1e-6);
        // cos 15° ≈ 0.966, sin 15° ≈ 0.259, sin 0.5 ≈ 0.479, cos 0.5 ≈ 0.878, so the X edge maps
        // to about (0.966s, 0.124s, -0.227s).
        assertArrayEquals(new double[] {s * Math.cos(b), s * Math.sin(b) * Math.sin(0.5), -s * Math.sin(b) * Math.cos(0.5)}, new double[] {p[0], p[4], p[8]}, 1e-6);
    }

    @Test
    void aShardKeepsItsBlockWhenSavedAndWhenSentToAClient() {
        World world = world(false), client = world(true);
        BlockShardEntity shard = shard(world, PLANKS, 1.5, 2, 0.5, 0), loaded = ModEntities.BLOCK_SHARD.get().func_200721_a(world);
        CompoundNBT compound = new CompoundNBT();
        shard.func_189511_e(compound);
        loaded.func_70020_e(compound);
        // The saved compound must restore the block into a blank shard, and the spawn packet must
        // carry the block and position (1.5, 2) to a separate client world.
        shard.func_213297_N().func_148833_a(client);
        BlockShardEntity copy = shards(client).get(0);
        assertTrue(loaded.getBlockState() == PLANKS && copy.getBlockState() == PLANKS && copy.func_226277_ct_() == 1.5 && copy.func_226278_cu_() == 2);
    }
}
