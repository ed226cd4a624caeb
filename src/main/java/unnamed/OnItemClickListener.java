/*
 * Receives a row tap with the item, the tapped view, its holder and its adapter position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(ListItem item, View view, RecyclerView.ViewHolder holder, int position);
}
