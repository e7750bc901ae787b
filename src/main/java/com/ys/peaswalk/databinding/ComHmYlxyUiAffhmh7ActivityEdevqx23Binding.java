/*
 * Exposes the views of layout _com_hm_ylxy_ui_affhmh7_activity_edevqx23 through one object. Either
 * inflate overload inflates the layout and hands its root to bind. bind finds the tv_text TextView
 * and stores it next to the root, which getRoot returns to callers.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class ComHmYlxyUiAffhmh7ActivityEdevqx23Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ComHmYlxyUiAffhmh7ActivityEdevqx23Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComHmYlxyUiAffhmh7ActivityEdevqx23Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComHmYlxyUiAffhmh7ActivityEdevqx23Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, because the inflater is told not to attach. The
    // manual addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout._com_hm_ylxy_ui_affhmh7_activity_edevqx23, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComHmYlxyUiAffhmh7ActivityEdevqx23Binding bind(@NonNull View rootView) {
    // Breaks out to the error below when the text view is missing.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ComHmYlxyUiAffhmh7ActivityEdevqx23Binding((LinearLayout) rootView, textView);
    }
    // Resolves the integer ID to its resource name so the error text says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
