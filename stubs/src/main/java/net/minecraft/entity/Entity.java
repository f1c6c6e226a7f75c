// Stand-in for Minecraft's Entity: a box of its type's size that moves until it meets a solid block.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public abstract class Entity {
    private static final double EPSILON = 1.0E-7D;

    private final EntityType<?> type;
    public World field_70170_p;
    public final Random field_70146_Z = new Random();
    public final EntityDataManager field_70180_af = new EntityDataManager();
    public double field_70169_q, field_70167_r, field_70166_s;
    public boolean field_70122_E, field_70123_F, field_70128_L;
    public int field_70173_aa;
    private double[] position;
    private Vector3d motion = new Vector3d(0, 0, 0);

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        this.func_70107_b(0, 0, 0);
        this.func_70088_a();
    }

    protected void func_70088_a() { }
    protected void func_70037_a(CompoundNBT compound) { }
    protected void func_213281_b(CompoundNBT compound) { }
    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }

    /**
     * Saves and loads only the subclass data; Minecraft's also covers position, motion, rotation
     * and UUID.
     */
    public void func_189511_e(CompoundNBT compound) { func_213281_b(compound); }
    public void func_70020_e(CompoundNBT compound) { func_70037_a(compound); }

    /**
     * Only counts ticks here; Minecraft's tick runs the base update with fire, fluid and
     * out-of-world checks.
     */
    public void func_70071_h_() { field_70173_aa++; }
    public void func_70107_b(double x, double y, double z) { position = new double[] {x, y, z}; }

    public AxisAlignedBB func_174813_aQ() {
        double w = type.width / 2;
        return new AxisAlignedBB(position[0] - w, position[1], position[2] - w, position[0] + w, position[1] + type.height, position[2] + w);
    }

    public double func_226277_ct_() { return position[0]; }
    public double func_226278_cu_() { return position[1]; }
    public double func_226281_cx_() { return position[2]; }
    public Vector3d func_213322_ci() { return motion; }
    public void func_213317_d(Vector3d motion) { this.motion = motion; }
    public void func_213293_j(double x, double y, double z) { this.motion = new Vector3d(x, y, z); }
    public EntityType<?> func_200600_R() { return type; }
    public World func_130014_f_() { return field_70170_p; }
    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }
    /**
     * Checks only the block at the entity's position, not the box overlap Minecraft's fluid test
     * uses.
     */
    public boolean func_70090_H() { return materialHere() == Material.field_151586_h; }
    public boolean func_180799_ab() { return materialHere() == Material.field_151587_i; }
    /**
     * Only records the sound in the world's list; volume and pitch are ignored.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) { field_70170_p.sounds.add(sound); }

    private Material materialHere() {
        return field_70170_p.func_180495_p(new BlockPos(func_226277_ct_(), func_226278_cu_(), func_226281_cx_())).func_185904_a();
    }

    // Moves one axis at a time (y, x, z), stopping at the face of a solid block; the motion on a stopped axis becomes 0
    public void func_213315_a(MoverType type, Vector3d move) {
        double[] wanted = {move.field_72450_a, move.field_72448_b, move.field_72449_c}, moved = new double[3];
        for (int axis : new int[] {1, 0, 2}) position[axis] += moved[axis] = clip(axis, wanted[axis]);
        field_70122_E = wanted[1] < 0 && moved[1] != wanted[1];
        field_70123_F = moved[0] != wanted[0] || moved[2] != wanted[2];
        motion = new Vector3d(moved[0] == wanted[0] ? motion.field_72450_a : 0, moved[1] == wanted[1] ? motion.field_72448_b : 0, moved[2] == wanted[2] ? motion.field_72449_c : 0);
    }

    // How far of d the box goes along the axis before a solid block in the cells it sweeps
    private double clip(int axis, double d) {
        AxisAlignedBB box = func_174813_aQ();
        double[] min = {box.field_72340_a, box.field_72338_b, box.field_72339_c}, max = {box.field_72336_d, box.field_72337_e, box.field_72334_f};
        double from = min[axis], to = max[axis];
        min[axis] = d < 0 ? from + d : to;
        max[axis] = d < 0 ? from : to + d;
        int[] cell = new int[3];
        for (cell[0] = (int) Math.floor(min[0] + EPSILON); cell[0] < max[0] - EPSILON; cell[0]++)
            for (cell[1] = (int) Math.floor(min[1] + EPSILON); cell[1] < max[1] - EPSILON; cell[1]++)
                for (cell[2] = (int) Math.floor(min[2] + EPSILON); cell[2] < max[2] - EPSILON; cell[2]++) {
                    // Every solid block counts as a full cube; Minecraft collides with block
                    // shapes.
                    if (!field_70170_p.func_180495_p(new BlockPos(cell[0], cell[1], cell[2])).func_185904_a().func_76220_a()) continue;
                    int c = cell[axis];
                    if (d > 0 && c >= to - EPSILON) d = Math.min(d, c - to);
                    if (d < 0 && c + 1 <= from + EPSILON) d = Math.max(d, c + 1 - from);
                }
        return d;
    }
}
