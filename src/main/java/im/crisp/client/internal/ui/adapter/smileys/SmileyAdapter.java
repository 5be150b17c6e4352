package im.crisp.client.internal.ui.adapter.smileys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.utils.Smiley;

import java.util.List;

/**
 * An adapter providing access to the smiley views in a flat list.
 *
 * Each row is inflated from a layout resource and bound to the smiley at its position.
 */
public class SmileyAdapter extends RecyclerView.Adapter {

    /**
     * The list of smileys.
     *
     * @see #getItemCount()
     */
    private final List<Smiley> items;

    /**
     * CTOR. Creates an adapter populated with the specified smiley list.
     *
     * @param items A list of smileys.
     */
    public SmileyAdapter(List<Smiley> items) {
        // The list is stored as given. Changes made to it later show only after the adapter is
        // notified.
        this.items = items;
    }

    /**
     * Returns the number of items provided.
     *
     * @return The amount of smileys in this adapter.
     * @see #items
     */
    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows. A null list throws
        // here.
        return items.size();
    }

    /**
     * Binds the smiley at {@code position} from the provided list of items to the holder.
     *
     * @param position The position of the item within the adapter's data set.
     *                 Must be between {@code 0} and {@code getItemCount() - 1}.
     * @see #getItemCount()
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SmileyViewHolder) holder).bind(items.get(position));
    }

    /**
     * Inflates the `crisp_row_smiley` layout to display it in the smiley list.
     *
     * @see R.layout#crisp_row_smiley
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so rows get the themed context of the
        // RecyclerView.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent lets
        // the row root's layout params resolve against it.
        View itemView = inflater.inflate(R.layout.crisp_row_smiley, parent, false);
        // viewType is ignored, so every row gets the same holder type.
        return new SmileyViewHolder(itemView);
    }
}
