/*
 * List adapter for Document items that wraps each inflated row in a DocumentViewHolder, typed as
 * BaseViewHolder<Document> in the adapter's generic signature.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DocumentItemBinding;
import app.list.BaseListAdapter;
import app.list.BaseViewHolder;
import app.model.Document;

public final class DocumentAdapter extends BaseListAdapter<Document, BaseViewHolder<Document>> {
    
    public DocumentAdapter() {
        super();
    }
    
    @Override
    public BaseViewHolder<Document> onCreateViewHolder(ViewGroup parent, int viewType) {
        DocumentItemBinding binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DocumentViewHolder(binding);
    }
}
