/*
 * Wires the two click areas of ImageChoosePickerDialog. The constructor looks up lay_image and
 * lay_camera in the inflated view, failing if either is absent, and routes debounced clicks to
 * imageClick and cameraClick. unbind detaches both listeners and drops every reference.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroza.sobelaltawfeer.R;

public class ImageChoosePickerDialog_ViewBinding implements Unbinder {
  private ImageChoosePickerDialog target;

  private View view2131230925;

  private View view2131230924;

  public ImageChoosePickerDialog_ViewBinding(ImageChoosePickerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lay_image, "method 'imageClick'");
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_camera, "method 'cameraClick'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
