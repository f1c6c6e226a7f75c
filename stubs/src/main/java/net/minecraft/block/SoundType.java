// Stand-in for Minecraft's SoundType.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    private final SoundEvent breakSound, stepSound;

    /**
     * Minecraft's constructor takes volume, pitch and five events.
     */
    public SoundType(String name) {
        breakSound = new SoundEvent(new ResourceLocation("block." + name + ".break"));
        stepSound = new SoundEvent(new ResourceLocation("block." + name + ".step"));
    }

    public SoundEvent func_185845_c() { return breakSound; }
    public SoundEvent func_185844_d() { return stepSound; }
}
