/*
 * Holds a player rankings model object and a raw rankings string, each with its own getter and
 * setter and no link between them.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.utils;

import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelPlayerRankings;

public class PlayerRankingsData {

    private ModelPlayerRankings playerRankings;
    /**
     * Both fields start as null until their setters are called.
     */
    private String rankingsData;

    public String getRankingsData() {
        return rankingsData;
    }

    public void setRankingsData(String rankingsData) {
        this.rankingsData = rankingsData;
    }

    public ModelPlayerRankings getPlayerRankings() {
        return playerRankings;
    }

    public void setPlayerRankings(ModelPlayerRankings playerRankings) {
        this.playerRankings = playerRankings;
    }
}
