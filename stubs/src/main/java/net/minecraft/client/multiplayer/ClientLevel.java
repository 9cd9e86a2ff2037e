// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the real class): the client's level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
    }

    /** entitiesForRendering: every entity added, in insertion order. */
    public Iterable<Entity> m_104735_() {
        return entities;
    }
}
