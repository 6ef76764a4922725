/*
 * Snapshot of an account's tournament ticket state: the ticket count, whether advertisements are
 * available, whether any tournament is active, the joined and winner totals, and the nearest start
 * time. Primitive fields default to 0 or false when not set, while the nearest start time is a
 * boxed Long that stays null. toString prints every field for logging.
 */
package com.torlarex.pojolib.backendapi.tournaments;

public class TicketsInfo {
    
    public String getAccountId() {
        return accountId;
    }
    
    /**
     * This boolean getter uses the get prefix, while the active-tournaments flag is read through
     * hasActiveTournaments instead.
     */
    public boolean getAvailableAdvertisements() {
        return availableAdvertisements;
    }
    
    public int getAvailableTickets() {
        return availableTickets;
    }
    
    /**
     * May return null when no start time was set; unboxing the result into a long would then throw
     * NullPointerException.
     */
    public Long getNearestTournamentStartTime() {
        return nearestTournamentStartTime;
    }
    
     public int getTotalJoinedCount() {
        return totalJoinedCount;
    }
    
    public int getTotalWinnerCount() {
        return totalWinnerCount;
    }
    
    public boolean hasActiveTournaments() {
        return activeTournaments;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    
    public void setActiveTournaments(boolean activeTournaments) {
        this.activeTournaments = activeTournaments;
    }
    
    public void setAvailableAdvertisements(boolean availableAdvertisements) {
        this.availableAdvertisements = availableAdvertisements;
    }
    
    public void setAvailableTickets(int availableTickets) {
        this.availableTickets = availableTickets;
    }
    
    public void setNearestTournamentStartTime(Long nearestTournamentStartTime) {
        this.nearestTournamentStartTime = nearestTournamentStartTime;
    }
    
    public void setTotalJoinedCount(int totalJoinedCount) {
        this.totalJoinedCount = totalJoinedCount;
    }
    
    public void setTotalWinnerCount(int totalWinnerCount) {
        this.totalWinnerCount = totalWinnerCount;
    }
    
    @Override
    public String toString() {
        // String concatenation renders a null accountId or nearestTournamentStartTime as the text
        // null instead of throwing; fields appear in their declaration order.
        return "TicketsInfo" + "{"
            + "accountId='" + accountId + "'"
            + ", availableTickets=" + availableTickets
            + ", availableAdvertisements=" + availableAdvertisements
            + ", activeTournaments=" + activeTournaments
            + ", totalJoinedCount=" + totalJoinedCount
            + ", totalWinnerCount=" + totalWinnerCount
            + ", nearestTournamentStartTime=" + nearestTournamentStartTime
            + "}";
    }
    
    private String accountId;
    private int availableTickets;
    private boolean availableAdvertisements;
    private boolean activeTournaments;
    private int totalJoinedCount;
    private int totalWinnerCount;
    private Long nearestTournamentStartTime;
    
}
