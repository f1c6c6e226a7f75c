// Stand-in for Minecraft's Minecraft client class.
package net.minecraft.client;

import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererManager;

public class Minecraft {
    /**
     * Made at class load; Minecraft sets it when the client starts.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
    private final EntityRendererManager renderManager = new EntityRendererManager();

    public static Minecraft func_71410_x() { return INSTANCE; }
    public BlockRendererDispatcher func_175602_ab() { return blockRenderer; }
    public EntityRendererManager func_175598_ae() { return renderManager; }
}
