// Stand-in for the CPX Research survey SDK (com.makeopinion:cpxresearchlib), which the Maven registry does not serve.
// Only the members the app calls; no survey is ever available, so no survey card is inserted.
package com.makeopinion.cpxresearchlib;

import android.app.Activity;
import android.view.ViewGroup;

import com.makeopinion.cpxresearchlib.models.CPXCardConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXConfiguration;

public class CPXResearch {
    /** The Kotlin companion object, as Java callers see it. */
    public static final Companion Companion = new Companion();

    private final CPXConfiguration configuration;

    private CPXResearch(CPXConfiguration configuration) {
        this.configuration = configuration;
    }

    public static final class Companion {
        private Companion() {
        }

        public CPXResearch init(CPXConfiguration configuration) {
            return new CPXResearch(configuration);
        }
    }

    /** No survey is available, so no card is added to the container. */
    public void insertCPXResearchCardsIntoContainer(Activity activity, ViewGroup container, CPXCardConfiguration configuration) {
    }
}
