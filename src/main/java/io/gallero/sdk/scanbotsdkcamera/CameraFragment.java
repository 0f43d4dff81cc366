package io.gallero.sdk.scanbotsdkcamera;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.y_2;

import app.camera3.CameraView;
import app.camera3.CameraHost2;

/**
 * A fragment that starts and controls a CameraView.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CameraFragment extends y_2 {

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
  public final View L(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A new CameraView every call, but an existing cameraHost is reused.
    cameraView = new CameraView(s());
    if (cameraHost == null) {
      cameraHost = new CameraHost2(s());
    }
    cameraView.setCameraHost(cameraHost);

    return cameraView;
  }

  /**
   * Requires the view from L(); before that cameraView is null.
   */
  @Override public final void R() {
    cameraView.onPause();
    D=true;
  }

    @Override
    public final void U() {
        D = true;
        this.cameraView.onResume();
    }
}
