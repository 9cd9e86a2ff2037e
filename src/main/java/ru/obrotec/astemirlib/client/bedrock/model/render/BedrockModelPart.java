/*
 * One node of a part tree drawn by BedrockModel: it keeps its own named children and cubes, and
 * the superclass receives only empty collections. Each part's transform is pivot, then offset,
 * then rotation, then scale, mixing a base set (offset, rotation, scale) with a custom set
 * (customOffset, customRotation, customScale). renderFinal walks the tree depth first, nesting
 * each child inside its parent's transform, and records each visible part's pose in lastPose.
 */
package ru.obrotec.astemirlib.client.bedrock.model.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;

import ru.obrotec.astemirlib.client.RenderUtils;
import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockModel;
import ru.obrotec.astemirlib.common.math.AVector3f;
import ru.obrotec.astemirlib.common.math.Color;

public class BedrockModelPart extends ModelPart {
    /**
     * Holds the caller's map itself; getChildren exposes it read-only.
     */
    private final Map<String, BedrockModelPart> children;
    private final List<BedrockCubeRender> cubes;
    private AVector3f scale = new AVector3f(1.0f, 1.0f, 1.0f);
    private AVector3f offset = new AVector3f(0, 0, 0);
    private AVector3f rotation;
    public AVector3f defaultRotation;
    public AVector3f customRotation = new AVector3f(0, 0, 0);
    public AVector3f customScale = new AVector3f(1.0f, 1.0f, 1.0f);
    public AVector3f customOffset = new AVector3f(0, 0, 0);
    private PoseStack.Pose lastPose;
    /**
     * Set by the parent's constructor; stays null for a part never passed in as a child.
     */
    public BedrockModelPart parent;

    public BedrockModelPart(AVector3f defaultRotation, @NotNull List<BedrockCubeRender> cubes, Map<String, BedrockModelPart> children, boolean neverRender) {
        super(Collections.emptyList(), Collections.emptyMap());
        this.defaultRotation = defaultRotation;
        this.rotation = new AVector3f(defaultRotation);
        // neverRender clears the flag that both render paths check, which hides this part and its
        // whole subtree.
        this.f_104207_ = !neverRender;
        this.children = children;
        this.cubes = cubes;
        // Links each child back to this part; BedrockModel.getAffectedParts climbs these links to
        // the top.
        this.children.forEach((name,part)->{
            part.parent = this;
        });
    }

