// Stand-in for Minecraft's EntityDamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    /**
     * Drops source, unlike Minecraft.
     */
    public EntityDamageSource(String type, Entity source) {
        super(type);
    }
}
