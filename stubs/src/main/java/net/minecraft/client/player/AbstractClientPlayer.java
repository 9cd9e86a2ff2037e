// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (not the real class): a player on the client.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level) {
        super(level);
    }
}
