// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes (not the real class): the full block and the empty shape.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D));
    private static final VoxelShape EMPTY = new VoxelShape(null);

    /** block */
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /** empty */
    public static VoxelShape m_83040_() {
        return EMPTY;
    }
}
