/*
 * A RecyclerView adapter that shows a list of strings as rows. An entry equal to "ads", ignoring
 * case, becomes a banner ad row; any other entry is treated as an image URL that Picasso loads,
 * shown with a share button. Every row uses the same item_images layout and ImageViewHolder, and
 * binding switches which of its views are visible. Pressing share posts a ShareImageEvent carrying
 * the row's URL on the default EventBus, and whatever subscribes to that event does the sharing.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.event.ShareImageEvent;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;

import java.util.List;

import com.squareup.picasso.Picasso;
import org.greenrobot.eventbus.EventBus;

public class ImagesAdapter extends RecyclerView.Adapter {

    private final String logTag = HomeScreenActivity.class.getSimpleName();
    private List<String> images;
    /**
     * Refers only to the most recently created ad view; each loadAd call replaces it.
     */
    private AdView adView;
    public Activity activity;

    public ImagesAdapter(Activity activity, List<String> images) {
        this.images = images;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because inflateViewHolder is the only source of holders here; viewType is
        // ignored.
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    public ImageViewHolder inflateViewHolder(ViewGroup viewGroup, int position) {
        View locationView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_images,
                viewGroup, false);
        return new ImageViewHolder(locationView);
    }

    public void bindViewHolder(@NonNull final ImageViewHolder holder, final int position) {
        // A null entry throws here, because the comparison is called on the list element itself.
        if (images.get(position).equalsIgnoreCase("ads")) {
            // Both branches set all three visibilities, because a recycled holder may last have
            // shown the other kind of row.
            holder.image.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);

            // A recycled row's own earlier ad is destroyed and removed before a new one loads;
            // other rows keep theirs.
            if (holder.adContainer.getChildCount() > 0) {
                ((AdView) holder.adContainer.getChildAt(0)).destroy();
                holder.adContainer.removeAllViews();
            }

            loadAd(holder.adContainer);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.GONE);
            // The placeholder and the error image are both the ash color, so a failed load looks
            // the same as one still in progress.
            Picasso.get().
                    load(images.get(position)).placeholder(R.color.ash).error(R.color.ash).
                    into(holder.image);
            // The lambda captures the position from this bind, and shareImage reads the list at
            // that index when the button is clicked.
            holder.shareButton.setOnClickListener(view -> shareImage(position, view));
        }
    }

    private void shareImage(int position, View view) {
        ShareImageEvent event = new ShareImageEvent();
        event.url = images.get(position);
        EventBus.getDefault().post(event);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, shareButton;
        public LinearLayout adContainer;

        ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivImages);
            shareButton = view.findViewById(R.id.ivShare);
            adContainer = view.findViewById(R.id.native_ad_container);
        }
    }

    private void loadAd(LinearLayout adContainer) {
        // The placement id comes from the BG_RECTANGLE string resource, and the ad uses the
        // rectangle size of height 250.
        adView = new AdView(activity, activity.getString(R.string.BG_RECTANGLE), AdSize.RECTANGLE_HEIGHT_250);
        // The listener only logs the load, error, click and impression events, so a failed ad
        // leaves an empty ad view in the container.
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
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });

        // The view goes into the container before it loads, which lets the next bind of this
        // holder find it as child 0 and destroy it.
        adContainer.addView(adView);

        // Initiate a request to load an ad.
        adView.loadAd();
    }
}
