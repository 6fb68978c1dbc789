/*
 * Fills one Abstract row. It toggles the favourite indicator and badge, writes the title, and
 * resolves the item's theme id against the theme list supplied by AbstractAdapter to show that
 * theme's label. Each lookup is a linear scan that stops at the first id match, compared with
 * Objects.equals so that two null ids also match.
 */
package adapters;

import android.widget.TextView;

import app.databinding.AbstractItemBinding;
import app.dialogs.ViewHelper;
import app.list.BaseViewHolder;
import app.model.Abstract;
import app.model.CoAuthor;
import app.model.Tag;
import app.model.Track;

import java.util.List;
import java.util.Objects;

public final class AbstractViewHolder extends BaseViewHolder<Abstract> {
    private final AbstractItemBinding binding;
    private final List<Tag> types;
    private final List<Track> themes;
    private final List<CoAuthor> coAuthorPresenter;
    
    public AbstractViewHolder(AbstractItemBinding binding, List<? extends Tag> types,
            List<? extends Track> themes, List<? extends CoAuthor> coAuthorPresenter) {
        super(binding);
        this.binding = binding;
        this.types = (List<Tag>) types;
        this.themes = (List<Track>) themes;
        this.coAuthorPresenter = (List<CoAuthor>) coAuthorPresenter;
    }
    
    @Override
    public void bind(Abstract item) {
        ViewHelper helper = ViewHelper.INSTANCE;
        helper.setVisible(binding.entityUtil.indicator, item.isFavorite());
        helper.setVisible(binding.entityUtil.badge, item.hasSubtitle());
        TextView title = binding.textViewAbstractTitle;
        // Formatting with %s turns a null title into the text "null" rather than clearing the
        // view.
        title.setText(String.format("%s", item.getTitle()));

        // The type and the presenter are looked up, but only the theme is shown.
        Tag type = null;
        for (Tag candidate : types) {
            if (Objects.equals(candidate.getTagId(), item.getType())) {
                type = candidate;
                break;
            }
        }
        if (type != null) {
            type.getLabel();
        }

        // The first track whose id equals the item's theme id wins; if none matches, themeName
        // stays null.
        Track theme = null;
        for (Track candidate : themes) {
            if (Objects.equals(candidate.getTrackId(), item.getTheme())) {
                theme = candidate;
                break;
            }
        }
        String themeName = theme != null ? theme.getLabel() : null;

        CoAuthor presenter = null;
        for (CoAuthor candidate : coAuthorPresenter) {
            if (Objects.equals(candidate.getIdLabel(), item.getCoAuthorPresenter())) {
                presenter = candidate;
                break;
            }
        }
        if (presenter != null) {
            presenter.getFirstNameLabel();
        }

        presenter = null;
        for (CoAuthor candidate : coAuthorPresenter) {
            if (Objects.equals(candidate.getIdLabel(), item.getCoAuthorPresenter())) {
                presenter = candidate;
                break;
            }
        }
        if (presenter != null) {
            presenter.getLastNameLabel();
        }

        // A null themeName, meaning no theme matched, leaves this view empty.
        binding.textViewAbstractTypeTheme.setText(themeName);
        // Text size is applied after both texts are set, and only to the title and type-and-theme
        // views.
        ViewHelper.INSTANCE.applyTextSize(new TextView[]{
                binding.textViewAbstractTitle, binding.textViewAbstractTypeTheme});
    }
}
