/*
 * Wraps the fragment_program_moment layout, a SwipeRefreshLayout root holding two parallel
 * sections for current and upcoming events. Each section has a container, an ExpandableLayout, an
 * expand-indicator image, a RecyclerView and an error-hint text view. inflate builds the tree and
 * passes its root to bind. bind resolves the ten children by id in field order and reuses the root
 * as swipeRefresh. It returns the binding only when every lookup succeeds and otherwise throws,
 * naming the first missing id. Only the three-argument inflate exists, so callers always supply
 * the parent and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ProgramMomentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout containerCurrentEvents;

  @NonNull
  public final LinearLayout containerUpcomingEvents;

  @NonNull
  public final ExpandableLayout expandableLayoutCurrentEvents;

  @NonNull
  public final ExpandableLayout expandableLayoutUpcomingEvents;

  @NonNull
  public final ImageView imageViewCurrentEventsExpandIndicator;

  @NonNull
  public final ImageView imageViewUpcomingEventsExpandIndicator;

  @NonNull
  public final RecyclerView recyclerViewCurrentEvents;

  @NonNull
  public final RecyclerView recyclerViewUpcomingEvents;

  /**
   * The same object as getRoot(), so refresh settings can be set through either.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewCurrentEventsErrorHint;

  @NonNull
  public final TextView textViewUpcomingEventsErrorHint;

  private ProgramMomentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout containerCurrentEvents, @NonNull LinearLayout containerUpcomingEvents,
      @NonNull ExpandableLayout expandableLayoutCurrentEvents,
      @NonNull ExpandableLayout expandableLayoutUpcomingEvents,
      @NonNull ImageView imageViewCurrentEventsExpandIndicator,
      @NonNull ImageView imageViewUpcomingEventsExpandIndicator,
      @NonNull RecyclerView recyclerViewCurrentEvents,
      @NonNull RecyclerView recyclerViewUpcomingEvents, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewCurrentEventsErrorHint,
      @NonNull TextView textViewUpcomingEventsErrorHint) {
    this.rootView = rootView;
    this.containerCurrentEvents = containerCurrentEvents;
    this.containerUpcomingEvents = containerUpcomingEvents;
    this.expandableLayoutCurrentEvents = expandableLayoutCurrentEvents;
    this.expandableLayoutUpcomingEvents = expandableLayoutUpcomingEvents;
    this.imageViewCurrentEventsExpandIndicator = imageViewCurrentEventsExpandIndicator;
    this.imageViewUpcomingEventsExpandIndicator = imageViewUpcomingEventsExpandIndicator;
    this.recyclerViewCurrentEvents = recyclerViewCurrentEvents;
    this.recyclerViewUpcomingEvents = recyclerViewUpcomingEvents;
    this.swipeRefresh = swipeRefresh;
    this.textViewCurrentEventsErrorHint = textViewCurrentEventsErrorHint;
    this.textViewUpcomingEventsErrorHint = textViewUpcomingEventsErrorHint;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. Attaching, if asked for,
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_program_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramMomentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Current-event views are looked up before upcoming-event ones, field by field. Because id is
    // set before each search, a break names exactly the view that was absent.
    missingId: {
      id = R.id.containerCurrentEvents;
      LinearLayout containerCurrentEvents = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrentEvents == null) {
        break missingId;
      }

      id = R.id.containerUpcomingEvents;
      LinearLayout containerUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (containerUpcomingEvents == null) {
        break missingId;
      }

      // ExpandableLayout comes from a library; it is found and type-checked like any other child,
      // throwing ClassCastException if the id holds another type.
      id = R.id.expandableLayoutCurrentEvents;
      ExpandableLayout expandableLayoutCurrentEvents = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutCurrentEvents == null) {
        break missingId;
      }

      id = R.id.expandableLayoutUpcomingEvents;
      ExpandableLayout expandableLayoutUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutUpcomingEvents == null) {
        break missingId;
      }

      id = R.id.imageViewCurrentEventsExpandIndicator;
      ImageView imageViewCurrentEventsExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCurrentEventsExpandIndicator == null) {
        break missingId;
      }

      id = R.id.imageViewUpcomingEventsExpandIndicator;
      ImageView imageViewUpcomingEventsExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUpcomingEventsExpandIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerViewCurrentEvents;
      RecyclerView recyclerViewCurrentEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCurrentEvents == null) {
        break missingId;
      }

      id = R.id.recyclerViewUpcomingEvents;
      RecyclerView recyclerViewUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpcomingEvents == null) {
        break missingId;
      }

      // The root serves as swipeRefresh without a lookup and without changing id, so no
      // missing-view error can ever name it.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.textViewCurrentEventsErrorHint;
      TextView textViewCurrentEventsErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentEventsErrorHint == null) {
        break missingId;
      }

      id = R.id.textViewUpcomingEventsErrorHint;
      TextView textViewUpcomingEventsErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpcomingEventsErrorHint == null) {
        break missingId;
      }

      // All ten children exist by now. The cast makes a root that is not a SwipeRefreshLayout fail
      // with ClassCastException.
      return new ProgramMomentBinding((SwipeRefreshLayout) rootView, containerCurrentEvents,
          containerUpcomingEvents, expandableLayoutCurrentEvents, expandableLayoutUpcomingEvents,
          imageViewCurrentEventsExpandIndicator, imageViewUpcomingEventsExpandIndicator,
          recyclerViewCurrentEvents, recyclerViewUpcomingEvents, swipeRefresh,
          textViewCurrentEventsErrorHint, textViewUpcomingEventsErrorHint);
    }
    // Only a break reaches this line, and id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
