/*
 * A single summary row for the awards list holding locked, unlocked and total award counts. Its
 * identifier is always the constant "STATS", so two instances differ in equals and hashCode only
 * by their counts. The counts are set independently, and nothing here checks that they add up.
 */
package com.velvevel.talk.pojos.awards;

public class WoowAwardsCategoriesStats implements ShowableInAwardsList {

    private int lockedAwards;
    private int unlockedAwards;
    private int totalAwards;

    private String identifier;

    public WoowAwardsCategoriesStats() {
        super();

        lockedAwards = 0;
        unlockedAwards = 0;
        // The total starts at 1, not 0, until setTotalAwards replaces it.
        totalAwards = 1;
    }

    @Override
    public String getIdentifier() {
        if (identifier == null) {
            // No type suffix is appended, unlike item and category identifiers, so every stats
            // entry gets the same identifier.
            identifier = ShowableItemType.STATS.name();
        }
        return identifier;
    }

    @Override
    public ShowableItemType getShowableItemType() {
        return ShowableItemType.STATS;
    }

    public void setLockedAwards(int lockedAwards) {
        this.lockedAwards = lockedAwards;
    }

    public void setTotalAwards(int totalAwards) {
        this.totalAwards = totalAwards;
    }

    public void setUnlockedAwards(int unlockedAwards) {
        this.unlockedAwards = unlockedAwards;
    }

    public int getLockedAwards() {
        return lockedAwards;
    }

    public int getTotalAwards() {
        return totalAwards;
    }

    public int getUnlockedAwards() {
        return unlockedAwards;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WoowAwardsCategoriesStats that = (WoowAwardsCategoriesStats) o;

        if (lockedAwards != that.lockedAwards) return false;
        if (totalAwards != that.totalAwards) return false;
        if (unlockedAwards != that.unlockedAwards) return false;
        // The counts decide equality; the identifier comparison always matches between two stats
        // objects.
        return getIdentifier().equals(that.getIdentifier());
    }

    @Override
    public int hashCode() {
        int result = getIdentifier().hashCode();
        result = 31 * result + lockedAwards;
        result = 31 * result + totalAwards;
        result = 31 * result + unlockedAwards;
        return result;
    }
}
