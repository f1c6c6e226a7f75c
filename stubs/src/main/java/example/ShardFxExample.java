// Example of the host's part: loads shardfx, builds a small server world, fires the game's events and prints what each leaves.
package example;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.example.echoshift.entity.BlockShardEntity;
import com.example.echoshift.entity.FallingStructuralBlockEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.ModLoader;

public class ShardFxExample {
    public static void main(String[] args) {
        ModLoader.load();
        World world = new World(false);
        BlockState stone = Blocks.field_150348_b.func_176223_P(), air = Blocks.field_150350_a.func_176223_P();
        // A stone floor, a stone pillar on a single cobblestone block, and gravel hanging beside it
        for (int x = -6; x <= 6; x++)
            for (int z = -6; z <= 6; z++) world.func_180501_a(new BlockPos(x, 0, z), stone, 3);
        world.func_180501_a(new BlockPos(0, 1, 0), Blocks.field_150347_e.func_176223_P(), 3);
        for (int y = 2; y <= 4; y++) world.func_180501_a(new BlockPos(0, y, 0), stone, 3);
        world.func_180501_a(new BlockPos(2, 2, 0), Blocks.field_150351_n.func_176223_P(), 3);
        LivingEntity mob = EntityType.field_200725_aD.func_200721_a(world);
        PlayerEntity player = EntityType.field_200729_aH.func_200721_a(world);
        player.func_70107_b(-4.5, 1, 0.5);

        List<BlockPos> blasted = Arrays.asList(new BlockPos(0, 1, 0), new BlockPos(1, 0, 0), new BlockPos(-1, 0, 0));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, new Explosion(0.5, 1.5, 0.5), blasted));
        blasted.forEach(pos -> world.func_180501_a(pos, air, 3));
        print("explosion at the pillar's foot", world);

        BlockPos mined = new BlockPos(-3, 0, 0);
        for (int tick = 0; tick < 20; tick++) MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, mined));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, mined, stone));
        world.func_180501_a(mined, air, 3);
        print("player mined a block for 20 ticks and broke it", world);

        mob.func_70107_b(4.5, 1, 4.5);
        world.func_217376_c(mob);
        MinecraftForge.EVENT_BUS.post(new LivingFallEvent(mob, 6.0F));
        print("mob landed from 6 blocks up", world);

        for (int tick = 0; tick < 20; tick++) world.tick();
        print("20 ticks later", world);
        System.out.println("mob health: " + mob.func_110143_aJ());

        World client = new World(true);
        world.entities.get(world.entities.size() - 1).func_213297_N().func_148833_a(client);
        BlockShardEntity shard = (BlockShardEntity) client.entities.get(0);
        client.tick();
        Minecraft.func_71410_x().func_175598_ae().func_78713_a(shard).func_225623_a_(shard, 0, 0.5F, new MatrixStack(), null, 15728880);
        System.out.println("client: drew " + Minecraft.func_71410_x().func_175602_ab().drawn + " with pose " + Arrays.toString(Minecraft.func_71410_x().func_175602_ab().lastPose));
    }

    private static void print(String step, World world) {
        System.out.println(step + ": " + world.entities.stream().filter(e -> e.getClass() == BlockShardEntity.class).count() + " shards; falling: "
                + world.entities.stream().filter(e -> e instanceof FallingStructuralBlockEntity).map(e -> ((BlockShardEntity) e).getBlockState()).collect(Collectors.toList()));
    }
}
