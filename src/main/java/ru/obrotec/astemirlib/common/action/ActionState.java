package ru.obrotec.astemirlib.common.action;

/**
 * An action an ActionController can play. The duration is in ticks; -1 means it lasts until
 * stopped.
 */
public class ActionState {
    private final int duration;

    /**
     * The id and name label the state for its caller; only the duration is kept.
     */
    public ActionState(int id, String name, int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
