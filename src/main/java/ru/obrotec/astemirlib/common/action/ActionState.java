package ru.obrotec.astemirlib.common.action;

/**
 * An action an ActionController can play. The duration is in ticks; -1 means it lasts until
 * stopped.
 */
public class ActionState {
    private final int id;
    private final String name;
    private final int duration;

    public ActionState(int id, String name, int duration) {
        this.id = id;
        this.name = name;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }
}
