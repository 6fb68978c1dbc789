/*
 * Lists Presentation rows and wires two buttons in each one. The ask-question button is visible
 * only while a presentation listener is set. The abstract button is visible only when the
 * repository reports the session's abstract number as present. Clicks go to static helpers that
 * read the listener and the item position at click time. Button visibility, however, is decided
 * during bind, so a listener set after binding does not show its button until the row rebinds.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import app.sync.DataRepository;
import app.databinding.PresentationItemBinding;
import kotlin.jvm.functions.Function1;
import app.list.BaseListAdapter;
import app.model.Session;
import kotlin.text.StringsKt;
import app.dialogs.ViewHelper;

public final class PresentationAdapter extends BaseListAdapter<Presentation, PresentationViewHolder> {

    /**
     * The repository is queried once per bind to decide the abstract button's visibility.
     */
    private final DataRepository repository;
    private Function1<? super Presentation, Unit> presentationListener;
    private Function1<? super Session, Unit> interventionListener;

    public PresentationAdapter(final DataRepository repo) {
        super();
        repository = repo;
    }

    @Override
    public void onBindViewHolder(final PresentationViewHolder holder, final int position) {
        // The base adapter's binding runs first, and the button state is layered on top of it.
        super.onBindViewHolder(holder, position);
        ViewHelper.INSTANCE.setVisible(holder.getBinding().buttonAskQuestion, presentationListener != null);
        // The position is read at click time, so a click after the list changes without a
        // rebind reaches the item the row shows now.
        holder.getBinding().buttonAskQuestion.setOnClickListener(view -> onPresentationClicked(this, holder.getBindingAdapterPosition(), view));
        // Same reasoning as the ask button: the position is read when the click happens.
        holder.getBinding().buttonAbstract.setOnClickListener(view -> onInterventionClicked(this, holder.getBindingAdapterPosition(), view));
        // The abstract text is parsed as an integer. For example, "42" gives 42, while "A12" or a
        // null text gives null, and that null is still passed to isAbstractPresent.
        String abstractText = this.getItems().get(position).getIntervention().getAbstractText();
        Integer abstractNumber = abstractText == null ? null : StringsKt.toIntOrNull(abstractText);
        final boolean isPresent = repository.isAbstractPresent(abstractNumber);
        ViewHelper.INSTANCE.setVisible(holder.getBinding().buttonAbstract, isPresent);
    }

    @Override
    public PresentationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final PresentationItemBinding binding = PresentationItemBinding.inflate
            (LayoutInflater.from(parent.getContext()), parent, false);

        return new PresentationViewHolder(binding);
    }

    /**
     * Both helpers look up the listener again when clicked, so clearing it stops further calls
     * even though the button stays visible until rebind.
     */
    private static void onPresentationClicked(final PresentationAdapter adapter, final int position, View it) {
        Function1<? super Presentation, Unit> listener = adapter.presentationListener;
        if (listener != null) {
            listener.invoke(adapter.getItems().get(position));
        }
    }

    /**
     * Passes only the session of the clicked item, not the whole presentation.
     */
    private static void onInterventionClicked(final PresentationAdapter adapter, final int position, View it){
        Function1<? super Session, Unit> listener = adapter.interventionListener;
        if (listener != null) {
            listener.invoke(adapter.getItems().get(position).getIntervention());
        }
    }

    /**
     * The setters only store the listener and trigger no rebind.
     */
    public final void setInterventionListener(Function1<? super Session, Unit> listener) {
        interventionListener = listener;
    }

    public final void setPresentationListener(Function1<? super Presentation, Unit> listener) {
        this.presentationListener = listener;
    }
}
