package com.meltelor.danaai;

/**
 * Variable ids of the app's data-binding layouts, numbered as the tree's DataBinderMapperImpl
 * (InnerBrLookup) and the bindings' setVariable name them.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int clickListener = 2;

  public static final int onClick = 3;
}
