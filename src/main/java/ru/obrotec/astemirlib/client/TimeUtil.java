/*
 * Measures frame time at the start of each render tick in two ways: a raw delta from the Blaze3D
 * clock and a smoothed delta from System.nanoTime. The results sit in static fields, and the
 * getters return the values from the latest frame.
 */
package ru.obrotec.astemirlib.client;

import com.mojang.blaze3d.Blaze3D;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "astemirlib")
public class TimeUtil {
    private static double lastTimeGlfw;
    private static long lastTimeSmooth;
    private static double deltaGlfw;
    private static double smoothedDelta;

    @SubscribeEvent
    public static void onRender(TickEvent.RenderTickEvent e){
        // Measuring only in the START phase gives one sample per frame.
        if(e.phase == TickEvent.Phase.START) {
            calculateDeltaGLFW();
            calculateSmoothDelta();
        }
    }

    // Exponential moving average of the frame time in seconds
    private static void calculateSmoothDelta(){
        long currentTime = System.nanoTime();
        // On the first call the last time is set to now, so the first elapsed time is zero rather
        // than the whole timer value.
        if (lastTimeSmooth == 0L) {
            lastTimeSmooth = currentTime;
        }
        long elapsedTime = currentTime - lastTimeSmooth;
        lastTimeSmooth = currentTime;
        double deltaTime = elapsedTime / 1_000_000_000.0;
        // This is an exponential average with weight 0.1. For example, 0.016 s followed by a 0.026
        // s frame gives 0.016 + (0.010 × 0.1) = 0.017 s. It starts at zero, so it takes a few
        // dozen frames to settle.
        smoothedDelta += (deltaTime - smoothedDelta) * 0.1;
    }

    private static void calculateDeltaGLFW() {
        double currentTimeGlfw = Blaze3D.m_83640_();
        // Seeds the same way, so the first delta is zero, in the clock's own units.
        if (lastTimeGlfw == 0d) {
            lastTimeGlfw = currentTimeGlfw;
        }
        deltaGlfw = currentTimeGlfw - lastTimeGlfw;
        lastTimeGlfw = currentTimeGlfw;
    }

    public static double getSmoothedDelta(){
        return smoothedDelta;
    }

    public static double getDeltaGlfw(){
        return deltaGlfw;
    }
}
