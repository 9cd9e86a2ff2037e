// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (not the real class): one box or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB bounds;

    /** bounds is null for the empty shape. */
    public VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    /** isEmpty */
    public boolean m_83281_() {
        return bounds == null;
    }

    /** bounds */
    public AABB m_83215_() {
        if (bounds == null) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return bounds;
    }
}
