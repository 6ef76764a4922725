/*
 * Describes one tournament: the game it is played in, its start and finish times, its participant
 * count and cap, and whether it is a super tournament with a spot amount. Gson fills it from JSON
 * by field name, except gameImage, which is read from teaserUrl. Fields are protected, so code in
 * the package and subclasses can reach them directly. It sits inside TournamentWrapper alongside
 * the current user's state.
 */
package com.torlarex.pojolib.backendapi.tournaments;

import com.google.gson.annotations.SerializedName;

public class Tournament {
    public long getFinishTime() {
        return finishTime;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getGameName() {
        return gameName;
    }

    public String getId() {
        return id;
    }

    public int getMaxParticipants() {
        return maxParticipants;
    }

    public int getParticipants() {
        return participants;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSuperTournamentSpotAmount() {
        return superTournamentSpotAmount;
    }

    public boolean isSuperTournament() {
        return superTournament;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxParticipants(int maxParticipants) {
        this.maxParticipants = maxParticipants;
    }

    public void setParticipants(int participants) {
        this.participants = participants;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSuperTournament(boolean superTournament) {
        this.superTournament = superTournament;
    }

    public void setSuperTournamentSpotAmount(int superTournamentSpotAmount) {
        this.superTournamentSpotAmount = superTournamentSpotAmount;
    }

    /**
     * Primitive fields default to 0 or false when the key is absent from the JSON, so a missing
     * finish time cannot be told apart from zero.
     */
    protected long finishTime;
    protected String gameId;
    protected String gameName;
    protected int participants;
    protected long startTime;
    protected boolean superTournament;
    protected int superTournamentSpotAmount;
    protected int maxParticipants;
    protected String id;

    /**
     * The getter and setter keep the name gameImage; only the JSON key differs.
     */
    @SerializedName("teaserUrl")
    protected String gameImage;

}
