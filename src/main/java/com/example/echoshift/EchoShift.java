/*
 * Mod entry point that the Forge loader constructs for the id shardfx. The constructor passes the
 * mod event bus to ModEntities, registers EchoShiftConfig.SPEC as a common config, and then
 * registers this instance on that bus so onClientSetup is called; there both entity types get the
 * same BlockShardRenderer factory.
 */
package com.example.echoshift;

import com.example.echoshift.client.renderer.BlockShardRenderer;
import com.example.echoshift.config.EchoShiftConfig;
import com.example.echoshift.registry.ModEntities;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("shardfx")
public class EchoShift {
    public EchoShift() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EchoShiftConfig.SPEC);
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void onClientSetup(FMLClientSetupEvent event) {
        // Client setup runs after Forge's registry events, so both entity lookups here resolve.
        RenderingRegistry.registerEntityRenderingHandler(ModEntities.BLOCK_SHARD.get(), BlockShardRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ModEntities.FALLING_STRUCTURAL_BLOCK.get(), BlockShardRenderer::new);
    }
}
