// Stand-in for Minecraft's Explosion.
package net.minecraft.world;

import net.minecraft.util.math.vector.Vector3d;

public class Explosion {
    private final Vector3d position;

    public Explosion(double x, double y, double z) {
        position = new Vector3d(x, y, z);
    }

    public Vector3d getPosition() { return position; }
}
