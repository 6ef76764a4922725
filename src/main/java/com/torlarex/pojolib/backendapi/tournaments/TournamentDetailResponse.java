/*
 * Top-level detail response that Gson fills from two JSON keys: compositeTournament becomes a
 * TournamentWrapper holding the tournament and the user's state, and leaderboard becomes the list
 * of TournamentParticipant entries.
 */
package com.torlarex.pojolib.backendapi.tournaments;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TournamentDetailResponse {
    
    public ArrayList<TournamentParticipant> getParticipantsList() {
        return participantsList;
    }
    
    public TournamentWrapper getTournamentWrapper() {
        return tournamentWrapper;
    }    
    
    public void setParticipantsList(ArrayList<TournamentParticipant> participantsList) {
        this.participantsList = participantsList;
    }
    
    public void setTournamentWrapper(TournamentWrapper tournamentWrapper) {
        this.tournamentWrapper = tournamentWrapper;
    }
    
    @SerializedName("compositeTournament")
    TournamentWrapper tournamentWrapper;
    
    /**
     * Null if the JSON has no leaderboard key.
     */
    @SerializedName("leaderboard")
    ArrayList<TournamentParticipant> participantsList;
}
