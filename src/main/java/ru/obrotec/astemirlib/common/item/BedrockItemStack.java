package ru.obrotec.astemirlib.common.item;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;

/**
 * Added to every ItemStack by MixinItemStack, so a stack holds the Animator of its item's model.
 */
public interface BedrockItemStack extends Animated {
}
