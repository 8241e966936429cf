/*
 * Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7, served only outside Maven
 * Central). A vertical LinearLayout that, on setAdapter and notifyDataSetChanged, creates, binds
 * and shows one row per item of its adapter. Rows are not recycled.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private Adapter mAdapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerView = this;
        }
        // Rows are built here at once, whereas RecyclerView builds them only during layout and
        // only once a LayoutManager is set.
        fillRows();
    }

    @SuppressWarnings("unchecked")
    private void fillRows() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            // Every row is created with view type 0; this Adapter has no getItemViewType.
            ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
            mAdapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView mRecyclerView;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.fillRows();
            }
        }
    }
}
