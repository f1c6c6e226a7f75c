// Stand-in for Minecraft's Blocks.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Blocks {
    /**
     * All entries are plain one-state Blocks; Minecraft's sand and gravel are falling blocks, and
     * its water and lava are fluid blocks.
     */
    public static final Block field_150350_a = new Block("air", Material.field_151579_a);
    public static final Block field_150348_b = new Block("stone", Material.field_151576_e);
    public static final Block field_196650_c = new Block("granite", Material.field_151576_e);
    public static final Block field_196654_e = new Block("diorite", Material.field_151576_e);
    public static final Block field_196656_g = new Block("andesite", Material.field_151576_e);
    public static final Block field_150347_e = new Block("cobblestone", Material.field_151576_e);
    public static final Block field_150341_Y = new Block("mossy_cobblestone", Material.field_151576_e);
    public static final Block field_150357_h = new Block("bedrock", Material.field_151576_e);
    public static final Block field_150351_n = new Block("gravel", Material.field_151595_p);
    public static final Block field_150354_m = new Block("sand", Material.field_151595_p);
    public static final Block field_196662_n = new Block("oak_planks", Material.field_151575_d);
    public static final Block field_150359_w = new Block("glass", Material.field_151592_s);
    public static final Block field_150355_j = new Block("water", Material.field_151586_h);
    public static final Block field_150353_l = new Block("lava", Material.field_151587_i);
}