    /**
     * Same recursion as renderFinal, but with separate color floats, and it leaves lastPose
     * untouched.
     */
    @Deprecated
    public void m_104306_(PoseStack matrixStackIn, VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        if (f_104207_) {
            matrixStackIn.m_85836_();
            this.m_104299_(matrixStackIn);
            m_104290_(matrixStackIn.m_85850_(), bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
            for(BedrockModelPart child : this.children.values()) {
                child.m_104306_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
            }
            matrixStackIn.m_85849_();
        }
    }

    public <T extends Animated> void renderFinal(BedrockModel bedrockModel, T animated, PoseStack stackIn, VertexConsumer bufferIn, MultiBufferSource bufferSource, int packedLightIn, int packedOverlayIn, Color color) {
        if (this.f_104207_) {
            // A second stack from RenderUtils.copyPoseStack gets this part's transform so its pose
            // can be kept in lastPose; stackIn is transformed separately below.
            PoseStack lastStack = RenderUtils.copyPoseStack(stackIn);
            m_104299_(lastStack);
            this.lastPose = lastStack.m_85850_();

            stackIn.m_85836_();
            this.m_104299_(stackIn);

            PoseStack.Pose pose = stackIn.m_85850_();
            this.m_104290_(pose, bufferIn, packedLightIn, packedOverlayIn, color.r, color.g, color.b, color.a);
            // Children draw inside this part's transform, so each child's pivot, offset, rotation
            // and scale are relative to its parent.
            for(BedrockModelPart child : this.children.values()) {
                child.renderFinal(bedrockModel,animated,stackIn, bufferIn, bufferSource,packedLightIn, packedOverlayIn, color);
            }
            stackIn.m_85849_();
        }
    }

    /**
     * Rotation and scale come after pivot and offset, so they act at the position those two set
     * up; changing this order moves the geometry.
     */
    public void m_104299_(PoseStack matrixStackIn) {
        applyPivot(matrixStackIn);
        applyOffset(matrixStackIn);
        applyRotation(matrixStackIn);
        applyScale(matrixStackIn);
    }


    public void applyPivot(PoseStack matrixStackIn){
        // The inherited position fields are divided by 16, so a value of 8 gives 0.5.
        matrixStackIn.m_252880_(this.f_104200_ / 16.0F, this.f_104201_ / 16.0F, this.f_104202_ / 16.0F);
    }

    public void applyOffset(PoseStack matrixStackIn){
        // Base and custom offsets are both divided by 16 and applied one after the other; an
        // offset x of 4 becomes 0.25.
        matrixStackIn.m_252880_(offset.x / 16.0f, offset.y / 16.0f, offset.z / 16.0f);
        matrixStackIn.m_252880_(customOffset.x / 16.0f, customOffset.y / 16.0f, customOffset.z / 16.0f);
    }

    public void applyRotation(PoseStack matrixStackIn){
        // When every component of the result is zero the stack is left unchanged, which skips an
        // identity rotation.
        AVector3f finalRotation = getRotation().sub(getCustomRotation());
        if (finalRotation.x != 0 || finalRotation.y != 0 || finalRotation.z != 0){
            // JOML's rotateZYX takes radians, given here in z, y, x order.
            matrixStackIn.m_252781_(new Quaternionf().rotateZYX(finalRotation.z, finalRotation.y, finalRotation.x));
        }
    }


    public void applyScale(PoseStack matrixStackIn){
        // Base and custom scales multiply per axis, and scaling happens only when some product is
        // not exactly 1; scale 2 with customScale 0.5 gives 1, so it is skipped.
        if (scale.x * customScale.x != 1.0f || scale.y * customScale.y != 1.0f || scale.z * customScale.z != 1.0f) {
            matrixStackIn.m_85841_(scale.x * customScale.x, scale.y * customScale.y, scale.z * customScale.z);
        }
    }


    private void m_104290_(PoseStack.Pose matrixEntryIn, VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // Every cube gets the same pose and color, so the part's transform must already be in
        // matrixEntryIn.
        for(BedrockCubeRender cube : this.cubes) {
            cube.compile(matrixEntryIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
        }

    }

    /**
     * Depth-first: each direct child's name is checked, then that child's subtree, before moving
     * to the next sibling. The first match in map iteration order wins, this part's own name is
     * never checked, and null means no descendant has the name.
     */
    public BedrockModelPart getChild(String name) {
        for (Map.Entry<String, BedrockModelPart> child : children.entrySet()) {
            if (child.getKey().equals(name)) {
                return child.getValue();
            }
            BedrockModelPart foundPart = child.getValue().getChild(name);
            if (foundPart != null) {
                return foundPart;
            }
        }
        return null;
    }

    /**
     * Matches by identity rather than equals, in the same order as getChild; returns null for this
     * part itself or for any part outside its subtree.
     */
    public String getChildName(BedrockModelPart part) {
        for (Map.Entry<String, BedrockModelPart> child : children.entrySet()) {
            if (child.getValue() == part) {
                return child.getKey();
            }
            String foundName = child.getValue().getChildName(part);
            if (foundName != null) {
                return foundName;
            }
        }
        return null;
    }

    /**
     * Only descendants change; this part's own flags stay as they are.
     */
    public void setAllVisible(){
        for (Map.Entry<String, BedrockModelPart> child : getChildren().entrySet()) {
            child.getValue().f_233556_ = false;
            child.getValue().f_104207_ = true;
            child.getValue().setAllVisible();
        }
    }

    /**
     * Resets every descendant but not this part, so BedrockModel.resetAll leaves the root's own
     * transforms in place.
     */
    public void resetAll(){
        for (Map.Entry<String, BedrockModelPart> child : getChildren().entrySet()) {
            BedrockModelPart childPart = child.getValue();
            childPart.reset();
            childPart.resetAll();
        }
    }

    public void reset(){
        // New vectors replace the old ones, so a vector handed to a setCustom method, or returned
        // by a getter, no longer belongs to the part.
        this.rotation = new AVector3f(defaultRotation.x,defaultRotation.y,defaultRotation.z);
        this.offset = new AVector3f(0,0,0);
        this.scale = new AVector3f(1.0f,1.0f,1.0f);
        this.customRotation = new AVector3f(0, 0, 0);
        this.customOffset = new AVector3f(0,0,0);
        this.customScale = new AVector3f(1.0f,1.0f,1.0f);
    }

    public Map<String, BedrockModelPart> getChildren() {
        return Collections.unmodifiableMap(children);
    }

    /**
     * Builds a new vector from the components, so later changes to the argument do not reach the
     * part.
     */
    public void setRotation(AVector3f vector){
        this.rotation = new AVector3f(vector.x,vector.y,vector.z);
    }

    public void m_171327_(float x, float y, float z) {
        this.setRotation(new AVector3f(x, y, z));
    }

    public void setOffset(AVector3f vector){
        this.offset = new AVector3f(vector.x,vector.y,vector.z);
    }

    public void setOffset(float x,float y,float z){
        this.offset = new AVector3f(x, y, z);
    }

    public void setScale(AVector3f vector){
        this.scale = new AVector3f(vector.x,vector.y,vector.z);
    }

    public void setScale(float x,float y,float z){
        this.scale = new AVector3f(x,y,z);
    }

    /**
     * Unlike setRotation, this keeps the caller's vector itself; setCustomScale and
     * setCustomOffset with a vector do the same.
     */
    public void setCustomRotation(AVector3f customRotation) {
        this.customRotation = customRotation;
    }

    public void setCustomRotation(float x,float y,float z) {
        this.customRotation = new AVector3f(x,y,z);
    }

    public void setCustomScale(AVector3f customScale) {
        this.customScale = customScale;
    }

    public void setCustomScale(float x,float y,float z) {
        this.customScale = new AVector3f(x,y,z);
    }

    public void setCustomOffset(AVector3f customOffset) {
        this.customOffset = customOffset;
    }

    public void setCustomOffset(float x,float y,float z) {
        this.customOffset = new AVector3f(x,y,z);
    }

    /**
     * The getters return the stored vector, not a copy.
     */
    public AVector3f getScale() {
        return scale;
    }

    public AVector3f getOffset() {
        return offset;
    }

    public AVector3f getRotation() {
        return rotation;
    }

    public AVector3f getCustomRotation() {
        return customRotation;
    }

    public AVector3f getCustomScale() {
        return customScale;
    }

    public AVector3f getCustomOffset() {
        return customOffset;
    }



    public ModelPart m_171324_(String name) {
        return this.getChild(name);
    }

    /**
     * Pose from the last renderFinal run while visible; null before that.
     */
    public PoseStack.Pose getLastPose() {
        return lastPose;
    }
}
