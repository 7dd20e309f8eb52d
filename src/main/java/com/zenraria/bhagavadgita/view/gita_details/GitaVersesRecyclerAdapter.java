/*
 * Fills a RecyclerView with one row per verse and opens a detail screen when a row or its button
 * is tapped. onCreateViewHolder inflates item_verses and binds it through MyViewHolder.
 * onBindViewHolder sets the label, the button text and the optional meaning, and stores the row
 * position in the views' tags. One shared click listener reads that tag back in onItemClick, picks
 * the verse and packs its non-empty fields into an Intent for VersesDetailsActivity.
 */
package com.zenraria.bhagavadgita.view.gita_details;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.VersesData;
import com.zenraria.bhagavadgita.view.verses_details.VersesDetailsActivity;

import java.util.List;

import unnamed.PreferenceStore;

public class GitaVersesRecyclerAdapter extends RecyclerView.Adapter<GitaVersesRecyclerAdapter.MyViewHolder> {


    private PreferenceStore preferences ;
    private List<VersesData> verses;

    /**
     * One listener serves all rows and buttons. It depends on the position that onBindViewHolder
     * stores in each view's tag.
     */
    private View.OnClickListener clickListener = this::onItemClick;


    public GitaVersesRecyclerAdapter(List<VersesData> verses, PreferenceStore preferences) {
        this.verses = verses;
        this.preferences=preferences;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verses, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // set verse name
        if (preferences.getBooleanDefaultTrue("default_language")) {
            // When the "default_language" flag reads true the _en strings are used, otherwise the
            // _hi ones. Labels are one-based: position 0 shows the verse string followed by " 1".
            holder.tvVerse.setText(holder.itemView.getContext().getResources().getString(R.string.verse_en) + " " + (position + 1));
            holder.btOpen.setText(holder.itemView.getContext().getResources().getString(R.string.open_verse_en));
        } else {
            holder.tvVerse.setText(holder.itemView.getContext().getResources().getString(R.string.verse_hi) + " " + (position + 1));
            holder.btOpen.setText(holder.itemView.getContext().getResources().getString(R.string.open_verse_hi));

        }

        //To check description is available or not for verese
        if (!TextUtils.isEmpty(verses.get(position).meaning)) {
            // Visibility is set in both branches because holders are recycled. Without that, a row
            // reused from a verse without meaning would stay hidden or keep old text.
            holder.tvVerseDes.setVisibility(View.VISIBLE);
            holder.tvVerseDes.setText(verses.get(position).meaning);
        } else {
            holder.tvVerseDes.setVisibility(View.GONE);
        }

        // The position recorded here is the one at bind time; onItemClick uses it to index verses.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
        holder.btOpen.setTag(position);
        holder.btOpen.setOnClickListener(clickListener);
    }


    private void onItemClick(View view) {
        // Both clickable views get an Integer tag in onBindViewHolder, so this unboxing cast holds
        // for rows and buttons alike.
        int position = (int) view.getTag();
        Intent intent = new Intent(view.getContext(), VersesDetailsActivity.class);

        // Each extra is added only when its field is non-empty, so the detail screen sees an
        // absent key rather than an empty string.
        if (!TextUtils.isEmpty(verses.get(position).chapter_number)) {
            intent.putExtra("chapter_number", verses.get(position).chapter_number);
        }

        if (!TextUtils.isEmpty(verses.get(position).verse_number)) {
            // The value sent is the one-based list position as a string; for example, position 4
            // gives "5". The verse_number field only decides whether the extra is added.
            intent.putExtra("verse_number", position+1+"");
        }

        if (!TextUtils.isEmpty(verses.get(position).text)) {
            intent.putExtra("text", verses.get(position).text);
        }

        if (!TextUtils.isEmpty(verses.get(position).meaning)) {
            intent.putExtra("meaning", verses.get(position).meaning);
        }

        if (!TextUtils.isEmpty(verses.get(position).word_meanings)) {
            intent.putExtra("word_meaning", verses.get(position).word_meanings);
        }

        if (!TextUtils.isEmpty(verses.get(position).transliteration)) {
            intent.putExtra("transilaration", verses.get(position).transliteration);
        }
        view.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.view)
        View view;
        @BindView(R.id.tvVerse)
        AppCompatTextView tvVerse;
        @BindView(R.id.tvVerseDes)
        AppCompatTextView tvVerseDes;
        @BindView(R.id.btOpen)
        AppCompatButton btOpen;
        @BindView(R.id.ivLock)
        ImageView ivLock;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
