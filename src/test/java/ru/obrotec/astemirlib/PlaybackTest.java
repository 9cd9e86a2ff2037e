package ru.obrotec.astemirlib;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.Blaze3D;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

import ru.obrotec.astemirlib.client.bedrock.animation.Animation;
import ru.obrotec.astemirlib.client.bedrock.animation.LoopType;
import ru.obrotec.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.obrotec.astemirlib.client.bedrock.animation.data.AnimationData;
import ru.obrotec.astemirlib.client.bedrock.animation.data.Animator;
import ru.obrotec.astemirlib.client.bedrock.json.AnimationTrack;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.obrotec.astemirlib.common.math.AVector3f;
import ru.obrotec.astemirlib.common.math.EasingType;
import ru.obrotec.astemirlib.common.math.InterpolationType;
import ru.obrotec.astemirlib.common.misc.KeyedTimeline;
import ru.obrotec.example.client.ExampleRenderer;
import ru.obrotec.example.common.ExampleEntity;

class PlaybackTest {
    static BedrockEntityModel<ExampleEntity> model;
    static Animator animator;

    static void fresh() {
        TestHost.freshLevel();
        model = ((ExampleRenderer) Minecraft.m_91087_().m_91290_().m_114382_(TestHost.jas)).getModel(TestHost.jas);
        animator = TestHost.jas.getOrCreateAnimator(model);
        step(0);
    }

