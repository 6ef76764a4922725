/*
 * Ordered host names tried after the default domain fails to resolve.
 */
package com.torlarex.domaincheck;

public class DomainList {

    public static final String[] fallbackDomains = new String[]{
            "fallback-domain.example"
    };
}
