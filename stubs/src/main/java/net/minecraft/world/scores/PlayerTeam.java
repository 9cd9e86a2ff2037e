// Stand-in for Minecraft's net.minecraft.world.scores.PlayerTeam (not the real class): name-tag visibility and
// whether members see friendly invisibles, as plain state.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    private Visibility nameTagVisibility = Visibility.ALWAYS;
    private boolean seeFriendlyInvisibles = true;

    /** setNameTagVisibility */
    public void m_83346_(Visibility visibility) {
        this.nameTagVisibility = visibility;
    }

    /** setSeeFriendlyInvisibles */
    public void m_83362_(boolean see) {
        this.seeFriendlyInvisibles = see;
    }

    @Override
    public Visibility m_7470_() {
        return nameTagVisibility;
    }

    @Override
    public boolean m_6259_() {
        return seeFriendlyInvisibles;
    }
}
