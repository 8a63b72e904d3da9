/*
 * Orders strings ignoring case, then breaks ties with the case-sensitive natural order, so strings
 * that differ only in case still get a fixed order. For example, "abc" and "ABC" tie at first, and
 * "ABC" then sorts first because 'A' is less than 'a'.
 */
package com.valtazo.musiccallplayer;

import java.util.Comparator;

final class CaseInsensitiveStringComparator implements
        Comparator<String> {

    public int compareIgnoringCase(String string1, String string2) {
        int comparisonResult = String.CASE_INSENSITIVE_ORDER.compare(string1,
                string2);

        if (comparisonResult == 0) {
            comparisonResult = string1.compareTo(string2);
        }
        return comparisonResult;
    }

    public int compare(String object0, String object1) {
        return compareIgnoringCase(object0, object1);
    }
}
