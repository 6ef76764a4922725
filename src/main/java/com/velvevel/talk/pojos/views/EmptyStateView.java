/*
 * A bare update notifier with no state or methods of its own.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class EmptyStateView extends UpdateNotifier<EmptyStateView> {
}
