/*
 * Pairs a Tournament with the TournamentUser state for it; Gson reads the tournament from the key
 * tournament and the user part from the key user. It arrives as compositeTournament in
 * TournamentDetailResponse.
 */
package com.torlarex.pojolib.backendapi.tournaments;

import com.google.gson.annotations.SerializedName;

public class TournamentWrapper {
    public Tournament getTournament() {
        return tournament;
    }

    public TournamentUser getTournamentUser() {
        return tournamentUser;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    public void setTournamentUser(TournamentUser tournamentUser) {
        this.tournamentUser = tournamentUser;
    }

    protected Tournament tournament;

    @SerializedName("user")
    protected TournamentUser tournamentUser;
}
