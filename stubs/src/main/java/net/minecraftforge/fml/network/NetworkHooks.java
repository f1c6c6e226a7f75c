// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;

public class NetworkHooks {
    public static IPacket<?> getEntitySpawningPacket(Entity entity) {
        // Copies directly into a world; Forge sends a packet.
        return world -> {
            Entity copy = entity.func_200600_R().func_200721_a(world);
            copy.func_70107_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
            copy.func_213317_d(entity.func_213322_ci());
            copy.field_70180_af.copyFrom(entity.field_70180_af);
            world.func_217376_c(copy);
        };
    }
}
