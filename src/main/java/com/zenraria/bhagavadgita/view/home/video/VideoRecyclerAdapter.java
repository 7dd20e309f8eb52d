/*
 * Adapts a list of video and ad entries to a RecyclerView in which every row uses one item layout
 * holding both a video part and an ad part. Binding goes through PositionViewHolder.setPosition,
 * which ViewHolder overrides to show either a freshly created banner ad or a video thumbnail
 * loaded with Picasso, chosen by the entry's type. Tapping the play button opens the video
 * activity with the tapped entry's video id. The list is stored by reference as passed in, so the
 * ad entries the fragment inserted are the ones shown.
 */
package com.zenraria.bhagavadgita.view.home.video;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.YoutubeVideoModel;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.youtubeVideo.YoutubeVideoActivity;

import java.util.List;

import com.squareup.picasso.Picasso;
import unnamed.PositionViewHolder;

public class VideoRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Log entries carry the home activity's class name, not this adapter's.
     */
    private final String logTag = HomeScreenActivity.class.getSimpleName();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Holds only the most recently created banner. Binding an ad row again destroys and removes
     * the banner that row held before making a new one.
     */
    private AdView adView;
    private List<YoutubeVideoModel> videos;
    private Activity activity;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because buildHolder only creates ViewHolder, a PositionViewHolder
        // subclass.
        bindHolder((PositionViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }


    public VideoRecyclerAdapter(Activity activity, List<YoutubeVideoModel> videos) {
        this.videos = videos;
        this.activity = activity;

    }

    @NonNull
    public PositionViewHolder buildHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoRecyclerAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_video_player, parent, false));
    }

    public void bindHolder(@NonNull PositionViewHolder holder, int position) {
        // setPosition is overridden in ViewHolder and does all of the per-row binding.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (videos == null || videos.size() <= 0) {
            return 0;
        } else {
            return videos.size();
        }
    }

    public class ViewHolder extends PositionViewHolder implements View.OnClickListener {

        @BindView(R.id.native_ad_container)
        LinearLayout nativeAdContainer;
        @BindView(R.id.imageViewItem)
        ImageView imageViewItem;
        @BindView(R.id.clYoutube)
        ConstraintLayout clYoutube;
        protected ImageView playerButton;


        @Override
        public void onClick(View viewVideo) {
            Intent intent = new Intent(activity, YoutubeVideoActivity.class);
            // getLayoutPosition indexes the list with the ad entries in place, the same index
            // setPosition was bound with.
            intent.putExtra("video", videos.get(getLayoutPosition()).videoId);


            ((HomeScreenActivity) activity).preferences.putBoolean("FULL_SCREEN", false);
            activity.startActivity(intent);

        }

        public ViewHolder(View view) {
            super(view);
            playerButton = view.findViewById(R.id.btnYoutube_player);
            // The listener is wired once per holder, not on each bind, because onClick reads the
            // current position at the moment of the tap.
            playerButton.setOnClickListener(this);
            ButterKnife.bind(this, view);

        }

        @Override
        public void onPositionChanged() {

        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);

            YoutubeVideoModel model = videos.get(position);

            if ("ads".equalsIgnoreCase(model.type)) {
                // A recycled ad row still holds its earlier banner; destroying and removing it
                // first keeps one banner per row. The cast assumes the only child is the AdView
                // added by addAdView.
                if (nativeAdContainer.getChildCount() > 0) {
                    ((AdView) nativeAdContainer.getChildAt(0)).destroy();
                    nativeAdContainer.removeAllViews();
                }
                nativeAdContainer.setVisibility(View.VISIBLE);
                clYoutube.setVisibility(View.GONE);
                addAdView(nativeAdContainer);
                model.isLoaded = true;
            } else {
                // Both branches set both visibilities because holders are reused across ad rows
                // and video rows.
                clYoutube.setVisibility(View.VISIBLE);

                nativeAdContainer.setVisibility(View.GONE);

                // A video entry without an id loads no thumbnail.
                if (model.videoId != null) {
                    String thumbURL = "https://img.youtube.com/vi/" + model.videoId + "/0.jpg";

                    Picasso.get()
                            .load(thumbURL)
                            .into(imageViewItem);

                }

            }

        }


    }

    private void addAdView(LinearLayout nativeAdContainer) {
        // The placement id comes from a string resource, and the banner uses the rectangle size
        // that is 250 dp tall.
        adView = new AdView(activity, activity.getString(R.string.BG_RECTANGLE), AdSize.RECTANGLE_HEIGHT_250);
        // The listener only logs, so a failed load leaves an empty banner in the visible
        // container.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Native ad impression logged!");
            }
        });
        // The banner is attached first and then loaded; the result of the load reaches only the
        // logging listener above.
        nativeAdContainer.addView(adView);
        adView.loadAd();
    }


    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so any recycled holder may be bound to either an ad or a
        // video entry, which is why setPosition resets both parts.
        return 1;
    }

}
