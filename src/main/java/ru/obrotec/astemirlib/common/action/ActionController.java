package ru.obrotec.astemirlib.common.action;

import net.minecraft.world.entity.Entity;

/**
 * Plays at most one of its states at a time. When the owner is an Entity, a state with a duration
 * of 0 or more is over once the owner's tick count passes the start tick plus that duration.
 */
public class ActionController {
    private final ActionListener owner;
    private ActionState current;
    private int startTick;

    private ActionController(ActionListener owner) {
        this.owner = owner;
    }

    /**
     * Only stores the owner, so it can be called while the owner is still being constructed.
     */
    public static ActionController create(ActionListener owner, String name, ActionState... states) {
        return new ActionController(owner);
    }

    /**
     * Replaces whatever plays now.
     */
    public void playAction(ActionState state) {
        current = state;
        startTick = owner instanceof Entity entity ? entity.f_19797_ : 0;
    }

    public void stopAction() {
        current = null;
    }

    /**
     * The playing state, or null when none plays or the played one is over.
     */
    private ActionState getCurrentAction() {
        if (current != null && current.getDuration() >= 0 && owner instanceof Entity entity && entity.f_19797_ > startTick + current.getDuration()) {
            current = null;
        }
        return current;
    }

    public boolean is(ActionState state) {
        return getCurrentAction() == state;
    }
}
