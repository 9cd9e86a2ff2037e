/*
 * Static helpers that build PoseStacks from poses or matrices, copy them, and combine them. Copies
 * go through copyPose, so the results do not share matrix objects with their sources.
 */
package ru.obrotec.astemirlib.client;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class RenderUtils {
    /**
     * Rotates about the pivot (x,y,z) by moving there, rotating, and moving back. It changes and
     * returns the stack that was passed in.
     */
    public static PoseStack mulPoseCentered(PoseStack poseStack, Quaternionf quaternionf, float x, float y, float z){
        poseStack.m_252880_(x,y,z);
        poseStack.m_252781_(quaternionf);
        poseStack.m_252880_(-x,-y,-z);
        return poseStack;
    }

    public static PoseStack.Pose copyPose(PoseStack.Pose pose){
        // The new Matrix4f and Matrix3f copy the values, so later changes to either pose leave the
        // other unchanged.
        return new PoseStack.Pose(new Matrix4f(pose.m_252922_()),new Matrix3f(pose.m_252943_()));
    }

    public static PoseStack fromPose(PoseStack.Pose pose){
        PoseStack poseStack = new PoseStack();
        // The copy is pushed last, so it becomes the stack's current pose.
        poseStack.f_85834_.addLast(copyPose(pose));
        return poseStack;
    }

    public static PoseStack fromMatrix4(Matrix4f matrix4f){
        PoseStack poseStack = new PoseStack();
        poseStack.m_252931_(matrix4f);
        return poseStack;
    }

    public static PoseStack copyPoseStack(PoseStack poseStack){
        PoseStack finalStack = new PoseStack();
        finalStack.f_85834_.addLast(copyPose(poseStack.m_85850_()));
        return finalStack;
    }

    public static PoseStack combinePoseStack(PoseStack a, PoseStack b){
        PoseStack newStack = copyPoseStack(a);
        // JOML mul right-multiplies, so the result is A·B: a vertex is moved by b's top pose first
        // and then by a's. Neither a nor b is changed.
        newStack.f_85834_.getLast().m_252922_().mul(b.m_85850_().m_252922_());
        newStack.f_85834_.getLast().m_252943_().mul(b.m_85850_().m_252943_());
        return newStack;
    }
}
