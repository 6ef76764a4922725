/*
 * Holds one shared Zxcvbn instance that warmUp creates and reset clears; measureScore uses it and
 * returns 0 whenever none exists.
 */
package com.velvevel.talk.utils;

import com.nulabinc.zxcvbn.Zxcvbn;

public class PasswordStrengthChecker {
    private static Zxcvbn zxcvbn;

    public static void reset() {
        zxcvbn = null;
    }

    public static void warmUp() {
        if (zxcvbn == null) {
            zxcvbn = new Zxcvbn();
            // A throwaway measurement pays the first-use cost before any real password is scored.
            zxcvbn.measure("q");
        }
    }

    public static int measureScore(String password) {
        // Local copy, since reset() may clear the field in the meantime
        Zxcvbn checker = zxcvbn;
        if (checker == null) {
            // Indistinguishable from the lowest real score.
            return 0;
        }
        return checker.measure(password).getScore();
    }
}
