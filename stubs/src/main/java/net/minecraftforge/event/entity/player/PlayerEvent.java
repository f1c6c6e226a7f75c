// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    public static class BreakSpeed extends PlayerEvent {
        private final PlayerEntity player;
        private final BlockPos pos;

        /**
         * No state or speed fields, unlike Forge's event.
         */
        public BreakSpeed(PlayerEntity player, BlockPos pos) {
            this.player = player;
            this.pos = pos;
        }

        public PlayerEntity getPlayer() { return player; }
        public BlockPos getPos() { return pos; }
    }
}
