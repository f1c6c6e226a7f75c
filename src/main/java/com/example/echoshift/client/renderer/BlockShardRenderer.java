/*
 * Draws a block shard entity on the client as a small, tumbling copy of the block it carries. Each
 * frame it reads the entity's block state, scale and two rotation angles, then scales and rotates
 * the pose stack between the previous and current tick angle. It then shifts the unit cube to sit
 * centred and draws the block model with the normal block renderer.
 */
package com.example.echoshift.client.renderer;

import com.example.echoshift.entity.BlockShardEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BlockShardRenderer extends EntityRenderer<BlockShardEntity> {

    public BlockShardRenderer(EntityRendererManager rendererManager) {
        super(rendererManager);
    }

    @Override
    public void func_225623_a_(BlockShardEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        BlockState state = entity.getBlockState();
        // Only states whose render type is MODEL are drawn; any other type returns before anything
        // is pushed, so push and pop stay paired.
        if (state.func_185901_i() != BlockRenderType.MODEL) {
            return;
        }

        matrixStack.func_227860_a_();
        
        // Shard size
        float s = entity.scale;
        matrixStack.func_227862_a_(s, s, s);

        // Smooth interpolated rotation
        float interpolatedRotation = entity.prevRotationAngle + (entity.rotationAngle - entity.prevRotationAngle) * partialTicks;

        // Tumbling rotation around two axes
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(interpolatedRotation * (180.0F / (float)Math.PI)));
        // The same angle drives both turns, treated as radians for the first and multiplied by 30
        // for the second; for example, 0.3 gives about 17.2 and 9 degrees.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(interpolatedRotation * 30.0F));

        // Center cube correctly for scaling
        matrixStack.func_227861_a_(-0.5D, -0.5D, -0.5D);

        Minecraft.func_71410_x().func_175602_ab().func_228791_a_(
            state, 
            matrixStack, 
            buffer, 
            packedLight, 
            OverlayTexture.field_229196_a_
        );

        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(BlockShardEntity entity) {
        return AtlasTexture.field_110575_b; // Block texture atlas
    }
}
