// Stand-in for Minecraft's net.minecraft.world.level.Level (not the real class): a flat world (solid below y = 0)
// holding its entities in insertion order.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;

public abstract class Level implements LevelReader {
    /** isClientSide */
    public final boolean f_46443_;
    /** Every entity added through m_7967_, in insertion order. */
    protected final List<Entity> entities = new ArrayList<>();
    private final DimensionType dimensionType = new DimensionType();

    /** A client level: the stand-in runs the client side only. */
    protected Level() {
        this(true);
    }

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entity.m_284535_(this);
        entities.add(entity);
        return true;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return pos.m_123342_() < 0 ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    @Override
    public ChunkAccess m_46865_(BlockPos pos) {
        return new ChunkAccess(this);
    }

    @Override
    public int m_46803_(BlockPos pos) {
        return pos.m_123342_() < 0 ? 0 : 15;
    }

    @Override
    public DimensionType m_6042_() {
        return dimensionType;
    }
}
