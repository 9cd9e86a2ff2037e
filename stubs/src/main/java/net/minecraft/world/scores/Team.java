// Stand-in for Minecraft's net.minecraft.world.scores.Team (not the real class).
package net.minecraft.world.scores;

public abstract class Team {
    public enum Visibility { ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }

    /** isAlliedTo */
    public boolean m_83536_(Team team) {
        return team != null && this == team;
    }

    /** getNameTagVisibility */
    public abstract Visibility m_7470_();

    /** canSeeFriendlyInvisibles */
    public abstract boolean m_6259_();
}
