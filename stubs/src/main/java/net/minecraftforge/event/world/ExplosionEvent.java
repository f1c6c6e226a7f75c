// Stand-in for Forge's ExplosionEvent.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    public static class Detonate extends ExplosionEvent {
        private final World world;
        private final Explosion explosion;
        private final List<BlockPos> affectedBlocks;

        /**
         * Keeps no entity list, unlike Forge's Detonate with its getAffectedEntities.
         */
        public Detonate(World world, Explosion explosion, List<BlockPos> affectedBlocks) {
            this.world = world;
            this.explosion = explosion;
            this.affectedBlocks = affectedBlocks;
        }

        public World getWorld() { return world; }
        public Explosion getExplosion() { return explosion; }
        public List<BlockPos> getAffectedBlocks() { return affectedBlocks; }
    }
}
