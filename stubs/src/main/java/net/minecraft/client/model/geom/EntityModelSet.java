// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet (not the real class): bakes the player
// layers into a humanoid part tree (head, hat, body, arms, legs; one cube each, 64x64 texture).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityModelSet {
    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        if (!layer.equals(ModelLayers.f_171162_) && !layer.equals(ModelLayers.f_171166_)) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        boolean slim = layer.equals(ModelLayers.f_171166_);
        float armWidth = slim ? 3.0F : 4.0F;
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", part(new ModelPart.Cube(0, 0, -4, -8, -4, 8, 8, 8, 0.0F, false, 64, 64), 0, 0, 0));
        parts.put("hat", part(new ModelPart.Cube(32, 0, -4, -8, -4, 8, 8, 8, 0.5F, false, 64, 64), 0, 0, 0));
        parts.put("body", part(new ModelPart.Cube(16, 16, -4, 0, -2, 8, 12, 4, 0.0F, false, 64, 64), 0, 0, 0));
        parts.put("right_arm", part(new ModelPart.Cube(40, 16, 1 - armWidth, -2, -2, armWidth, 12, 4, 0.0F, false, 64, 64), -5, slim ? 2.5F : 2, 0));
        parts.put("left_arm", part(new ModelPart.Cube(32, 48, -1, -2, -2, armWidth, 12, 4, 0.0F, false, 64, 64), 5, slim ? 2.5F : 2, 0));
        parts.put("right_leg", part(new ModelPart.Cube(0, 16, -2, 0, -2, 4, 12, 4, 0.0F, false, 64, 64), -1.9F, 12, 0));
        parts.put("left_leg", part(new ModelPart.Cube(16, 48, -2, 0, -2, 4, 12, 4, 0.0F, false, 64, 64), 1.9F, 12, 0));
        return new ModelPart(List.of(), parts);
    }

    private static ModelPart part(ModelPart.Cube cube, float x, float y, float z) {
        ModelPart part = new ModelPart(List.of(cube), Map.of());
        part.f_104200_ = x;
        part.f_104201_ = y;
        part.f_104202_ = z;
        return part;
    }
}
