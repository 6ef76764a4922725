/*
 * Five event kinds, sent through cancelled, with no fields or behavior.
 */
package com.velvevel.engage.analytics;

public enum AnalyticsEvent {
    sent,
    viewed,
    clicked,
    completed,
    cancelled
}
