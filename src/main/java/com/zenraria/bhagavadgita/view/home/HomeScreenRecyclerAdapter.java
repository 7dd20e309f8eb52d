/*
 * Feeds the home screen list with one row per chapter entry: a numbered title, a subtitle and a
 * circular progress bar, and a tap opens the details screen. Binding reads a stored count for the
 * row from the preference store, turns it into a percentage against a fixed divisor for that
 * position, draws it and writes it back into the entry's progressCount. Each bound row carries its
 * position as a view tag, and one shared click listener reads that tag to build the intent for
 * GitaDetailsActivity. ButterKnife locates the views and fills the holder's annotated fields.
 */
package com.zenraria.bhagavadgita.view.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.adprogressbarlib.AdCircleProgress;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.GitaChaptersResponse;
import com.zenraria.bhagavadgita.view.gita_details.GitaDetailsActivity;

import java.util.List;

import unnamed.PreferenceStore;

public class HomeScreenRecyclerAdapter extends RecyclerView.Adapter<HomeScreenRecyclerAdapter.MyViewHolder> {
    /**
     * Source of the per-row counts. It is only read here, keyed by the 1-based row number as a
     * string.
     */
    private PreferenceStore progressRepository;
    /**
     * The list is held, not copied. getItemCount and every bind read it directly, and binding
     * writes progressCount into its entries.
     */
    private List<GitaChaptersResponse> chapters;
    /**
     * One listener instance serves every row and tells rows apart only through the tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener clickListener = (v) -> {
        onItemClick(v);
    };

    public HomeScreenRecyclerAdapter(PreferenceStore progressRepository, List<GitaChaptersResponse> chapters) {
        this.progressRepository = progressRepository;
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        // The parent is still passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An empty or null name_translation hides the title. Otherwise the title is the 1-based
        // number, a parenthesis and a space before the name; for example, position 4 with name X
        // gives "5) X".
        if (!TextUtils.isEmpty(chapters.get(position).name_translation)) {
            holder.tvChapterName.setVisibility(View.VISIBLE);
            int number = position+1;
            String chapterNumber = number+")"+" ";
            String chapter = chapterNumber+chapters.get(position).name_translation;
            holder.tvChapterName.setText(chapter);
        } else {
            holder.tvChapterName.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because holders are reused, so a row hidden for one
        // entry must be shown again for the next.
        if (!TextUtils.isEmpty(chapters.get(position).name_meaning)) {
            holder.tvChapterNameMeaning.setVisibility(View.VISIBLE);
            holder.tvChapterNameMeaning.setText(chapters.get(position).name_meaning);
        } else {
            holder.tvChapterNameMeaning.setVisibility(View.GONE);
        }

        // Cases 0 to 17 all apply one formula with their own divisor: the count stored under key
        // position+1, times 100, integer-divided by the divisor. For position 0, a stored 24 with
        // divisor 48 gives 2400/48 = 50, and a stored 47 gives 4700/48 = 97, rounded down. A
        // stored value of zero or below leaves the percentage at 0, and a stored value above the
        // divisor gives more than 100.
        switch (position) {
            case 0:
                int chapterOne = 48;
                int percentage = 0;
                // The key is the 1-based number as text, so position 0 reads "1" and position 17
                // reads "18".
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentage = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterOne;
                }
                // The percentage is written back into the list entry, so the model holds whatever
                // was last drawn for that row.
                chapters.get(position).progressCount=percentage;
                holder.pgb_progress.setAdProgress(percentage);
                break;
            case 1:
                int chapterTwo = 72;
                int percentageTwo = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageTwo = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterTwo;
                }
                holder.pgb_progress.setAdProgress(percentageTwo);
                chapters.get(position).progressCount=percentageTwo;
                break;
            case 2:
                int chapterThree = 44;
                int percentageThree = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageThree = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterThree;
                }
                holder.pgb_progress.setAdProgress(percentageThree);
                chapters.get(position).progressCount=percentageThree;
                break;
            case 3:
                int chapterFour = 42;
                int percentageFour = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageFour = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterFour;
                }
                holder.pgb_progress.setAdProgress(percentageFour);
                chapters.get(position).progressCount=percentageFour;
                break;
            case 4:
                int chapterFive = 27;
                int percentageFive = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageFive = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterFive;
                }
                holder.pgb_progress.setAdProgress(percentageFive);
                chapters.get(position).progressCount=percentageFive;
                break;
            case 5:
                int chapterSix = 48;
                int percentageSix = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageSix = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterSix;
                }
                holder.pgb_progress.setAdProgress(percentageSix);
                chapters.get(position).progressCount=percentageSix;
                break;
            case 6:
                int chapterSeven = 31;
                int percentageSeven = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageSeven = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterSeven;
                }
                holder.pgb_progress.setAdProgress(percentageSeven);
                chapters.get(position).progressCount=percentageSeven;
                break;
            case 7:
                int chapterEight = 29;
                int percentageEight = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageEight = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterEight;
                }
                holder.pgb_progress.setAdProgress(percentageEight);
                chapters.get(position).progressCount=percentageEight;
                break;
            case 8:
                int chapterNine = 35;
                int percentageNine = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageNine = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterNine;
                }
                holder.pgb_progress.setAdProgress(percentageNine);
                chapters.get(position).progressCount=percentageNine;
                break;
            case 9:
                int chapterTen = 42;
                int percentageTen = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageTen = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterTen;
                }
                holder.pgb_progress.setAdProgress(percentageTen);
                chapters.get(position).progressCount=percentageTen;
                break;
            case 10:
                int chapterEleven = 55;
                int percentageEleven = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageEleven = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterEleven;
                }
                holder.pgb_progress.setAdProgress(percentageEleven);
                chapters.get(position).progressCount=percentageEleven;
                break;
            case 11:
                int chapterTwelve = 20;
                int percentageTwelve = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageTwelve = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterTwelve;
                }
                holder.pgb_progress.setAdProgress(percentageTwelve);
                chapters.get(position).progressCount=percentageTwelve;
                break;
            case 12:
                int chapterThirteen = 36;
                int percentageThirteen = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageThirteen = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterThirteen;
                }
                holder.pgb_progress.setAdProgress(percentageThirteen);
                chapters.get(position).progressCount=percentageThirteen;
                break;
            case 13:
                int chapterFourteen = 28;
                int percentageFourteen = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageFourteen = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterFourteen;
                }
                holder.pgb_progress.setAdProgress(percentageFourteen);
                chapters.get(position).progressCount=percentageFourteen;
                break;
            case 14:
                int chapterFifteen = 21;
                int percentageFifteen = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageFifteen = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterFifteen;
                }
                holder.pgb_progress.setAdProgress(percentageFifteen);
                chapters.get(position).progressCount=percentageFifteen;
                break;
            case 15:
                int chapterSixteen = 24;
                int percentageSixteen = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageSixteen = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterSixteen;
                }
                holder.pgb_progress.setAdProgress(percentageSixteen);
                chapters.get(position).progressCount=percentageSixteen;
                break;
            case 16:
                int chapterSeventeen = 29;
                int percentageSeventeen = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageSeventeen = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterSeventeen;
                }
                holder.pgb_progress.setAdProgress(percentageSeventeen);
                chapters.get(position).progressCount=percentageSeventeen;
                break;
            case 17:
                // Last handled position; anything past 17 falls to default.
                int chapterEighteen = 78;
                int percentageEighteen = 0;
                if(progressRepository.getInt(String.valueOf(position+1)) > 0){
                    percentageEighteen = ((progressRepository.getInt(String.valueOf(position+1)))* 100 )/chapterEighteen;
                }
                holder.pgb_progress.setAdProgress(percentageEighteen);
                chapters.get(position).progressCount=percentageEighteen;
                break;
                // Positions beyond 17 leave the progress bar and progressCount untouched, so the
                // bar keeps whatever the reused holder last showed.
                default:
                    break;
        }

        // The tag is the adapter position at bind time, boxed as an Integer; onItemClick unboxes
        // it to pick the entry.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * Builds the details intent from the tapped row's entry. The position and title extras are
     * added together, and only when name_translation is non-empty. sub_title and description are
     * each added only when their own text is non-empty, so the receiving screen may get any subset
     * of these keys.
     */
    private void onItemClick(View v) {
        int position = (int) v.getTag();
        Intent intent = new Intent(v.getContext(), GitaDetailsActivity.class);
        if (!TextUtils.isEmpty(chapters.get(position).name_translation)) {
            // The position extra is a 1-based string; for example, tag 0 gives "1".
            intent.putExtra("position", "" + (position + 1));
            intent.putExtra("title", chapters.get(position).name_translation);
        }
        if (!TextUtils.isEmpty(chapters.get(position).name_meaning)) {
            intent.putExtra("sub_title", chapters.get(position).name_meaning);
        }
        if (!TextUtils.isEmpty(chapters.get(position).chapter_summary)) {
            intent.putExtra("description", chapters.get(position).chapter_summary);
        }
        // Started from the row view's context, which is the parent's context the row was inflated
        // with.
        v.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list; rows past the eighteenth are drawn without a
        // progress value.
        return chapters.size();
    }

    /**
     * Holds the row's four views. The fields are package-private because the generated binding
     * assigns them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvChapterName)
        AppCompatTextView tvChapterName;
        @BindView(R.id.tvChapterNameMeaning)
        AppCompatTextView tvChapterNameMeaning;

        @BindView(R.id.pgb_progress)
        AdCircleProgress pgb_progress;

        @BindView(R.id.ivLock)
        ImageView ivLock;

        MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. A missing id makes this throw, so the row
            // layout must contain all four views.
            ButterKnife.bind(this, itemView);
        }
    }
}
