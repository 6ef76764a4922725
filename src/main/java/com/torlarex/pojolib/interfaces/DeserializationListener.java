package com.torlarex.pojolib.interfaces;

/**
 * Implemented by POJOs that finish their state after Gson has filled them.
 * GsonDeserializationCompleteListenerTypeAdapterFactory calls it once the object is fully read.
 */
public interface DeserializationListener {

    void onDeserializationComplete();

}
