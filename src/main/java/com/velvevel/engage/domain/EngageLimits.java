/*
 * Final class with no members, so it holds no values or behavior.
 */
package com.velvevel.engage.domain;

public final class EngageLimits {
}
