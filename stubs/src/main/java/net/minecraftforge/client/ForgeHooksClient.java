// Stand-in for Forge's net.minecraftforge.client.ForgeHooksClient (not the real class).
package net.minecraftforge.client;

import net.minecraft.world.entity.Entity;

public class ForgeHooksClient {
    /** Name tags show up to 64 blocks away. */
    public static boolean isNameplateInRenderDistance(Entity entity, double squareDistance) {
        return squareDistance <= 4096.0D;
    }
}
