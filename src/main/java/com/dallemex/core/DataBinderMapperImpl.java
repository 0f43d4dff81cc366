/*
 * Builds view bindings for a fixed set of eleven dialog, fragment and view layouts. A static table
 * turns each layout resource id into a local code from 1 to 11. getDataBinder switches on that
 * code, checks the root view's tag against the expected "layout/<name>_0" string and constructs
 * the matching binding class. getLayoutId goes the other way, from a tag back to the resource id,
 * and convertBrIdToString names binding variable ids. collectDependencies adds the base adapters
 * mapper as the single dependency.
 */
package com.dallemex.core;

import app.resource.LayoutIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ConfirmDialogBindingImpl;
import app.ui.binding.ConfirmDialogV2BindingImpl;
import app.ui.binding.ConfirmDialogV3BindingImpl;
import app.ui.binding.InfoDialogBindingImpl;
import app.ui.binding.InputOnlyDialogBindingImpl;
import app.ui.binding.InputDialogBindingImpl;
import app.ui.binding.VideoPlayerBindingImpl;
import app.ui.binding.VideoPlayerDialogBindingImpl;
import app.ui.binding.SplitItemBinding;
import app.ui.binding.TextProgressBindingImpl;
import app.ui.binding.NicknameDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts" in getDataBinder.
   */
  private static final int LAYOUT_DIALOGCONFIRM = 1;

  private static final int LAYOUT_DIALOGCONFIRMPOSITIVE = 2;

  private static final int LAYOUT_DIALOGCONFIRMREGULARBUTTONS = 3;

  private static final int LAYOUT_DIALOGINFO = 4;

  private static final int LAYOUT_DIALOGINPUTONEBUTTON = 5;

  private static final int LAYOUT_DIALOGINPUTTWOBUTTONS = 6;

  private static final int LAYOUT_FRAGMENTVIDEOCLOUDFLAREFRAGMENT = 7;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 8;

  private static final int LAYOUT_VIEWPAGERINDICATOR = 9;

  private static final int LAYOUT_VIEWPROGRESSBAR = 10;

  private static final int LAYOUT_VIEWRESPONSESTATUS = 11;

  /**
   * Keyed by layout resource id and valued by the local codes above; filled once in the static
   * block below with eleven entries, matching the initial capacity.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    // After this put, layoutIds.get(LayoutIds.dialog_confirm) gives 1, which selects the first
    // switch case in getDataBinder.
    layoutIds.put(LayoutIds.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    layoutIds.put(LayoutIds.dialog_confirm_positive, LAYOUT_DIALOGCONFIRMPOSITIVE);
    layoutIds.put(LayoutIds.dialog_confirm_regular_buttons, LAYOUT_DIALOGCONFIRMREGULARBUTTONS);
    layoutIds.put(LayoutIds.dialog_info, LAYOUT_DIALOGINFO);
    layoutIds.put(LayoutIds.dialog_input_one_button, LAYOUT_DIALOGINPUTONEBUTTON);
    layoutIds.put(LayoutIds.dialog_input_two_buttons, LAYOUT_DIALOGINPUTTWOBUTTONS);
    layoutIds.put(LayoutIds.fragment_video_cloudflare_fragment, LAYOUT_FRAGMENTVIDEOCLOUDFLAREFRAGMENT);
    layoutIds.put(LayoutIds.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    layoutIds.put(LayoutIds.view_pager_indicator, LAYOUT_VIEWPAGERINDICATOR);
    layoutIds.put(LayoutIds.view_progress_bar, LAYOUT_VIEWPROGRESSBAR);
    layoutIds.put(LayoutIds.view_response_status, LAYOUT_VIEWRESPONSESTATUS);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one dependency mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, so the whole block is skipped and the method returns null
    // rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case needs it, so an untagged root view
      // fails with a RuntimeException even when the layout is known.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case throws IllegalArgumentException when the tag differs from the one expected for
      // its layout, so a view inflated from another layout is never passed to the wrong binding
      // class.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCONFIRM: {
          // Putting the literal first makes equals return false for any non-String tag, so such a
          // tag reaches the exception rather than a ClassCastException.
          if (!"layout/dialog_confirm_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
          }
          return new ConfirmDialogBindingImpl(component, view);
        }
        case  LAYOUT_DIALOGCONFIRMPOSITIVE: {
          if (!"layout/dialog_confirm_positive_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_confirm_positive is invalid. Received: " + tag);
          }
          return new ConfirmDialogV2BindingImpl(component, view);
        }
        case  LAYOUT_DIALOGCONFIRMREGULARBUTTONS: {
          if (!"layout/dialog_confirm_regular_buttons_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_confirm_regular_buttons is invalid. Received: " + tag);
          }
          return new ConfirmDialogV3BindingImpl(component, view);
        }
        case  LAYOUT_DIALOGINFO: {
          if (!"layout/dialog_info_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
          }
          return new InfoDialogBindingImpl(component, view);
        }
        case  LAYOUT_DIALOGINPUTONEBUTTON: {
          if (!"layout/dialog_input_one_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_input_one_button is invalid. Received: " + tag);
          }
          return new InputOnlyDialogBindingImpl(component, view);
        }
        case  LAYOUT_DIALOGINPUTTWOBUTTONS: {
          if (!"layout/dialog_input_two_buttons_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_input_two_buttons is invalid. Received: " + tag);
          }
          return new InputDialogBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTVIDEOCLOUDFLAREFRAGMENT: {
          if (!"layout/fragment_video_cloudflare_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_video_cloudflare_fragment is invalid. Received: " + tag);
          }
          return new VideoPlayerBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if (!"layout/fragment_video_player_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
          }
          return new VideoPlayerDialogBindingImpl(component, view);
        }
        case  LAYOUT_VIEWPAGERINDICATOR: {
          if (!"layout/view_pager_indicator_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_pager_indicator is invalid. Received: " + tag);
          }
          // This layout and view_response_status build their binding straight from the view.
          return new SplitItemBinding(view);
        }
        case  LAYOUT_VIEWPROGRESSBAR: {
          if (!"layout/view_progress_bar_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_progress_bar is invalid. Received: " + tag);
          }
          return new TextProgressBindingImpl(component, view);
        }
        case  LAYOUT_VIEWRESPONSESTATUS: {
          if (!"layout/view_response_status_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_response_status is invalid. Received: " + tag);
          }
          return new NicknameDialogBinding(view);
        }
        // Reached only if the table holds a code that has no case; the method then falls through
        // to return null.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read out of range.
    if(views.length == 0) {
      return null;
    }
    // For a known layout the first view must carry a tag, or a RuntimeException is thrown. Every
    // path through this overload ends by returning null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The found Integer is unboxed; for example "layout/dialog_info_0" returns
    // LayoutIds.dialog_info.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside the four keys. For example, 40 gives "count"
    // while 43 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The binding variable ids the core bindings report, by name.
   */
  private static class InnerBrLookup {
    /**
     * Held in a nested class, so this array is built the first time convertBrIdToString runs, not
     * when the outer class loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(40, "count");
      sKeys.put(41, "span");
      sKeys.put(42, "text");
    }
  }

  /**
   * Each root tag of the table above with its layout resource id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Held in a nested class, so this map is built on the first getLayoutId call with a non-null
     * tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/dialog_confirm_0", LayoutIds.dialog_confirm);
      sKeys.put("layout/dialog_confirm_positive_0", LayoutIds.dialog_confirm_positive);
      sKeys.put("layout/dialog_confirm_regular_buttons_0", LayoutIds.dialog_confirm_regular_buttons);
      sKeys.put("layout/dialog_info_0", LayoutIds.dialog_info);
      sKeys.put("layout/dialog_input_one_button_0", LayoutIds.dialog_input_one_button);
      sKeys.put("layout/dialog_input_two_buttons_0", LayoutIds.dialog_input_two_buttons);
      sKeys.put("layout/fragment_video_cloudflare_fragment_0", LayoutIds.fragment_video_cloudflare_fragment);
      sKeys.put("layout/fragment_video_player_0", LayoutIds.fragment_video_player);
      sKeys.put("layout/view_pager_indicator_0", LayoutIds.view_pager_indicator);
      sKeys.put("layout/view_progress_bar_0", LayoutIds.view_progress_bar);
      sKeys.put("layout/view_response_status_0", LayoutIds.view_response_status);
    }
  }
}
