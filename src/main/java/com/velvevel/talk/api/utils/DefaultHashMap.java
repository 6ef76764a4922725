/*
 * HashMap whose get returns a fallback value, fixed at construction, instead of null.
 */
package com.velvevel.talk.api.utils;

import java.util.HashMap;

public class DefaultHashMap<K, V> extends HashMap<K, V>
{
    private V default_value_ = null;

    @Override
    public V get(Object o)
    {
        V value = super.get(o);
        // A missing key and a key mapped to null both yield the fallback. The no-argument
        // constructor leaves the fallback null, so get then acts as in a plain HashMap.
        if (value == null)
        {
            return default_value_;
        }
        return value;
    }

    public DefaultHashMap(V default_value)
    {
        super();
        default_value_ = default_value;
    }

    public DefaultHashMap()
    {
        super();
    }
}
