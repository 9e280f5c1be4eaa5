/*
 * Maps a numeric team id, given as a string, to a drawable logo resource. Any id without its own
 * case falls back to a default logo.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.utils;

import com.elvonix.Live_IPLscore.live_cricket_score.R;

public class MyResourceManager {

    public static int getResource(String teamId) {
        // A null id stays 0, which has no case of its own, so it gets the default logo.
        int id = 0;
        if(teamId!=null) {
             // Integer.parseInt throws NumberFormatException for text that is not a number, such
             // as "12a". Leading zeros and a sign are accepted, so "07" parses to 7 and returns
             // logo_7.
             id = Integer.parseInt(teamId);
        }

        switch (id) {
            case 1: return R.drawable.logo_1;
            case 3: return R.drawable.logo_3;
            case 4: return R.drawable.logo_4;
            case 5: return R.drawable.logo_5;
            case 6: return R.drawable.logo_6;
            case 7: return R.drawable.logo_7;
            case 8: return R.drawable.logo_8;
            case 9: return R.drawable.logo_9;
            case 11: return R.drawable.logo_11;
            case 12: return R.drawable.logo_12;
            case 15: return R.drawable.logo_15;
            case 16: return R.drawable.logo_16;
            case 41: return R.drawable.logo_41;
            case 42: return R.drawable.logo_42;
            case 43: return R.drawable.logo_43;
            case 44: return R.drawable.logo_44;
            case 45: return R.drawable.logo_45;
            case 47: return R.drawable.logo_47;
            case 48: return R.drawable.logo_48;
            case 50: return R.drawable.logo_50;
            case 52: return R.drawable.logo_52;
            case 54: return R.drawable.logo_54;
            case 132: return R.drawable.logo_132;
            case 133: return R.drawable.logo_133;
            case 135: return R.drawable.logo_135;
            case 154: return R.drawable.logo_154;
            case 163: return R.drawable.logo_163;
            case 164: return R.drawable.logo_164;
            case 165: return R.drawable.logo_165;
            case 166: return R.drawable.logo_166;
            case 167: return R.drawable.logo_167;
            case 181: return R.drawable.logo_181;
            case 182: return R.drawable.logo_182;

            // Ids with no case of their own reach this line, for example 2, 10, 46 or any negative
            // value.
            default: return R.drawable.default_logo;
        }
    }
}
