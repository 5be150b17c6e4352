package im.crisp.client.internal.ui.adapter.smileys;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.network.ChatClient;
import im.crisp.client.internal.utils.Smiley;

/**
 * A view holder that binds to a single smiley view corresponding to the specified smiley.
 */
final class SmileyViewHolder extends RecyclerView.ViewHolder {

    /**
     * The view showing the smiley capable of sending it.
     *
     * @see #bind(Smiley)
     */
    private final AppCompatImageView smileyImage;

    SmileyViewHolder(View itemView) {
        super(itemView);

        smileyImage = itemView.findViewById(R.id.image_smiley);
    }

    /**
     * Binds the specified smiley to the view holder's view.
     *
     * @param smiley The smiley to bind to this view.
     */
    final void bind(final Smiley smiley) {
        // Each bind sets both the image and the listener, so a recycled view keeps nothing from
        // the smiley it showed before.
        smileyImage.setImageResource(smiley.getDrawableResId());
        // A new listener replaces the previous one. It captures this bind's smiley.
        smileyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes to the shared ChatClient, not to the adapter.
                ChatClient.getInstance().insertSmiley(smiley);
            }
        });
    }
}
