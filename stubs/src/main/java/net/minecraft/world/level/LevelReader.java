// Stand-in for Minecraft's net.minecraft.world.level.LevelReader (not the real class).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;

public interface LevelReader extends BlockAndTintGetter {
    /** getChunk */
    ChunkAccess m_46865_(BlockPos pos);

    /** getMaxLocalRawBrightness */
    int m_46803_(BlockPos pos);

    /** dimensionType */
    DimensionType m_6042_();
}
