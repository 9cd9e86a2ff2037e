// Stand-in for Minecraft's net.minecraft.world.level.block.Block (not the real class): either a solid full block or air.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(boolean solid) {
        this.defaultState = new BlockState(this, solid);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }
}
