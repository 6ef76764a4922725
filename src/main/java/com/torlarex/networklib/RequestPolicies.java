/*
 * Immutable triple of dependency, security and duplicate policies read by PolicyRequestQueue; the
 * constructor takes them in that order, which differs from the field order. Any of them may be
 * null: the queue then treats a null dependency as none, a null security policy as normal, and a
 * null duplicate policy as no duplicate rule.
 */
package com.torlarex.networklib;

import com.torlarex.networklib.pojos.enums.requestpolicies.DuplicatePolicy;
import com.torlarex.networklib.pojos.enums.requestpolicies.RequestDependency;
import com.torlarex.networklib.pojos.enums.requestpolicies.SecurityPolicy;

public class RequestPolicies {
    private final DuplicatePolicy duplicatePolicy;
    private final RequestDependency dependencyPolicy;
    private final SecurityPolicy securityPolicy;

    public RequestPolicies(RequestDependency dependency, SecurityPolicy security, DuplicatePolicy duplicate){
        this.duplicatePolicy = duplicate;
        this.dependencyPolicy = dependency;
        this.securityPolicy = security;
    }

    public RequestDependency getDependencyPolicy() {
        return dependencyPolicy;
    }

    public DuplicatePolicy getDuplicatePolicy() {
        return duplicatePolicy;
    }

    public SecurityPolicy getSecurityPolicy() {
        return securityPolicy;
    }
}
