/*
 * Maps four platform constants to the fixed wire numbers 0 to 3 and supplies an enum ProtoAdapter
 * built from them.
 */
package com.velvevel.talk.protos.projecttracker;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Component implements WireEnum {
    Android(0),
    
    iOS(1),
    
    Mac(2),
    
    Windows(3);
    
    public static final ProtoAdapter<Component> ADAPTER = ProtoAdapter.newEnumAdapter(Component.class);
    
    private final int value;
    
    private Component(int value) {
        this.value = value;
    }
    
    /**
     * Reverse of getValue, used when decoding. Any number outside 0 to 3 yields null instead of
     * throwing, so callers must handle null.
     */
    public static Component fromValue(int value) {
        switch (value) {
            case 0: return Android;
            case 1: return iOS;
            case 2: return Mac;
            case 3: return Windows;
            default: return null;
        }
    }
    
    @Override
    public int getValue() {
        return value;
    }
}
