/*
 * Binds the letter fragment layout, which holds a single RecyclerView under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass the tree to bind. bind returns the
 * binding if letterRv is present and otherwise throws a NullPointerException naming its ID.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class FragmentLettterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView letterRv;

  private FragmentLettterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView letterRv) {
    this.rootView = rootView;
    this.letterRv = letterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLettterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLettterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching with attachToParent true is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lettter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLettterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name letterRv if it is absent.
      id = R.id.letterRv;
      RecyclerView letterRv = rootView.findViewById(id);
      if (letterRv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentLettterBinding((ConstraintLayout) rootView, letterRv);
    }
    // Only reached after the break, with id holding letterRv's ID, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
