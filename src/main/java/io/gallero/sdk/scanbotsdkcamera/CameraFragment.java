package io.gallero.sdk.scanbotsdkcamera;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.camera3.CameraView;
import app.camera3.CameraHost2;

/**
 * A fragment that starts and controls a CameraView.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CameraFragment extends Fragment {

  // CameraView shown by this fragment
  public CameraView cameraView;

  // CameraHost used by this fragment
  public CameraHost2 cameraHost;

  /**
   * cameraHost may be assigned before the view is built and is then kept.
   */
  public CameraFragment() {
    super();
    cameraView = null;
    cameraHost = null;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A new CameraView every call, but an existing cameraHost is reused.
    cameraView = new CameraView(getActivity());
    if (cameraHost == null) {
      cameraHost = new CameraHost2(getActivity());
    }
    cameraView.setCameraHost(cameraHost);

    return cameraView;
  }

  /**
   * Requires the view from onCreateView(); before that cameraView is null.
   */
  @Override public final void onPause() {
    cameraView.onPause();
    super.onPause();
  }

    @Override
    public final void onResume() {
        super.onResume();
        this.cameraView.onResume();
    }
}
