/*
 * Contract for objects that hand out an Animator for a given BedrockModel; the method exists only
 * on the client distribution.
 */
package ru.obrotec.astemirlib.client.bedrock.animation;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ru.obrotec.astemirlib.client.bedrock.animation.data.Animator;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockModel;

public interface Animated {
    @OnlyIn(Dist.CLIENT)
    Animator getOrCreateAnimator(BedrockModel model);
}
