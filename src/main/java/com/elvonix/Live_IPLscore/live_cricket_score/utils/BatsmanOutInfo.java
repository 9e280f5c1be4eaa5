package com.elvonix.Live_IPLscore.live_cricket_score.utils;

import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelBigScoreCard.Scorecard.Teams;

import java.util.Iterator;
import java.util.List;

/**
 * A batsman with no out info has not batted yet.
 */
public class BatsmanOutInfo {

    /**
     * The names of those who have not batted, comma separated, or "" when everyone has.
     */
    public String batsmanYetToBat(List<Teams.Batsman> batsmen) {
        StringBuilder names = new StringBuilder();
        for (Teams.Batsman batsman : batsmen) {
            if (yetToBat(batsman)) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(batsman.getName());
            }
        }
        return names.toString();
    }

    /**
     * Removes those who have not batted from the list itself.
     */
    public void rearrangeBatsmanListSize(List<Teams.Batsman> batsmen) {
        Iterator<Teams.Batsman> iterator = batsmen.iterator();
        while (iterator.hasNext()) {
            if (yetToBat(iterator.next())) {
                iterator.remove();
            }
        }
    }

    private boolean yetToBat(Teams.Batsman batsman) {
        return batsman.getOutInfo() == null || batsman.getOutInfo().isEmpty();
    }
}
