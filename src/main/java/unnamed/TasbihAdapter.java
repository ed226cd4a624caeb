/*
 * Backs the tasbih RecyclerView with one list of ListItem: tasbih rows and the AddItem, told apart
 * by view type. add, addAll, clear and removeItem change the list but never notify the
 * RecyclerView, so a caller must call a notify method after each change, or the screen and the
 * list fall out of step. A click listener is set once per holder, and it reads the position when
 * the tap happens.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuro.tasbih.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Tasbih rows (name, counts, a mark on the current one and an overflow icon) and the "Add" row.
 * Taps on the add row and on an overflow icon go to the listener.
 */
public class TasbihAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemList {
    /**
     * The view-type codes; the add row gets its own layout, and tasbih rows get theirs.
     */
    private static final int TYPE_TASBIH = 0;
    private static final int TYPE_ADD = 1;

    private final ArrayList<ListItem> items = new ArrayList<>();
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void add(ListItem item) {
        items.add(item);
    }

    @Override
    public void add(int index, ListItem item) {
        // index must be between 0 and size(), or ArrayList throws IndexOutOfBoundsException.
        items.add(index, item);
    }

    public void addAll(Collection<? extends ListItem> list) {
        items.addAll(list);
    }

    public void clear() {
        items.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public ListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Linear scan that returns the first match, or null. AddItem has id -1, so findItem(-1)
     * returns the add row.
     */
    public ListItem findItem(int id) {
        for (ListItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public void removeItem(int id) {
        // For an unknown id findItem gives null, and remove(null) finds no null entry in this
        // list, so nothing changes.
        items.remove(findItem(id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an AddItem counts as a tasbih row.
        return items.get(position) instanceof AddItem ? TYPE_ADD : TYPE_TASBIH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(viewType == TYPE_ADD ? R.layout.row_add_tasbih : R.layout.row_tasbih, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; views are found
        // with findViewById when a row is bound.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The whole add row is tappable, but on a tasbih row only the overflow icon is.
        View clickable = viewType == TYPE_ADD ? view : view.findViewById(R.id.ivOverflow);
        clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than kept from creation, because the holder is reused
                // for other positions. It is NO_POSITION while the row is being removed, so the
                // tap is dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(position), v, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row has nothing to bind.
        if (items.get(position) instanceof TasbihItem) {
            Tasbih tasbih = ((TasbihItem) items.get(position)).getTasbih();
            // The counts text fills count, total and beads in that order, e.g. "Count: 4, total:
            // 4, beads: 99".
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tvName)).setText(tasbih.getName());
            ((TextView) view.findViewById(R.id.tvCounts)).setText(view.getContext().getString(
                    R.string.tasbih_counts_format, tasbih.getCount(), tasbih.getTotalCount(), tasbih.getBeads()));
            // Set both ways, so a recycled holder drops the mark of the row it showed before.
            view.findViewById(R.id.tvCurrent).setVisibility(tasbih.isCurrent() ? View.VISIBLE : View.GONE);
        }
    }
}
