/*
 * Callback that receives the domain chosen after the availability check.
 */
package com.torlarex.domaincheck;

public interface DomainCallback {
    void onDomainSelected(String domain);
}
