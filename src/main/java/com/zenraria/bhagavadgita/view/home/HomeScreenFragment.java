/*
 * Shows the Gita chapter list on the home screen by parsing a bundled JSON asset into
 * GitaChaptersResponse items for a HomeScreenRecyclerAdapter. onCreateView injects the fields and
 * binds the views with ButterKnife. onStart attaches this view to the presenter and registers with
 * the default EventBus, and onStop undoes both. The list is rebuilt on every onResume and again
 * whenever a PopulateDataEvent arrives. Presenter errors only reveal the error animation and the
 * retry button, and retry asks the presenter for a new token.
 */
package com.zenraria.bhagavadgita.view.home;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.GetAccessData;
import com.zenraria.bhagavadgita.data.GitaChaptersResponse;
import com.zenraria.bhagavadgita.data.event.Event;
import com.zenraria.bhagavadgita.data.event.PopulateDataEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessContract;
import unnamed.AccessTokenPresenter;
import dagger.android.DispatchingAndroidInjector;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import dagger.android.support.HasSupportFragmentInjector;
import dagger.android.AndroidInjector;
import unnamed.PreferenceStore;
import dagger.android.support.AndroidSupportInjection;

public class HomeScreenFragment extends Fragment implements AccessContract.View, HasSupportFragmentInjector {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.errorView)
    LottieAnimationView errorView;
    @BindView(R.id.btRetry)
    AppCompatButton btRetry;
    @BindView(R.id.rvGitaChapters)
    RecyclerView rvGitaChapters;
    /**
     * Returned by supportFragmentInjector, so fragments nested in this one are injected from it.
     */
    public DispatchingAndroidInjector<Fragment> childFragmentInjector;
    /**
     * Holds the bindings made in onCreateView until onDestroyView releases them.
     */
    Unbinder unbinder;
    public AccessTokenPresenter presenter;
    /**
     * Replaced by a new list on each loadChapters call; the adapter built from it holds the same
     * list.
     */
    private List<GitaChaptersResponse> chapters;
    public PreferenceStore preferences;


    public HomeScreenFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        // Injection runs before inflation, so presenter, preferences and childFragmentInjector are
        // set before any later callback uses them.
        AndroidSupportInjection.inject(this);
        android.view.View v = inflater.inflate(R.layout.home_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return childFragmentInjector;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        // Registration lasts from onStart to onStop, so a PopulateDataEvent posted while the
        // fragment is stopped is not delivered here; onResume reloads anyway.
        EventBus.getDefault().register(this);

    }

    @OnClick(R.id.btRetry)
    public void onClickAction(android.view.View view) {
        // The binding wires only btRetry to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btRetry:
                // To get new token
                presenter.requestAccessToken();
                break;
        }
    }

    @Override
    public void onStop() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void showAccessToken(@NonNull GetAccessData getAccessData) {
        // Nothing to do
    }

    @Subscribe
    public void onEventReceived(Event event) {
        if (event instanceof PopulateDataEvent) {
            loadChapters();

        }
    }

    @Override
    public void showHome() {
        // This is the error state: both showError variants route here and ignore their message.
        errorView.setVisibility(android.view.View.VISIBLE);
        btRetry.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            progressBar.setVisibility(android.view.View.VISIBLE);
        } else {
            progressBar.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        showHome();
    }

    @Override
    public void showErrorRes(int stringRes) {
        showHome();
    }

    /**
     * Returns null when the asset cannot be opened; the IOException is only logged.
     */
    public InputStream openAsset(String fileName) {
        AssetManager assets = getActivity().getAssets();
        try {
            InputStream inputStream = assets.open(fileName);
            return inputStream;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String readAsset(Context context, String fileName) {
        try {
            InputStream is = openAsset(fileName);
            // The buffer is sized from available() and filled by a single read, then the bytes are
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void loadChapters() {
        // A fresh list on every call, so repeated onResume or event calls do not append duplicate
        // chapters.
        chapters = new ArrayList<>();

        try {
            JSONArray jsonArray;
            // The flag picks the asset: true reads home_data_en.json and false reads
            // home_data_hi.json.
            if (preferences.getBooleanDefaultTrue("default_language")) {
                jsonArray = new JSONArray(readAsset(getActivity(), "home_data_en.json"));
            } else {
                jsonArray = new JSONArray(readAsset(getActivity(), "home_data_hi.json"));
            }
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                GitaChaptersResponse details = new GitaChaptersResponse();

                // getString throws JSONException for an absent key, which leaves the loop for the
                // outer catch. A single chapter missing verses_count, for example, leaves no new
                // adapter set.
                if (!TextUtils.isEmpty(jsonObject.getString("chapter_number")))
                    details.chapter_number = jsonObject.getString("chapter_number");
                if (!TextUtils.isEmpty(jsonObject.getString("chapter_summary")))
                    details.chapter_summary = jsonObject.getString("chapter_summary");
                if (!TextUtils.isEmpty(jsonObject.getString("name")))
                    details.name = jsonObject.getString("name");
                if (!TextUtils.isEmpty(jsonObject.getString("name_meaning")))
                    details.name_meaning = jsonObject.getString("name_meaning");
                if (!TextUtils.isEmpty(jsonObject.getString("name_translation")))
                    details.name_translation = jsonObject.getString("name_translation");
                // Only name_transliterated may be missing: the error is logged and the chapter is
                // still added without that field.
                try {
                    if (!TextUtils.isEmpty(jsonObject.getString("name_transliterated")))
                        details.name_transliterated = jsonObject.getString("name_transliterated");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(jsonObject.getString("verses_count")))
                    details.verses_count = jsonObject.getString("verses_count");
                chapters.add(details);
            }

            // An empty array leaves the RecyclerView with whatever adapter it already had.
            if (chapters.size() > 0) {
                rvGitaChapters.setLayoutManager(new LinearLayoutManager(getActivity()));
                HomeScreenRecyclerAdapter adapter = new HomeScreenRecyclerAdapter(preferences, chapters);
                rvGitaChapters.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading re-reads the language flag, so the list follows any change made while the
        // fragment was paused.
        loadChapters();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. onStop has already detached the presenter and the EventBus
        // by this point in the fragment lifecycle.
        unbinder.unbind();
    }
}
