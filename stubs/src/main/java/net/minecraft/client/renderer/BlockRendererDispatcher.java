// Stand-in for Minecraft's BlockRendererDispatcher: keeps each block it was asked to draw, and the pose of the last.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.BlockState;

public class BlockRendererDispatcher {
    public final List<BlockState> drawn = new ArrayList<>();
    public double[] lastPose;

    public void func_228791_a_(BlockState state, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, int overlay) {
        drawn.add(state);
        lastPose = matrixStack.pose();
    }
}
