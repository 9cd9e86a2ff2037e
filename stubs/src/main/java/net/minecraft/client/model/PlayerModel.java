// Stand-in for Minecraft's net.minecraft.client.model.PlayerModel (not the real class): the humanoid model of a
// player (the slim arms come from the baked layer).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
    }
}
