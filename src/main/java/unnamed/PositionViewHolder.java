/*
 * A base view holder that stores the position it is bound to and then calls the subclass's
 * onPositionChanged hook, so each setPosition call triggers a rebind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class PositionViewHolder extends RecyclerView.ViewHolder {

    private int position;

    public PositionViewHolder(View itemView) {
        super(itemView);
    }

    public void setPosition(int position) {
        this.position = position;
        onPositionChanged();
    }

    protected abstract void onPositionChanged();
}
