/*
 * Holds the six named views of the list_item_chat_weather layout (a bottom margin View, a
 * RelativeLayout and four TextViews) as final fields and offers static ways to get a binding by
 * inflating that layout or by wrapping a view already inflated from it. Every inflate and bind
 * overload ends in ViewDataBinding with the fixed id R.layout.list_item_chat_weather, and uses
 * DataBindingUtil's default component when none is passed. Whatever subclass the library creates
 * must pass the views in the constructor's declared order.
 */
package com.meltelor.danaai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltelor.danaai.R;

/**
 * Data binding for list_item_chat_weather: the views that its users reach by name.
 */
public abstract class ListItemChatWeatherBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View bottomMargin;

  /**
   * Final and assigned once in the constructor, like every view field here.
   */
  @NonNull
  public final android.widget.RelativeLayout rlWeather;

  @NonNull
  public final android.widget.TextView tvCity;

  @NonNull
  public final android.widget.TextView tvDegree;

  @NonNull
  public final android.widget.TextView tvWeather;

  @NonNull
  public final android.widget.TextView tvWindHumidity;

  /**
   * Subclass-only: the six views must arrive in exactly this order, because each parameter is
   * stored straight into the field of the same name.
   */
  protected ListItemChatWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMargin,
      android.widget.RelativeLayout rlWeather,
      android.widget.TextView tvCity,
      android.widget.TextView tvDegree,
      android.widget.TextView tvWeather,
      android.widget.TextView tvWindHumidity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.rlWeather = rlWeather;
    this.tvCity = tvCity;
    this.tvDegree = tvDegree;
    this.tvWeather = tvWeather;
    this.tvWindHumidity = tvWindHumidity;
  }

  @NonNull
  public static ListItemChatWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the root is not added to root, which
    // only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChatWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component and the fixed layout id go to the library's inflation.
    return ViewDataBinding.<ListItemChatWeatherBinding>inflateInternal(inflater, R.layout.list_item_chat_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChatWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatWeatherBinding>inflateInternal(inflater, R.layout.list_item_chat_weather, null, false, component);
  }

  public static ListItemChatWeatherBinding bind(@NonNull View view) {
    // Binds an existing view from list_item_chat_weather instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library return the binding class that matches this layout.
    return (ListItemChatWeatherBinding)bind(component, view, R.layout.list_item_chat_weather);
  }
}
