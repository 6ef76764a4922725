package com.torlarex.utillib;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

public class ViewLifecycleUtils {

    /**
     * Finds the lifecycle owner of a view: the hosting fragment's view lifecycle owner if there is one,
     * else the enclosing {@link AppCompatActivity}, or null if none is found
     */
    public static LifecycleOwner findLifecycleOwner(View view) {
        LifecycleOwner owner;
        // When the context is not the activity itself, e.g. a ContextThemeWrapper, base contexts
        // are unwrapped. On that path no fragment lookup is tried.
        if (!(view.getContext() instanceof AppCompatActivity)) {
            Context context = view.getContext();
            while (!(context instanceof AppCompatActivity) && context instanceof ContextWrapper)
                context = ((ContextWrapper) context).getBaseContext();

            owner = context instanceof AppCompatActivity ? (LifecycleOwner) context : null;
        } else
            try {
                // findFragment throws IllegalStateException when no fragment hosts the view.
                owner = FragmentManager.findFragment(view).getViewLifecycleOwner();
            } catch (IllegalStateException e) {
                //no fragment hosts the view, fall back to the activity
                owner = (LifecycleOwner) view.getContext();
            }
        return owner;
    }
}
