/*
 * Orders strings with String.compareToIgnoreCase through one shared, stateless instance; a null
 * argument on either side throws NullPointerException.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.adapter;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator<String> {
    public static final CaseInsensitiveComparator INSTANCE =
            new CaseInsensitiveComparator();

    private CaseInsensitiveComparator() {}

    @Override
    public final int compare(String o1, String o2) {
        return o1.compareToIgnoreCase(o2);
    }
}
