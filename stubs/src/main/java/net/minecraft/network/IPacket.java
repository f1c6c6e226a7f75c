// Stand-in for Minecraft's IPacket.
package net.minecraft.network;

import net.minecraft.world.World;

public interface IPacket<T> {
    void func_148833_a(World clientWorld);
}
