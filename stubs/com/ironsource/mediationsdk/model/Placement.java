// Stand-in for the ironSource mediation SDK (com.ironsource.sdk:mediationsdk), which the Maven registry does not serve.
// Never created by this stand-in: no video is ever shown, so none is rewarded or clicked.
package com.ironsource.mediationsdk.model;

public class Placement {
}
