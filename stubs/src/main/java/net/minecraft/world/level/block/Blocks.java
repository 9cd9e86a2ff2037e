// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (not the real class): the flat world's two blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(false);
    public static final Block f_50069_ = new Block(true);
}
