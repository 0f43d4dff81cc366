package com.dallemex.core;

import app.resource.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import identifiers.DataBindingIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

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
import java.util.List;

import app.parcel2.DataBinderMapper;
import app.parcel2.ViewDataBinding;

/**
 * Each layout's root view must carry the tag "layout/<name>_0" or binding throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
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
   * Keys are layout resource ids and values are the local constants 1 to 11. The capacity of 11
   * matches the entry count.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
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

  /**
   * Mappers returned here are also consulted, so layouts bound by the androidx base adapters need
   * no case here.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key and no constant is 0, so unknown layouts
    // return null instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An unknown layout id yields null, but a known layout without a tag throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCONFIRM: {
          // Only the "_0" tag is accepted. Any other tag is rejected, with the received value in
          // the message.
          if (!"layout/dialog_confirm_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
          }
          // Views of the layout, looked up by their binding index
          Object[] bindings = ViewDataBinding.t(view, 5, null, ConfirmDialogBindingImpl.viewsWithIds);
          Button button4 = (Button) bindings[4];
          Button button3 = (Button) bindings[3];
          TextView text2 = (TextView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          // Slot 0 is the root ConstraintLayout. Slots 4 down to 1 go to the constructor in that
          // order.
          ConfirmDialogBindingImpl binding = new ConfirmDialogBindingImpl(null, view, button4, button3, text2, text1);
          // -1L marks every dirty bit, so the first rebind refreshes all bound values.
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The root's layout tag is cleared first, then setRootTag attaches this binding to the
          // view.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_DIALOGCONFIRMPOSITIVE: {
          if (!"layout/dialog_confirm_positive_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_confirm_positive is invalid. Received: " + tag);
          }
          // The second argument is the slot count, root included: 5 means indexes 0 to 4.
          Object[] bindings = ViewDataBinding.t(view, 5, null, ConfirmDialogV2BindingImpl.viewsWithIds);
          Button button4 = (Button) bindings[4];
          Button button3 = (Button) bindings[3];
          TextView text2 = (TextView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          ConfirmDialogV2BindingImpl binding = new ConfirmDialogV2BindingImpl(null, view, button4, button3, text2, text1);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_DIALOGCONFIRMREGULARBUTTONS: {
          if (!"layout/dialog_confirm_regular_buttons_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_confirm_regular_buttons is invalid. Received: " + tag);
          }
          Object[] bindings = ViewDataBinding.t(view, 5, null, ConfirmDialogV3BindingImpl.viewsWithIds);
          Button button4 = (Button) bindings[4];
          Button button3 = (Button) bindings[3];
          TextView text2 = (TextView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          ConfirmDialogV3BindingImpl binding = new ConfirmDialogV3BindingImpl(null, view, button4, button3, text2, text1);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_DIALOGINFO: {
          if (!"layout/dialog_info_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
          }
          // Four slots: root, two texts and one button.
          Object[] bindings = ViewDataBinding.t(view, 4, null, InfoDialogBindingImpl.viewsWithIds);
          Button button3 = (Button) bindings[3];
          TextView text2 = (TextView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          InfoDialogBindingImpl binding = new InfoDialogBindingImpl(null, view, button3, text2, text1);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_DIALOGINPUTONEBUTTON: {
          if (!"layout/dialog_input_one_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_input_one_button is invalid. Received: " + tag);
          }
          Object[] bindings = ViewDataBinding.t(view, 5, null, InputOnlyDialogBindingImpl.viewsWithIds);
          Button button4 = (Button) bindings[4];
          TextView text2 = (TextView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          TextInputEditText input3 = (TextInputEditText) bindings[3];
          InputOnlyDialogBindingImpl binding = new InputOnlyDialogBindingImpl(null, view, 0);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_DIALOGINPUTTWOBUTTONS: {
          if (!"layout/dialog_input_two_buttons_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_input_two_buttons is invalid. Received: " + tag);
          }
          // Seven slots. Index 1 is an image, the texts are at 2 and 3, the edit field is at 4 and
          // the buttons are at 5 and 6.
          Object[] bindings = ViewDataBinding.t(view, 7, null, InputDialogBindingImpl.viewsWithIds);
          Button button6 = (Button) bindings[6];
          Button button5 = (Button) bindings[5];
          ImageView image1 = (ImageView) bindings[1];
          TextView text3 = (TextView) bindings[3];
          TextView text2 = (TextView) bindings[2];
          EditText edit4 = (EditText) bindings[4];
          InputDialogBindingImpl binding = new InputDialogBindingImpl(null, view, button6, button5, image1, text3, text2, edit4);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_FRAGMENTVIDEOCLOUDFLAREFRAGMENT: {
          if (!"layout/fragment_video_cloudflare_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_video_cloudflare_fragment is invalid. Received: " + tag);
          }
          Object[] bindings = ViewDataBinding.t(view, 2, null, VideoPlayerBindingImpl.viewsWithIds);
          PlayerView player1 = (PlayerView) bindings[1];
          VideoPlayerBindingImpl binding = new VideoPlayerBindingImpl(null, view, player1);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if (!"layout/fragment_video_player_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
          }
          Object[] bindings = ViewDataBinding.t(view, 3, null, VideoPlayerDialogBindingImpl.viewsWithIds);
          FloatingActionButton fab2 = (FloatingActionButton) bindings[2];
          VideoView video1 = (VideoView) bindings[1];
          VideoPlayerDialogBindingImpl binding = new VideoPlayerDialogBindingImpl(null, view, fab2, video1);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_VIEWPAGERINDICATOR: {
          if (!"layout/view_pager_indicator_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_pager_indicator is invalid. Received: " + tag);
          }
          // This layout and view_response_status build their binding straight from the view, with
          // no slot lookup or dirty-flag setup here.
          return new SplitItemBinding(view);
        }
        case  LAYOUT_VIEWPROGRESSBAR: {
          if (!"layout/view_progress_bar_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_progress_bar is invalid. Received: " + tag);
          }
          Object[] bindings = ViewDataBinding.t(view, 3, null, TextProgressBindingImpl.viewsWithIds);
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          LottieAnimationView animation2 = (LottieAnimationView) bindings[2];
          TextView text1 = (TextView) bindings[1];
          TextProgressBindingImpl binding = new TextProgressBindingImpl(null, view, layout0, text1);
          binding.dirtyFlags = -1L;
          // The root is itself a bound field, so its tag is cleared through the binding. The
          // binding is stored under DataBindingIds.dataBinding rather than through setRootTag.
          binding.progressLayout.setTag(null);
          binding.progressText.setTag(null);
          view.setTag(DataBindingIds.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_VIEWRESPONSESTATUS: {
          if (!"layout/view_response_status_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_response_status is invalid. Received: " + tag);
          }
          return new NicknameDialogBinding(view);
        }
        // Reached only if the table holds a value with no case, in which case null is returned.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // An empty array returns null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only the first view's tag is checked. Every path that does not throw
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
