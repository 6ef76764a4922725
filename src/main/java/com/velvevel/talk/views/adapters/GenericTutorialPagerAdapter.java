/*
 * Supplies tutorial pages to a pager by building resource names from a tutorial name and a 1-based
 * page number and resolving them at runtime. For each position it looks up a title string, a
 * description string and a drawable, and passes them to PageFragment.newInstance. The page count
 * is whatever the caller passes, so matching resources must exist for every page up to it.
 */
package com.velvevel.talk.views.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;

import com.velvevel.talk.fragments.PageFragment;
import com.velvevel.talk.utils.AppLogger;

public class GenericTutorialPagerAdapter extends androidx.legacy.app.FragmentPagerAdapter {
    FragmentManager fragmentManager;
    Context context;
    int count;
    Resources resources;
    String packageName;
    String tutorialName;

    public GenericTutorialPagerAdapter(FragmentManager fm, Context c, String tutorialName, int numberOfTabs) {
        super(fm);
        this.fragmentManager = fm;
        this.context = c;
        this.packageName = c.getPackageName();
        this.resources = c.getResources();
        this.count = numberOfTabs;
        this.tutorialName = tutorialName;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Resource names count from 1: position 0 of a tutorial named "intro" looks up
        // intro_title_1, intro_description_1 and intro_tutorial_1.
        int id = position + 1;
        int stringResourceForTitle = resources.getIdentifier(tutorialName + "_title_" + id,
                "string", packageName);
        int stringResourceForDescription = resources.getIdentifier(tutorialName + "_description_" + id,
                "string", packageName);
        int imageResourceLocation = resources.getIdentifier(tutorialName + "_tutorial_" + id,
                "drawable", packageName);
        AppLogger.debug("GenericTutorialPagerAdapter", "titleResId:" + stringResourceForTitle
                + " descriptionResId:" + stringResourceForDescription + " imageResId:"
                + imageResourceLocation + " tutorialName:" + tutorialName + " numberOfTabs:"
                + count + " id:" + id);
        // getIdentifier returns 0 for a name it cannot find; getString(0) then throws
        // Resources.NotFoundException, while a missing drawable is passed on to the fragment as 0.
        return PageFragment.newInstance(
                position, resources.getString(stringResourceForDescription),
                imageResourceLocation, resources.getString(stringResourceForTitle));
    }
}
