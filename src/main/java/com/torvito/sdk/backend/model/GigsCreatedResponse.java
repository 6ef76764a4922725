// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The result a gig page reports after a submission.
package com.torvito.sdk.backend.model;

public class GigsCreatedResponse {
    public String submitted_id;
    public boolean automated;
}
