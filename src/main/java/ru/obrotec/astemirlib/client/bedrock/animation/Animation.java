/*
 * Holds one animation as part-name-keyed tracks of position, rotation and scale timelines, with a
 * length and a loop mode. AnimationData samples these tracks by time and reads the loop mode once
 * play time reaches the length. merge builds a new one-shot animation that layers another
 * animation's tracks over this one's.
 */
package ru.obrotec.astemirlib.client.bedrock.animation;

import java.util.HashMap;
import java.util.Map;

import ru.obrotec.astemirlib.client.bedrock.json.AnimationTrack;
import ru.obrotec.astemirlib.common.math.AVector3f;
import ru.obrotec.astemirlib.common.misc.KeyedTimeline;

public class Animation {
    /**
     * Keys are model part names; AnimationData and Animator look up parts and transforms by these
     * keys.
     */
    private Map<String,AnimationTrack> tracks;
    private double length;
    private LoopType loop;
    /**
     * Stays null until setName is called; Animator.isPlayingAnimation compares animations by this
     * name, not by identity.
     */
    private String name;

    public Animation(Map<String, AnimationTrack> tracks, double length,LoopType loop) {
        this.tracks = tracks;
        this.length = length;
        this.loop = loop;
    }

    public boolean hasTrack(String name){
        return tracks.containsKey(name);
    }

    public AnimationTrack getTrack(String name){
        return tracks.get(name);
    }

    public Map<String, AnimationTrack> getTracks() {
        return tracks;
    }

    public double getLength() {
        return length;
    }

    public LoopType getLoop() {
        return loop;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The result loops FALSE and its length is the longer of the two, e.g. 1.0 and 2.5 give 2.5.
     * This animation's non-empty timelines are extended to that length. Tracks from other then
     * replace any track with the same part name. The result takes other's name.
     */
    public Animation merge(Animation other){
        Map<String,AnimationTrack> newTracks = new HashMap<>();
        // Stored as a float, so the merged length may lose precision against the double lengths.
        float newLength = (float) (other.getLength() > this.length ? other.getLength() : this.length);
        for (Map.Entry<String, AnimationTrack> entry : this.tracks.entrySet()) {
            AnimationTrack track = entry.getValue();
            KeyedTimeline<AVector3f> position = track.getPosition();
            KeyedTimeline<AVector3f> rotation = track.getRotation();
            KeyedTimeline<AVector3f> scale = track.getScale();
            if (!position.isEmpty()) {
                // A timeline is only extended when it is shorter than the merged length; empty
                // timelines are left as they are.
                if (newLength > position.getLength()) position = position.extended(newLength);
            }
            if (!rotation.isEmpty()) {
                if (newLength > rotation.getLength()) rotation = rotation.extended(newLength);
            }
            if (!scale.isEmpty()) {
                if (newLength > scale.getLength()) scale = scale.extended(newLength);
            }
            newTracks.put(entry.getKey(),new AnimationTrack(position, rotation, scale));
        }
        // Other's tracks go in unchanged and are not extended, so a shorter track of other keeps
        // its own length.
        for(Map.Entry<String,AnimationTrack> entry : other.getTracks().entrySet()){
            newTracks.put(entry.getKey(),entry.getValue());
        }
        Animation animation = new Animation(newTracks, newLength, LoopType.FALSE);
        // Because the merged animation takes other's name, Animator.isPlayingAnimation treats it
        // as other.
        animation.setName(other.name);
        return animation;
    }
}
