// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType (not the real class): no settings.
package net.minecraft.world.level.dimension;

public class DimensionType {
}
