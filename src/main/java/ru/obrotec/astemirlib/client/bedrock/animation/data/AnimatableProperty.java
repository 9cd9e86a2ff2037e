/*
 * The three transform channels that PartMemoizer records per part.
 */
package ru.obrotec.astemirlib.client.bedrock.animation.data;

public enum AnimatableProperty {
    POSITION,ROTATION,SCALE;
}
