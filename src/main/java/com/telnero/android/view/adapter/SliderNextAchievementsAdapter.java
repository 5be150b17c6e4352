/*
 * Feeds a list of NextAchievement entries to an auto image slider, one page per achievement. It
 * uses the same list-editing methods as SliderAdapter, each ending in notifyDataSetChanged. Each
 * bind writes the reward amount with its currency in upper case and the achievement text. It
 * passes the page image and the currency to U.INSTANCE.setCryptoIcon, then shows the content after
 * a one-second spinner. A tap on any page opens the pool party screen.
 */
package com.telnero.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnero.android.R;
import com.telnero.android.model.data.NextAchievement;
import com.telnero.android.utils.U;
import com.telnero.android.view.activity.PoolParty.PoolPartyActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderNextAchievementsAdapter extends
        SliderViewAdapter<SliderNextAchievementsAdapter.SliderAdapterVH> {

    /**
     * Empty until renewItems or addItem. After renewItems it is the caller's list itself, so later
     * removals and additions change that list too.
     */
    private List<NextAchievement> mSliderItems = new ArrayList<>();
    private Context context;
    private Activity activity;

    public SliderNextAchievementsAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    public void renewItems(List<NextAchievement> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void clear(){
        this.mSliderItems.clear();
        notifyDataSetChanged();
    }

    public void addItem(NextAchievement sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so parent-dependent attributes on the layout root are not
        // applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_next_achievements_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        final NextAchievement sliderItem = mSliderItems.get(position);

        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);
        // Joins the count, a space and the upper-cased currency. For example, a count of 50 with
        // currency "btc" gives "50 BTC".
        String achievementCountText = sliderItem.getReward_count() + " " + sliderItem.getReward_currency().toUpperCase();
        viewHolder.txtAchievementCount.setText(achievementCountText);
        viewHolder.txtAchievementDependency.setText(sliderItem.getAchievement());

        Log.i("fo23ij0f23u", sliderItem.getReward_currency());
        U.INSTANCE.print(sliderItem.getReward_currency(), "fo23ij0f23u");

        // Called on every bind, so a recycled page gets the current item's currency rather than a
        // previous one.
        U.INSTANCE.setCryptoIcon(viewHolder.imageViewBackground, sliderItem.getReward_currency());

        // The spinner is swapped for the content frame one second after binding, independent of
        // how long the icon takes to appear.
        new Handler().postDelayed(() -> {
            viewHolder.loader.setVisibility(View.GONE);
            viewHolder.frameImages.setVisibility(View.VISIBLE);
        }, 1000);

        // Neither the position nor the item is read here, so every page opens the same screen.
        viewHolder.itemView.setOnClickListener(view -> {
                Intent intentPoolParty = new Intent(activity, PoolPartyActivity.class);
                activity.startActivity(intentPoolParty);
        });

    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    /**
     * Caches the page's views once per inflated page, including the two achievement text fields
     * this adapter fills.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        SpinKitView loader;
        View itemView;
        ImageView imageGifContainer;
        ImageView imageViewBackground;
        FrameLayout frameImages;
        TextView textViewDescription, txtAchievementCount, txtAchievementDependency;
        public SliderAdapterVH(View itemView) {
            super(itemView);
            loader = itemView.findViewById(R.id.sliderLoader);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            frameImages = itemView.findViewById(R.id.frameImages);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            txtAchievementCount = itemView.findViewById(R.id.txtAchievementCount);
            txtAchievementDependency = itemView.findViewById(R.id.txtAchievementDependency);
            this.itemView = itemView;
        }
    }

}
