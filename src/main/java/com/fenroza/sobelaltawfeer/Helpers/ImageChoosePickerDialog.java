/*
 * Bottom sheet offering two image sources, the library or the camera. It is built through
 * newInstance with the layout to show. When set up, it inflates and binds that layout and opens
 * fully expanded. Each click reports the chosen FileType to the listener, if one is set, and then
 * dismisses the sheet.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenroza.sobelaltawfeer.Models.FileType;
import com.fenroza.sobelaltawfeer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ImageChoosePickerDialog extends BottomSheetDialogFragment {

    public static final String ARG_LAYOUT = "arg_layoutId";

    private int mLayoutId;
    private OnImageTypeClickedListener mListener;

    public ImageChoosePickerDialog() {
    }

    /**
     * The layout id travels in the arguments bundle, so it survives the fragment being recreated.
     * The listener does not, so after recreation clicks only dismiss until setmListener is called
     * again.
     */
    public static ImageChoosePickerDialog newInstance(int layoutId) {
        ImageChoosePickerDialog fragment = new ImageChoosePickerDialog();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutId);
        fragment.setArguments(args);

        return fragment;
    }

    public void setmListener(OnImageTypeClickedListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLayoutId = getArguments().getInt(ARG_LAYOUT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // mLayoutId stays 0 unless the instance came through newInstance. The layout must contain
        // lay_image and lay_camera, or binding throws.
        View view = View.inflate(getContext(), mLayoutId, null);
        ButterKnife.bind(this, view);

        dialog.setContentView(view);
        // setContentView places the view inside the sheet's container, so its parent is the view
        // that carries BottomSheetBehavior. Expanding it skips the half-open peek state.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View)view.getParent());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setCanceledOnTouchOutside(true);
    }


    @OnClick(R.id.lay_image)
    public void imageClick(){
        if (mListener != null)
            mListener.onOnImageTypeClicked(FileType.ImageLibrary);
        dismiss();
    }

    @OnClick(R.id.lay_camera)
    public void cameraClick(){
        if (mListener != null)
            mListener.onOnImageTypeClicked(FileType.Camera);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface OnImageTypeClickedListener{
        void onOnImageTypeClicked(FileType fileType);
    }

}
