/*
 * Orders AdUnitInfo entries by name, comparing both names lowercased with the device's default
 * locale.
 */
package com.fyber.offerwall

import java.util.Locale

internal object CaseInsensitiveNameComparator : (AdUnitInfo, AdUnitInfo) -> Int {
    override fun invoke(o1: AdUnitInfo, o2: AdUnitInfo): Int {
        val au1Name = o1.name.lowercase(Locale.getDefault())
        val au2Name = o2.name.lowercase(Locale.getDefault())
        return au1Name.compareTo(au2Name)
    }
}
