// Stand-in for Minecraft's LivingEntity.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    private float health = 20.0F;

    public LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
    }

    /**
     * Ignores armor and invulnerability, unlike Minecraft.
     */
    public boolean func_70097_a(DamageSource source, float amount) {
        health -= amount;
        return true;
    }

    public float func_110143_aJ() { return health; }
}
