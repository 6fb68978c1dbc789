/*
 * Binds a Document row by writing its title into the single text view; nothing else from the item
 * is shown.
 */
package adapters;

import app.databinding.DocumentItemBinding;
import app.list.BaseViewHolder;
import app.model.Document;

public final class DocumentViewHolder extends BaseViewHolder<Document> {
    private final DocumentItemBinding binding;
    
    public DocumentViewHolder(DocumentItemBinding binding) {
        super(binding);
        this.binding = binding;
    }
    
    @Override
    public void bind(Document item) {
        binding.textView.setText(item.getTitle());
    }
}
