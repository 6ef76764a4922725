/*
 * Shows one tutorial page with an image, a title and text. newInstance packs these values into the
 * argument Bundle, onCreate unpacks them into fields, and onCreateView binds them to the inflated
 * page views.
 */
package com.velvevel.talk.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.talk.R;

public class PageFragment extends Fragment
{
  private int pageId ;
  private int imageResId;
  private String text;
  private String title;

  /**
   * Values travel in the argument Bundle rather than the constructor, so they survive when the
   * platform recreates the fragment through its no-argument constructor.
   */
  public static PageFragment newInstance(int pageId, String text, int imageResId, String title)
  {
    PageFragment pageFragment = new PageFragment();
    Bundle bundle = new Bundle();

    bundle.putInt("pageId", pageId);
    bundle.putString("text", text);
    bundle.putInt("image", imageResId);
    bundle.putString("title", title);

    pageFragment.setArguments(bundle);

    return pageFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Expects the arguments set by newInstance. Missing int keys fall back to 0 and missing
    // strings to null.
    this.pageId =  getArguments().getInt("pageId", 0);
    this.text = getArguments().getString("text");
    this.imageResId = getArguments().getInt("image", 0);
    this.title = getArguments().getString("title");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_tutorial_page, container, false);

    ((ImageView) view.findViewById(R.id.image)).setImageResource(imageResId);
    ((TextView) view.findViewById(R.id.title)).setText(title);
    ((TextView) view.findViewById(R.id.text)).setText(text);

    return view;
  }
}
