// Stand-in for discrete-scrollview 1.5 (com.yarolegovich.discretescrollview.InfiniteScrollAdapter): repeats the wrapped adapter's items endlessly in both directions.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int CENTER = Integer.MAX_VALUE / 2;
    private final RecyclerView.Adapter<T> wrapped;
    private DiscreteScrollView scrollView;

    public InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private boolean isInfinite() {
        return wrapped.getItemCount() > 1;
    }

    private int startPosition() {
        int count = wrapped.getItemCount();
        return count == 0 ? 0 : CENTER - CENTER % count;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof DiscreteScrollView) {
            scrollView = (DiscreteScrollView) recyclerView;
        }
        if (isInfinite()) {
            recyclerView.scrollToPosition(startPosition());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        scrollView = null;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public void onBindViewHolder(T holder, int position, List<Object> payloads) {
        wrapped.onBindViewHolder(holder, getRealPosition(position), payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : wrapped.getItemCount();
    }

    public int getRealItemCount() {
        return wrapped.getItemCount();
    }

    public int getRealPosition(int position) {
        int count = wrapped.getItemCount();
        if (!isInfinite() || count == 0) {
            return position;
        }
        int real = (position - startPosition()) % count;
        return real < 0 ? real + count : real;
    }

    public int getRealCurrentPosition() {
        int current = scrollView == null ? RecyclerView.NO_POSITION : scrollView.getCurrentItem();
        return current == RecyclerView.NO_POSITION ? 0 : getRealPosition(current);
    }
}
