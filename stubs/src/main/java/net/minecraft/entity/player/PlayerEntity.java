// Stand-in for Minecraft's PlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    /**
     * Minecraft's takes a profile, not a type.
     */
    public PlayerEntity(EntityType<? extends PlayerEntity> type, World world) {
        super(type, world);
    }
}
