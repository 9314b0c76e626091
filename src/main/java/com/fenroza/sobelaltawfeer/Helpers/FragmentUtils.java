/*
 * Finds the object a fragment should report to, trying the parent fragment first and the host
 * activity second. When neither implements the requested type, it throws ClassCastException naming
 * the class it checked.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import androidx.fragment.app.Fragment;

public class FragmentUtils {

    public static <T> T getParent(Fragment fragment, Class<T> tClass) {
        Fragment parentFragment = fragment.getParentFragment();
        if (tClass.isInstance(parentFragment)) {
            return tClass.cast(parentFragment);
        }

        if (tClass.isInstance(fragment.getActivity())) {
            return tClass.cast(fragment.getActivity());
        }

        String fragmentTag = parentFragment != null ? parentFragment.getClass().getName() : fragment.getActivity().getClass().getName();
        throw new ClassCastException(fragmentTag + " must implement " + tClass.getName());
    }
}
