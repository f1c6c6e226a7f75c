/*
 * Declares two entity types under the shardfx namespace through a Forge deferred register, and
 * attaches that register to an event bus so Forge builds and records them during registration.
 */
package com.example.echoshift.registry;

import com.example.echoshift.entity.BlockShardEntity;
import com.example.echoshift.entity.FallingStructuralBlockEntity;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEntities {
    /**
     * Both entries below share this register, and its namespace prefixes each id, such as
     * shardfx:block_shard.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "shardfx");

    /**
     * The supplier runs only when the entity registry event fires, so BLOCK_SHARD holds no type
     * before then.
     */
    public static final RegistryObject<EntityType<BlockShardEntity>> BLOCK_SHARD = ENTITY_TYPES.register(
            "block_shard",
            () -> EntityType.Builder.<BlockShardEntity>func_220322_a(BlockShardEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.15F, 0.15F)
                    .func_233606_a_(12)
                    .func_233608_b_(20)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("block_shard")
    );

    /**
     * Built like BLOCK_SHARD, differing only in the numbers passed and its name.
     */
    public static final RegistryObject<EntityType<FallingStructuralBlockEntity>> FALLING_STRUCTURAL_BLOCK =
            ENTITY_TYPES.register(
                    "falling_structural_block",
                    () -> EntityType.Builder.<FallingStructuralBlockEntity>func_220322_a(
                                    FallingStructuralBlockEntity::new,
                                    EntityClassification.MISC)
                            .func_220321_a(0.98F, 0.98F)
                            .func_233606_a_(10)
                            .func_233608_b_(20)
                            .setShouldReceiveVelocityUpdates(true)
                            .func_206830_a("falling_structural_block")
            );

    /**
     * Must be called before registry events fire; without it neither entity type is ever
     * registered.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