    /** Exactly d seconds of frame time, then one Animator update. */
    static void step(double d) {
        Blaze3D.advance(d);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0));
        animator.update(TestHost.jas);
    }

    static Animation anim(String name) {
        return animator.getAnimation("animation.model." + name);
    }

    static AnimationData play(Animation animation, int priority) {
        return animator.setAnimation(animation, AnimationBlending.NO_BLENDING, 1, priority);
    }

    static AVector3f rot(String part) {
        return animator.getTransform(part).getRotation();
    }

    static String playing() {
        return animator.getPlayingAnimation().getAnimation().getName();
    }

    /** A played animation advances its time and poses the parts it drives (default rotation + key). */
    @Test
    void animationPlaysAndPosesParts() {
        fresh();
        AnimationData d = play(anim("idle"), 1);
        step(0.5);
        assertEquals(0.5, d.getTime(), 1e-6);
        assertEquals(7.5f, rot("RightArm").z, 1e-3);
        model.resetAll();
        animator.applyTransform(TestHost.jas);
        assertEquals(Math.toRadians(7.5), model.getPart("RightArm").getRotation().z, 1e-4);
    }

    /** Loop modes: TRUE wraps to 0 after its length, HOLD_ON_LAST_FRAME stays on its last frame. */
    @Test
    void loopWrapsAndHoldStops() {
        fresh();
        AnimationData d = play(anim("idle"), 1);
        step(1);
        step(1);
        step(1);
        assertEquals(0, d.getTime(), 1e-9);
        Animation hold = new Animation(anim("idle").getTracks(), 1, LoopType.HOLD_ON_LAST_FRAME);
        hold.setName("hold");
        d = play(hold, 1);
        for (int i = 0; i < 4; i++) step(1);
        assertSame(d, animator.getPlayingAnimation());
        assertEquals(1, d.getTime(), 1e-9);
        assertEquals(-5, rot("Head").x, 1e-3);
    }

    /** An ended FALSE animation and a stopped one give way to the model's default (land). */
    @Test
    void endedOrStoppedAnimationGivesWayToDefault() {
        fresh();
        AnimationData d = play(anim("swing"), 1);
        step(0.5);
        step(0.5);
        assertFalse(d.isValid());
        step(0.1);
        assertEquals("animation.model.land", playing());
        play(anim("idle"), 1);
        animator.stopAnimation("animation.model.idle");
        assertEquals("animation.model.land", playing());
    }

    /** Priorities: a lower priority leaves the playing animation, a higher one replaces it. */
    @Test
    void higherPriorityReplacesLower() {
        fresh();
        play(anim("idle"), 2);
        play(anim("walk"), 1);
        assertEquals("animation.model.idle", playing());
        play(anim("walk"), 3);
        assertEquals("animation.model.walk", playing());
    }

    /** Blending eases over its time with the clip held, ends exactly on the pose playback starts from, goes on past a track with no bone, and a replaced animation blends to the new one. */
    @Test
    void blendEndsWherePlaybackStarts() {
        fresh();
        Map<String, AnimationTrack> tracks = new LinkedHashMap<>(Map.of("Jaw", anim("walk").getTrack("RightArm")));
        tracks.putAll(anim("walk").getTracks());
        Animation walk = new Animation(tracks, 1, LoopType.TRUE);
        walk.setName("walk");
        AnimationData d = animator.setAnimation(walk, AnimationBlending.create(InterpolationType.LINEAR, EasingType.NONE, 0.25), 1, 1);
        step(0.1);
        assertEquals(-12, rot("RightArm").x, 1e-3);
        step(0.1);
        step(0.1);
        AVector3f blended = rot("RightArm");
        step(0.1);
        assertEquals(0, d.getTime(), 1e-9);
        assertEquals(-30, rot("RightArm").x, 1e-3);
        assertEquals(blended.x, rot("RightArm").x, 1e-3);
        assertEquals(blended.z, rot("RightArm").z, 1e-3);
        fresh();
        animator.setAnimation(anim("idle"), AnimationBlending.create(InterpolationType.LINEAR, EasingType.NONE, 0.25), 1, 1).replaceAnimation(animator, walk);
        step(0.125);
        assertEquals(-15, rot("RightArm").x, 1e-3);
    }

    /** A part no playing track drives eases back to rest (factor delta * normalizationSpeed 5). */
    @Test
    void undrivenPartsDriftBackToRest() {
        fresh();
        play(anim("walk"), 1);
        step(0.1);
        assertEquals(-18, rot("RightArm").x, 1e-3);
        play(anim("land"), 2);
        step(0.1);
        assertEquals(-9, rot("RightArm").x, 1e-3);
        step(0.2);
        assertEquals(0, rot("RightArm").x, 1e-3);
        assertEquals(5, rot("RightArm").z, 1e-3);
    }

    /** Merge: longer length, loop FALSE, second's name and tracks win, first's timelines extended. */
    @Test
    void mergeCombinesTwoAnimations() {
        fresh();
        Animation land = anim("land"), idle = anim("idle"), m = land.merge(idle);
        assertEquals(2, m.getLength());
        assertEquals(LoopType.FALSE, m.getLoop());
        assertEquals("animation.model.idle", m.getName());
        assertSame(idle.getTrack("Head"), m.getTrack("Head"));
        assertEquals(2f, m.getTrack("Body").getPosition().getLength());
        assertEquals(2f, m.getTrack("Body").getScale().getLength());
        assertEquals(0.4f, land.getTrack("Body").getPosition().getLength());
    }

    /** Sampling: a frame's post to the next frame's pre with the frame's interpolation, ends held; extended holds the last value. */
    @Test
    void timelineSamplesBetweenFramesAndExtends() {
        fresh();
        AnimationTrack swing = anim("swing").getTrack("RightArm");
        assertEquals(-50, swing.getResult(0.1f).getRotation().x, 1e-3);
        assertEquals(-120, swing.getResult(0.2f).getRotation().x, 1e-3);
        assertEquals(-60, swing.getResult(0.35f).getRotation().x, 1e-3);
        assertEquals(0, swing.getResult(0.6f).getRotation().x, 1e-3);
        assertFalse(swing.getResult(0.1f).hasPosition());
        assertEquals(0.848f, anim("walk").getTrack("Body").getResult(0.3f).getPosition().y, 1e-4);
        KeyedTimeline<AVector3f> ext = swing.getRotation().extended(1);
        assertEquals(1f, ext.getLength());
        assertEquals(0.5f, swing.getRotation().getLength());
        assertEquals(-60, ext.sample(0.35f, InterpolationType::interpolate).x, 1e-3);
        assertEquals(0, ext.sample(0.75f, InterpolationType::interpolate).x, 1e-3);
        assertEquals(0.5f, swing.getRotation().extended(0.3f).getLength());
    }
}
