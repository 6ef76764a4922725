// Stand-in for the CPX Research survey SDK (com.makeopinion:cpxresearchlib), which the Maven registry does not serve.
// Only the members the app calls; no survey is ever available, so no survey card is inserted.
package com.makeopinion.cpxresearchlib.models;

public enum SurveyPosition {
    CornerTopLeft, CornerTopRight, CornerBottomRight, CornerBottomLeft,
    SideLeftNormal, SideLeftSmall, SideRightNormal, SideRightSmall
}
