/*
 * Shows three tabbed lists of images fetched as JSON, and shares a chosen image as a PNG file.
 * When online, loadImages starts a background thread that downloads the JSON and turns each of its
 * three arrays into a list with "ads" markers inserted. The thread posts the lists back to the UI
 * thread, which stores them and shows the first tab, and later tab selections redisplay the
 * matching stored list. While started, the fragment is registered on the default EventBus. A
 * ShareImageEvent with a URL makes it load that bitmap through Picasso, write it to the app's
 * external pictures directory and offer it through a share chooser.
 */
package com.zenraria.bhagavadgita.view.home.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.event.Event;
import com.zenraria.bhagavadgita.data.event.ShareImageEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import unnamed.ImagesAdapter;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;

public class ImageFragment extends Fragment {

    /**
     * Set in onCreateView and used in onDestroyView. Unbinding nulls the bound views, which is why
     * several callbacks below check a bound field for null.
     */
    Unbinder unbinder;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivNoInternetImage)
    ImageView ivNoInternetImage;
    @BindView(R.id.tvNoInternetText)
    TextView tvNoInternetText;
    @BindView(R.id.btRetry)
    Button btRetry;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    /**
     * The fetch thread fills new lists, which replace these on the UI thread. Each list can hold
     * "ads" markers besides URLs.
     */
    ArrayList<String> morningImages = new ArrayList<>();
    ArrayList<String> todaySpecialImages = new ArrayList<>();
    ArrayList<String> nightImages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.image_fragment, container, false);
        unbinder = ButterKnife.bind(this, inflatedView);
        return inflatedView;
    }

    @OnClick(R.id.btRetry)
    public void onClick(View view) {
        if (view.getId() == R.id.btRetry) {
            loadImages();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tints the spinner's indeterminate drawable; SRC_IN keeps the drawable's shape and
        // replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#F5CB83"), PorterDuff.Mode.SRC_IN);
        if (getContext() != null) {
            // Tab order fixes the indices used in onTabSelected: 0 is today's special, 1 is
            // morning and 2 is night.
            tabs.addTab(tabs.newTab().setText("Today's Special"));
            tabs.addTab(tabs.newTab().setText("Morning"));
            tabs.addTab(tabs.newTab().setText("Night"));
        }
        // The fetch starts before the listener is attached. TabLayout has already selected the
        // first added tab, so no onTabSelected fires for it, and showTodaySpecialImages draws it
        // when the data arrives.
        loadImages();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // An empty list hides the recycler instead of leaving the previous tab's adapter
                // on screen. Until a fetch finishes, all three lists are empty.
                switch (tab.getPosition()) {
                    case 0:
                        if (todaySpecialImages.size() > 0) {
                            displayImages(todaySpecialImages);
                        } else {
                            rvImages.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (morningImages.size() > 0) {
                            displayImages(morningImages);
                        } else {
                            rvImages.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (nightImages.size() > 0) {
                            displayImages(nightImages);
                        } else {
                            rvImages.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Does nothing when detached. Offline, it shows the retry image, text and button. Online, it
     * shows the spinner and starts a new thread per call, so repeated retries can run fetches side
     * by side, and each replaces the lists when it ends.
     */
    private void loadImages() {
        if (getActivity() != null) {
            if (NetworkUtils.isConnected(getActivity())) {
                progressBar.setVisibility(View.VISIBLE);
                btRetry.setVisibility(View.GONE);
                ivNoInternetImage.setVisibility(View.GONE);
                tvNoInternetText.setVisibility(View.GONE);
                // The download runs off the UI thread because Android rejects network I/O on the
                // main thread.
                new Thread(() -> fetchImages("https://raw.githubusercontent.com/example-owner/BhagavadGita/master/bgImages.json")).start();
            } else {
                progressBar.setVisibility(View.GONE);
                btRetry.setVisibility(View.VISIBLE);
                ivNoInternetImage.setVisibility(View.VISIBLE);
                tvNoInternetText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void fetchImages(String urlString) {
        downloadImageList(urlString);
    }

    /**
     * Runs on the background thread and touches no views directly; results and errors reach the UI
     * only through runOnUiThread.
     */
    public void downloadImageList(String urlString) {

        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Lines are joined without separators, which the JSON parser tolerates because line
            // breaks are only whitespace there.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            String json = stringBuilder.toString();
            urlConnection.disconnect();
            in.close();
            stringBuilder.delete(0, stringBuilder.length());
            Log.d("DataImages", "" + json);
            // All three keys are read before any list is filled. A missing key therefore throws
            // and leaves the earlier lists as they were.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray todaySpecialArrays = jsonObject.getJSONArray("todaySpecial");
            JSONArray morningArrays = jsonObject.getJSONArray("morning");
            JSONArray nightArrays = jsonObject.getJSONArray("night");
            ArrayList<String> morningImages = new ArrayList<>();
            ArrayList<String> todaySpecialImages = new ArrayList<>();
            ArrayList<String> nightImages = new ArrayList<>();
            // Each array is copied as strings, then one "ads" marker is inserted per three URLs,
            // at indices 3, 6, 9 and so on of the growing list. With 7 URLs, adsCount is 2:
            // inserting at 3 gives u0 u1 u2 ads u3 u4 u5 u6, then inserting at 6 gives u0 u1 u2
            // ads u3 u4 ads u5 u6. With 3 URLs the single marker lands at index 3, the end, and
            // fewer than 3 URLs get none. The index never passes the list size, so add does not
            // throw.
            if (todaySpecialArrays != null && todaySpecialArrays.length() > 0) {
                for (int i = 0; i < todaySpecialArrays.length(); i++) {
                    todaySpecialImages.add(todaySpecialArrays.getString(i));
                }
                int adsCount = todaySpecialImages.size() / 3;
                for (int j = 0, index = 3; j < adsCount; j++, index += 3) {
                    todaySpecialImages.add(index, "ads");
                }
            }
            // Same copying and marker insertion as above, applied to the morning list.
            if (morningArrays != null && morningArrays.length() > 0) {
                for (int i = 0; i < morningArrays.length(); i++) {
                    morningImages.add(morningArrays.getString(i));
                }
                int adsCount = morningImages.size() / 3;
                for (int j = 0, index = 3; j < adsCount; j++, index += 3) {
                    morningImages.add(index, "ads");
                }
            }
            if (nightArrays != null && nightArrays.length() > 0) {
                for (int i = 0; i < nightArrays.length(); i++) {
                    nightImages.add(nightArrays.getString(i));
                }
                int adsCount = nightImages.size() / 3;
                for (int j = 0, index = 3; j < adsCount; j++, index += 3) {
                    nightImages.add(index, "ads");
                }
            }
            // The fragment may be detached by the time the fetch ends, in which case nothing is
            // shown. The new lists replace the fields on the UI thread, which alone reads them.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    this.morningImages = morningImages;
                    this.todaySpecialImages = todaySpecialImages;
                    this.nightImages = nightImages;
                    showTodaySpecialImages();
                });
            }

        } catch (Exception e) {
            // Any failure, network or JSON, hides the progress bar and shows the retry button.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> hideProgress());
            }
            Log.d("DataVideos", "Error");
        }
    }

    /**
     * Does nothing once the view is destroyed (its bound fields are then null); the next view
     * fetches again.
     */
    private void showTodaySpecialImages() {
        if (rvImages != null) {
            // select() returns the user to the first tab if another was chosen. displayImages is
            // still called directly because selecting an already-selected tab reports
            // onTabReselected, which does nothing here.
            tabs.getTabAt(0).select();
            displayImages(todaySpecialImages);
        }
    }

    /**
     * After a failed fetch only the retry button appears, and the no-internet image and text stay
     * hidden as loadImages left them. The null check skips this once the view is destroyed.
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            btRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fresh adapter and layout manager are set on every call, so switching tabs rebuilds the
     * list from its start. An empty or null list hides the recycler and leaves the spinner as it
     * was.
     */
    private void displayImages(ArrayList<String> imagesList) {
        if (imagesList != null && imagesList.size() > 0) {
            ImagesAdapter mAapter = new ImagesAdapter(getActivity(), imagesList);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            rvImages.setVisibility(View.VISIBLE);
            rvImages.setLayoutManager(llm);
            rvImages.setItemAnimator(new DefaultItemAnimator());
            rvImages.setAdapter(mAapter);
            progressBar.setVisibility(View.GONE);
        } else {
            rvImages.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; the null checks in the asynchronous callbacks rely on this.
        unbinder.unbind();
    }

    /**
     * Shows the spinner, then lets Picasso load the bitmap asynchronously. Each Target callback
     * hides the spinner only if the view still exists.
     */
    public void shareImage(String imageUrl) {
        progressBar.setVisibility(View.VISIBLE);

        Picasso.get().load(imageUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap resource, Picasso.LoadedFrom source) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // This may be null when the write fails. The share chooser is started either way,
                // unless the fragment is detached.
                Uri bitmapUri = saveBitmapToUri(resource);
                share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                // Grants the app chosen in the chooser read access to the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (getActivity() != null)
                    startActivity(Intent.createChooser(share, "Share Image"));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Share events are handled only between this call and onStop. EventBus rejects registering
        // the same subscriber twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribes to the base Event type, so it receives every Event posted, and acts only on a
     * ShareImageEvent with a non-null url.
     */
    @Subscribe
    public void getEvent(Event event) {
        if (event instanceof ShareImageEvent) {
            ShareImageEvent shareImageEvent = (ShareImageEvent) event;
            if (shareImageEvent.url != null) {
                shareImage(shareImageEvent.url);
            }
        }
    }

    /**
     * Returns null when detached or when writing fails; callers pass the result on as it is.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        if (getActivity() != null) {
            Uri bitmapUri = null;
            try {
                // The timestamp gives each share its own file name, so a new share does not
                // overwrite an earlier one.
                File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 90 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // The receiving app reads the file through the app's FileProvider.
                bitmapUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmapUri;
        }
        return null;
    }
}
