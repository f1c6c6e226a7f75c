// Stand-in for Minecraft's EntityType.
package net.minecraft.entity;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class EntityType<T extends Entity> {
    public static final EntityType<LivingEntity> field_200725_aD = Builder.func_220322_a(LivingEntity::new, EntityClassification.MISC)
            .func_220321_a(0.6F, 1.95F).func_206830_a("zombie");
    public static final EntityType<PlayerEntity> field_200729_aH = Builder.func_220322_a(PlayerEntity::new, EntityClassification.MISC)
            .func_220321_a(0.6F, 1.8F).func_206830_a("player");

    private final IFactory<T> factory;
    final float width, height;

    private EntityType(IFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T func_200721_a(World world) { return factory.create(this, world); }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    public static class Builder<T extends Entity> {
        private final IFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(IFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            return new Builder<>(factory);
        }

        public Builder<T> func_220321_a(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Classification, tracking range, update interval, the velocity flag and the id given to
         * func_206830_a are all ignored here; the real builder keeps them in the built type.
         */
        public Builder<T> func_233606_a_(int range) { return this; }
        public Builder<T> func_233608_b_(int interval) { return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }

        public EntityType<T> func_206830_a(String id) { return new EntityType<>(factory, width, height); }
    }
}
