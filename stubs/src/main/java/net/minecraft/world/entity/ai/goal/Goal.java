// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal (not the real class): goals do not run in the stand-in.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
