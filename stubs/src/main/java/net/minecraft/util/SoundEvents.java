// Stand-in for Minecraft's SoundEvents.
package net.minecraft.util;

public class SoundEvents {
    public static final SoundEvent field_187731_t = new SoundEvent(new ResourceLocation("entity.arrow.hit"));
    public static final SoundEvent field_187646_bt = new SoundEvent(new ResourceLocation("block.fire.extinguish"));
}
