/*
 * Builds list rows for Abstract items. Factory.create reads the type, theme and partner lists from
 * a DataRepository once and hands them to the adapter, which passes the same three lists into
 * every AbstractViewHolder it creates so each row can look up labels by id.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.AbstractItemBinding;
import app.list.BaseListAdapter;
import app.model.Abstract;
import app.model.CoAuthor;
import app.model.Tag;
import app.model.Track;
import app.sync.DataRepository;

import java.util.List;

public final class AbstractAdapter extends BaseListAdapter<Abstract, AbstractViewHolder> {
    private final List<CoAuthor> coAuthorPresenters;
    private final List<Track> themes;
    private final List<Tag> types;
    /**
     * Create adapters through AbstractAdapter.Factory.create(repo), since the constructor is
     * private.
     */
    public static final Factory Factory = new Factory();
    
    private AbstractAdapter(List<? extends Tag> types, List<? extends Track> themes, List<? extends CoAuthor> coAuthorPresenters) {
        super();
        this.types = (List<Tag>) types;
        this.themes = (List<Track>) themes;
        this.coAuthorPresenters = (List<CoAuthor>) coAuthorPresenters;
    }
    
    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach lets RecyclerView add the row itself, while the parent still
        // supplies the layout params.
        AbstractItemBinding binding = AbstractItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AbstractViewHolder(binding, types, themes, coAuthorPresenters);
    }
    
    public static final class Factory {
        
        private Factory() {
            super();
        }

        /**
         * The three lists are fetched from the repository only here; the adapter keeps the
         * returned references and does not fetch again per row.
         */
        public final AbstractAdapter create(DataRepository repo) {
            return new AbstractAdapter(repo.getTypes(), repo.getThemes(), repo.getPartners());
        }
    }
}
