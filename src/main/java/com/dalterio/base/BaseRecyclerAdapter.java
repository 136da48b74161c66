/*
 * Generic RecyclerView adapter base that holds a context and an item list, reports the list size
 * as the item count, and leaves creating and binding holders to subclasses. Its ViewHolder keeps
 * the item's root view and offers a static lookup that caches child views by id in a view's tag.
 */
package com.dalterio.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<T> items;

        public BaseRecyclerAdapter(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public Context getContext() {
            return context;
        }

        public List<T> getItems() {
            return items;
        }


        public void setItems(List<T> dataSet) {
            // With no list yet, the given list is adopted as is. Otherwise the current list is
            // cleared and refilled, so a null dataSet empties it, and passing getItems() itself
            // also leaves it empty. No change is signalled, so callers must notify the adapter.
            if (items == null) {
                items = dataSet;
            } else {
                items.clear();
                if (dataSet != null) {
                    items.addAll(dataSet);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return items == null ? 0 : items.size();
        }


        public abstract void onBindViewHolder(ViewHolder holder, int position);

        @Override
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public static class ViewHolder extends RecyclerView.ViewHolder {
            View rootView;

            public ViewHolder(View v) {
                super(v);
                this.rootView = v;
            }

            public static <T extends View> T getView(View view, int viewId) {
                // The tag of view must be unused or already hold this cache, because any other tag
                // object fails the cast.
                SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
                if (viewHolder == null) {
                    viewHolder = new SparseArray<>();
                    view.setTag(viewHolder);
                }
                View childView = viewHolder.get(viewId);
                if (childView == null) {
                    childView = view.findViewById(viewId);
                    // A null lookup result is stored too, but get returns null for it, so that id
                    // is searched again on the next call.
                    viewHolder.put(viewId, childView);
                }
                return (T) childView;
            }

            public View getRootView() {
                return rootView;
            }
        }
    }
