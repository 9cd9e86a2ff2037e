/*
 * Hooks an empty class with no handlers onto the Forge game event bus for mod astemirlib.
 */
package ru.obrotec.example.common;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "astemirlib", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExampleCommonEvents {
}
