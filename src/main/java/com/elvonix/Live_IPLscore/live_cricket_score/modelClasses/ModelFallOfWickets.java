package com.elvonix.Live_IPLscore.live_cricket_score.modelClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * One innings' fall of wickets ("tfallofwks"), read by MyDeserializer from an array or one string.
 */
public class ModelFallOfWickets {

    private List<String> tfallofwks;

    public ModelFallOfWickets(ArrayList<String> tfallofwks) {
        this.tfallofwks = tfallofwks;
    }

    public List<String> getTotalFallOfWickets() {
        return tfallofwks;
    }
}
