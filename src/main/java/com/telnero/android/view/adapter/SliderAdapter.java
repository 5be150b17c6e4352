/*
 * Feeds a list of SliderItem entries to an auto image slider, one page per item. The list is
 * replaced or edited through renewItems, deleteItem, clear and addItem, and each of these calls
 * notifyDataSetChanged so the slider rebinds its pages. getCount reports the list size.
 * onBindViewHolder loads the item's URL into the page image with Picasso and swaps a spinner for
 * the image frame after a fixed delay. A tap on a page either opens one of two in-app screens or
 * hands the target to an external viewer, using the Activity given at construction.
 */
package com.telnero.android.view.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnero.android.R;
import com.telnero.android.model.data.SliderItem;
import com.telnero.android.view.activity.PoolParty.PoolPartyActivity;
import com.telnero.android.view.activity.Preferences.InviteFriendsActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends
        SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    /**
     * Starts empty, so getCount returns 0 before the first renewItems call. After renewItems this
     * field holds the caller's own list rather than a copy, so deleteItem, addItem and clear
     * change that list as well.
     */
    private List<SliderItem> mSliderItems = new ArrayList<>();
    private Context context;
    /**
     * Builds and starts the Intents fired when a page is tapped.
     */
    private Activity activity;

    public SliderAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    /**
     * Replaces the whole list by reference and redraws every page.
     */
    public void renewItems(List<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException before any
     * redraw happens.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void clear(){
        this.mSliderItems.clear();
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so attributes on the layout root that depend on a parent
        // container are not applied here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // The slider passes a position in 0..getCount()-1, which makes this lookup valid for the
        // current list.
        final SliderItem sliderItem = mSliderItems.get(position);

        // Size 16 is in scaled pixels, the default unit of setTextSize. Both the size and the
        // white colour are reapplied on every bind.
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);
        Log.i("f3f023jf023jf0", sliderItem.getUrl());
        // fit() resizes the image to the ImageView's measured size, so Picasso waits for layout
        // before it decodes the image. A load failure only writes its message to the log.
        Picasso.get().load(sliderItem.getUrl()).fit().into(viewHolder.imageViewBackground,new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Log.i("f3f023jf023jf0", e.getLocalizedMessage());
            }
        });

        // The spinner is hidden and the image frame shown one second after binding, whether or not
        // Picasso has finished or failed. Each new bind schedules another such switch.
        new Handler().postDelayed(() -> {
            viewHolder.loader.setVisibility(View.GONE);
            viewHolder.frameImages.setVisibility(View.VISIBLE);
        }, 1000);

        viewHolder.itemView.setOnClickListener(view -> {
                // Matching is exact and case-sensitive, so a target of "Pool-Party" falls through
                // to the default branch.
                switch (sliderItem.getTarget()){
                    case "invite-user":
                        Intent intentInviteFriends = new Intent(activity, InviteFriendsActivity.class);
                        activity.startActivity(intentInviteFriends);
                        break;
                    case "pool-party":
                        Intent intentPoolParty = new Intent(activity, PoolPartyActivity.class);
                        activity.startActivity(intentPoolParty);
                        break;
                    default:
                        // Any other target is parsed as a URI for ACTION_VIEW. If no installed app
                        // handles it, the tap is only logged.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sliderItem.getTarget()));
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.i("f3f023jf023jf0", "No app handles " + sliderItem.getTarget());
                        }
                        break;
                }

        });

    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    /**
     * Holds the page's views, found once when the page is inflated so that every later bind reuses
     * the same references.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        SpinKitView loader;
        View itemView;
        ImageView imageGifContainer;
        ImageView imageViewBackground;
        FrameLayout frameImages;
        TextView textViewDescription;
        public SliderAdapterVH(View itemView) {
            super(itemView);
            loader = itemView.findViewById(R.id.sliderLoader);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            frameImages = itemView.findViewById(R.id.frameImages);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
