/*
 * Shows a list of video entries with banner-ad entries mixed in, fetched as JSON on a background
 * thread and shown in a RecyclerView. onViewCreated and the retry button both call loadVideos,
 * which checks connectivity and then either shows the spinner and starts a download thread, or
 * shows the offline image, text and retry button. downloadVideos reads the whole response, parses
 * its "data" array into models, and posts the new list to the UI thread, where showVideos inserts
 * ad entries and installs a fresh adapter. View fields are bound in onCreateView and unbound in
 * onDestroyView, so the posted UI work checks for a live activity or non-null views.
 */
package com.zenraria.bhagavadgita.view.home.video;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.YoutubeVideoModel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NetworkUtils;

public class VideoFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets every bound
     * view field back to null.
     */
    Unbinder binding;
    /**
     * Replaced as a whole on the UI thread after each successful download; showVideos then inserts
     * ad entries into that same list.
     */
    ArrayList<YoutubeVideoModel> videoModels = new ArrayList<>();
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rvYoutube)
    RecyclerView rvYoutube;
    @BindView(R.id.ivNoInternetImage)
    ImageView ivNoInternetImage;
    @BindView(R.id.tvNoInternetText)
    TextView tvNoInternetText;
    @BindView(R.id.btRetry)
    Button btRetry;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.video_fragment, container, false);

        // Fills the @BindView fields and wires btRetry to onClick, so it must run before any of
        // those fields are used.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#F5CB83"), PorterDuff.Mode.SRC_IN);

        // Every new view fetches again, because showVideos does nothing for a view that has been
        // destroyed.
        loadVideos();
    }

    @OnClick({R.id.btRetry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btRetry:
                loadVideos();
                break;
        }
    }

    private void loadVideos() {
        // A detached fragment has no context to check connectivity with, so nothing changes, not
        // even the offline state.
        if (getActivity() != null) {

            if (NetworkUtils.isConnected(getActivity())) {

                progressBar.setVisibility(View.VISIBLE);
                btRetry.setVisibility(View.GONE);
                ivNoInternetImage.setVisibility(View.GONE);
                tvNoInternetText.setVisibility(View.GONE);

                // Network I/O may not run on the main thread; the thread hands its results back
                // through runOnUiThread.
                new Thread(() -> {
                    requestVideos("https://videos.example/BhagavadGita/master/bgData.json");
                }).start();

            } else {

                progressBar.setVisibility(View.GONE);
                btRetry.setVisibility(View.VISIBLE);
                ivNoInternetImage.setVisibility(View.VISIBLE);
                tvNoInternetText.setVisibility(View.VISIBLE);

            }

        }
    }

    private void requestVideos(String url) {
        downloadVideos(url);
    }

    /**
     * Runs on the thread started by loadVideos and must not touch views directly, so every UI
     * change is posted with runOnUiThread. Any exception, whether from connecting, reading or JSON
     * parsing, ends in the catch block.
     */
    public void downloadVideos(String url) {

        try {
            URL videoUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) videoUrl.openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            // Joining lines without separators keeps valid JSON, since whitespace between tokens
            // is optional and string values cannot hold raw line breaks.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            String json = stringBuilder.toString();
            urlConnection.disconnect();
            inputStream.close();
            stringBuilder.delete(0, stringBuilder.length());

            Log.d("DataVideos", json + "");

            JSONObject jsonRootObject = new JSONObject(json);
            // getJSONArray throws when the root has no "data" array, which sends control to the
            // catch block.
            JSONArray rows = jsonRootObject.getJSONArray("data");

            // A new list, which replaces the field on the UI thread, so a retry replaces earlier
            // results and no two downloads fill the same list.
            ArrayList<YoutubeVideoModel> videoModels = new ArrayList<>();
            // An empty array gives an empty list, which still reaches showVideos and installs an
            // empty adapter.
            if (rows != null && rows.length() > 0) {
                for (int i = 0; i < rows.length(); i++) {
                    YoutubeVideoModel videoModel = new YoutubeVideoModel();
                    // id is the row's index in the response, assigned before any ad entries are
                    // inserted.
                    videoModel.id = i;
                    JSONObject object = rows.getJSONObject(i);
                    // getString throws when a row has no "id", which fails the whole download
                    // instead of skipping that row.
                    String videoId = object.getString("id");
                    videoModel.videoId = videoId;
                    videoModel.type = "video";
                    videoModels.add(videoModel);
                }
            }

            // The fragment may have been detached while the thread ran; in that case the result is
            // dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    this.videoModels = videoModels;
                    showVideos();
                });
            }

        } catch (Exception e) {
            // On failure the spinner is hidden and the retry button shown.
            if (getActivity() != null) {
                // hideProgress checks for itself whether the views are still bound.
                getActivity().runOnUiThread(this::hideProgress);
            }
            Log.d("DataVideos", "Error");

        }
    }

    /**
     * count is fixed before any insertion, so it depends only on the video count. For example, 7
     * videos give a count of 2, ads go in at indexes 3 and 6, and the list grows to 9. Does nothing
     * once the view is destroyed (its bound fields are then null); the next view fetches again.
     */
    private void showVideos() {
        if (rvYoutube == null) {
            return;
        }
        // Insert an ad entry at every third position
        int count = videoModels.size() / 3;
        int plusPos = 3;
        for (int i = 0; i < count; i++) {
            YoutubeVideoModel model = new YoutubeVideoModel();
            model.type = "ads";
            // Each earlier insertion shifts the later videos by one, so after the first ad only
            // two videos sit between ads. The index never exceeds the current size: with 3 videos
            // the single ad goes at index 3, the end of the list.
            videoModels.add(plusPos, model);
            plusPos = plusPos + 3;
        }
        // A new adapter replaces any earlier one, so a retry redraws the list from scratch.
        VideoRecyclerAdapter adapter = new VideoRecyclerAdapter(getActivity(), videoModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvYoutube.setLayoutManager(linearLayoutManager);
        rvYoutube.setItemAnimator(new DefaultItemAnimator());
        rvYoutube.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }

    private void hideProgress() {
        // Covers a view destroyed before the posted failure ran.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            btRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why showVideos and hideProgress check for null;
        // onCreateView binds again for the next view.
        binding.unbind();
    }
}
