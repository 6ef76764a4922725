// Stand-in for the CPX Research survey SDK (com.makeopinion:cpxresearchlib), which the Maven registry does not serve.
// Only the members the app calls; no survey is ever available, so no survey card is inserted.
package com.makeopinion.cpxresearchlib.models;

public class CPXCardConfiguration {
    private CPXCardConfiguration() {
    }

    public static class Builder {
        public Builder accentColor(int color) {
            return this;
        }

        public Builder backgroundColor(int color) {
            return this;
        }

        public Builder starColor(int color) {
            return this;
        }

        public Builder inactiveStarColor(int color) {
            return this;
        }

        public Builder cornerRadius(float radius) {
            return this;
        }

        public Builder paddingHorizontal(float padding) {
            return this;
        }

        public CPXCardConfiguration build() {
            return new CPXCardConfiguration();
        }
    }
}
