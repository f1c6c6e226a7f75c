// Stand-in for Minecraft's Quaternion.
package net.minecraft.util.math.vector;

public class Quaternion {
    private final float x, y, z, w;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        double half = (degrees ? Math.toRadians(angle) : angle) / 2;
        float sin = (float) Math.sin(half);
        x = axis.x * sin;
        y = axis.y * sin;
        z = axis.z * sin;
        w = (float) Math.cos(half);
    }

    public float func_195889_a() { return x; }
    public float func_195891_b() { return y; }
    public float func_195893_c() { return z; }
    public float func_195894_d() { return w; }
}
