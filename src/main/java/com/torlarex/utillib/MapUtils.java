package com.torlarex.utillib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {

    /**
     * @param map the source map, must not be null
     * @return a new list holding the map's values in its iteration order
     */
    public static <K, V> List<V> valuesToList(Map<K, V> map) {
        return new ArrayList<>(map.values());
    }
}
