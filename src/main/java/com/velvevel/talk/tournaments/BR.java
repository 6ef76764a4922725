package com.velvevel.talk.tournaments;

/**
 * Ids of the data-binding variables of the tournament layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int state = 2;

  public static final int tournament = 3;

  public static final int viewModel = 4;
}
