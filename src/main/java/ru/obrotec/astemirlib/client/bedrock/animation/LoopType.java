/*
 * Play-time end modes: restart at zero, stop, or hold the last frame.
 */
package ru.obrotec.astemirlib.client.bedrock.animation;

public enum LoopType {
    TRUE,FALSE,HOLD_ON_LAST_FRAME;
}
