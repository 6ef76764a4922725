/*
 * Declares two public integer constants whose values are 1 and 3.
 */
package com.velvevel.talk.tournaments;

public class TournamentCodes {
    public static final int CODE_ONE = 1;
    public static final int CODE_THREE = 3;
}
