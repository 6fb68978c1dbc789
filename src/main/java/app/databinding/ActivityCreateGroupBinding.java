/*
 * Binds the activity_create_group layout to typed fields for its app bar, create button and
 * recipient RecyclerView. Callers either use inflate, which builds the tree and delegates to bind,
 * or call bind on a tree they already hold. bind checks the three ids in order and throws a
 * NullPointerException naming the first absent one. A successful instance therefore always has
 * every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drareren.fenvebex.agm2022.R;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton createGroupButton;

  @NonNull
  public final RecyclerView recipientList;

  private ActivityCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton createGroupButton,
      @NonNull RecyclerView recipientList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createGroupButton = createGroupButton;
    this.recipientList = recipientList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns the root itself. Passing attachToParent true with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that was not found.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Declared type AppCompatButton: the view with id buttonCreateGroup must be that class or a
      // subclass, otherwise the implicit cast on assignment throws ClassCastException.
      id = R.id.buttonCreateGroup;
      AppCompatButton createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      // recipientList comes from id recycleViewRecipientSelector. It is looked up last, so it is
      // reported only when the other two ids exist.
      id = R.id.recycleViewRecipientSelector;
      RecyclerView recipientList = ViewBindings.findChildViewById(rootView, id);
      if (recipientList == null) {
        break missingId;
      }

      return new ActivityCreateGroupBinding((LinearLayout) rootView, appBarLayout,
          createGroupButton, recipientList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
