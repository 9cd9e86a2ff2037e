// Stand-in for Minecraft's net.minecraft.client.model.HeadedModel (not the real class).
package net.minecraft.client.model;

public interface HeadedModel {
}
