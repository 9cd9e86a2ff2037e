/*
 * Carries the inputs of one camera setup step to listeners, and a listener may cancel it. The
 * level, entity, detached and third-view flags and partial tick are fixed at construction and only
 * readable. The position is the one value handlers can change, through setPosition or the
 * per-component setters. The poster sees a change only if it reads the position back after
 * posting.
 */
package ru.obrotec.astemirlib.client.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class CameraSetupPosEvent extends Event {

    private BlockGetter level;
    private Entity entity;
    private Vec3 position;
    private boolean detached;
    private boolean thirdView;
    private float partialTick;

    public CameraSetupPosEvent(BlockGetter level, Entity entity, Vec3 position, boolean detached, boolean thirdView, float partialTick) {
        this.level = level;
        this.entity = entity;
        this.position = position;
        this.detached = detached;
        this.thirdView = thirdView;
        this.partialTick = partialTick;
    }

    public BlockGetter getLevel() {
        return level;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isDetached() {
        return detached;
    }

    public boolean isThirdView() {
        return thirdView;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public double getX(){
        return position.f_82479_;
    }

    public double getY(){
        return position.f_82480_;
    }

    public double getZ(){
        return position.f_82481_;
    }

    /**
     * Builds a new Vec3 instead of editing the old one and keeps the current f_82480_ and f_82481_
     * components, so code still holding the earlier Vec3 sees no change.
     */
    public void setX(double x){
        this.position = new Vec3(x,position.f_82480_,position.f_82481_);
    }

    public void setY(double y){
        this.position = new Vec3(position.f_82479_,y,position.f_82481_);
    }

    public void setZ(double z){
        this.position = new Vec3(position.f_82479_,position.f_82480_,z);
    }

    public Vec3 getPosition() {
        return position;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }
}
