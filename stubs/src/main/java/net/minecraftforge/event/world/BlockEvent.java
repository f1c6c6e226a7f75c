// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {
        private final IWorld world;
        private final BlockPos pos;
        private final BlockState state;

        /**
         * Takes no player and holds no experience value, unlike Forge's BreakEvent.
         */
        public BreakEvent(IWorld world, BlockPos pos, BlockState state) {
            this.world = world;
            this.pos = pos;
            this.state = state;
        }

        public IWorld getWorld() { return world; }
        public BlockPos getPos() { return pos; }
        public BlockState getState() { return state; }
    }
}
