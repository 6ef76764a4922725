/*
 * A self-typed UpdateNotifier that declares no fields or methods of its own.
 */
package com.velvevel.talk.pojos.views.settings;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class GeneralSettings extends UpdateNotifier<GeneralSettings> {
}
