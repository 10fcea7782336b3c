/*
 * Extends RecyclerView so that any adapter passed to setAdapter is wrapped in an inner adapter.
 * The wrapper places header views before that adapter's items and footer views after them. The
 * header and footer lists belong to the view and are shared by reference with the wrapper, so the
 * wrapper reads their current contents on each call. A wrapper position equals the inner position
 * plus the header count. An observer registered on the caller's adapter forwards each change to
 * the wrapper with that offset added, so adapters must be set through setAdapter for their changes
 * to reach the list.
 */
package torderex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义重写RecyclerView  可以添加Head
 */
public class XCRecyclerView extends RecyclerView {
    /**
     * 添加头部view，footerviews未定义
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Shared with the wrapper by reference; the wrapper reads its size on every call and places
     * these views after all inner items.
     */
    private ArrayList<View> footerViews = new ArrayList<>();

    /**
     * The caller's adapter, kept so the observer can be detached from it when another adapter is
     * set.
     */
    private Adapter originalAdapter;
    /**
     * The header/footer wrapper that RecyclerView actually holds; the observer sends every
     * notification here.
     */
    private Adapter wrappedAdapter;  //包装外面设置的适配器

    public XCRecyclerView(Context context) {
        this(context, null);
    }

    public XCRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
    }

    /**
     * Clearing first keeps at most one header, so a second call replaces the first view. Because
     * the list is shared with any current wrapper, that wrapper uses the new view the next time it
     * counts or creates views.
     */
    public void addHeaderView(View header) {
        headerViews.clear();
        headerViews.add(header);
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detach from the previous adapter first, so its later changes are no longer forwarded to
        // a wrapper that is no longer shown.
        if (originalAdapter != null)
            originalAdapter.unregisterAdapterDataObserver(dataObserver);
        this.originalAdapter = adapter;
        //将原来的adapter再次包装
        wrappedAdapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
        //设置包装的adapter
        super.setAdapter(wrappedAdapter);
        // Registered only after the new wrapper is stored and set, because the observer notifies
        // whatever wrappedAdapter holds at the time of the change.
        if (originalAdapter != null)
            originalAdapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * 把原adapter的变化转给包装的adapter，位置加上Head的个数
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrappedAdapter.notifyDataSetChanged();
        }

        // Each range callback shifts the start by the header count. With one header, an insert at
        // inner position 0 is reported to the wrapper as position 1.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrappedAdapter.notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrappedAdapter.notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrappedAdapter.notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        // Both ends are shifted by the header count, so the move lines up with the wrapper's
        // positions.
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrappedAdapter.notifyItemMoved(fromPosition + getHeaderViewsCount(), toPosition + getHeaderViewsCount());
        }
    };

    /**
     * Inside this class, wrappedAdapter is the caller's adapter; it shadows the outer field of the
     * same name.
     */
    private class HeaderFooterAdapter extends Adapter<ViewHolder> {
        private List<View> headerViews;
        private List<View> footerViews;
        private Adapter wrappedAdapter;

        public HeaderFooterAdapter(List<View> headers, List<View> footers, Adapter adapter) {
            wrappedAdapter = adapter;
            headerViews = headers;
            footerViews = footers;
        }

        @Override
        //加上HeaderView 和footerView 的大小
        public int getItemCount() {
            // With no inner adapter, only headers and footers are counted. For example, 1 header,
            // 0 footers and 5 inner items give 6.
            if (wrappedAdapter != null)
                return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
            return getHeaderCount() + getFooterCount();
        }

        /**
         * Headers take positions 0 to headerCount-1 and footers take the last footerCount
         * positions. Each gets its own type value, which onCreateViewHolder matches. Positions
         * past the inner items get a third value.
         */
        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                return -101;
            } else if (isFooterPosition(position)) {
                return -102;
            }
            int rePosition = position - getHeaderCount();
            if (rePosition < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemViewType(rePosition);
            }
            return-103;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All header positions share one type, so the holder wraps the first header view;
            // footers work the same way.
            if (viewType == -101) {
                return new HeaderFooterViewHolder(headerViews.get(0));
            } else if (viewType == -102) {
                return new HeaderFooterViewHolder(footerViews.get(0));
            }
            // Any other type came from the inner adapter's getItemViewType, so the inner adapter
            // builds the holder.
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        /**
         * Only inner items report an id. Headers, footers and out-of-range positions return -1,
         * which is the value of RecyclerView.NO_ID.
         */
        @Override
        public long getItemId(int position) {
            if (wrappedAdapter != null) {
                if (position >= getHeaderCount()) {
                    int rePosi = position - getHeaderCount();
                    if (rePosi < wrappedAdapter.getItemCount()) {
                        return wrappedAdapter.getItemId(rePosi);
                    }
                }
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(ViewHolder h, int position) {
            // Header and footer holders already wrap their finished views, so there is nothing to
            // bind.
            if (isHeaderPosition(position)) {
                return;
            } else if (isFooterPosition(position)) {
                return;
            }
            // Converts to the inner position. For example, with 1 header, wrapper position 3 binds
            // inner item 2.
            int rePosition = position - getHeaderCount();
            int wrappedCount = wrappedAdapter.getItemCount();
            if (wrappedAdapter != null) {
                if (rePosition < wrappedCount) {
                    Log.v("czm","rePosition/itemCount="+rePosition+"/"+wrappedCount);
                    wrappedAdapter.onBindViewHolder(h, rePosition);
                }
            }

        }


        /**
         * With no inner adapter, the observer RecyclerView passes is never attached, so
         * notifications on this wrapper reach no one.
         */
        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (wrappedAdapter != null)
                super.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            if (wrappedAdapter != null)
                super.unregisterAdapterDataObserver(observer);
        }

        public boolean isHeaderPosition(int position) {
            return position >= 0 && position < headerViews.size();
        }

        public int getHeaderCount() {
            return headerViews.size();
        }

        /**
         * Measured back from the end of getItemCount. For example, 1 header, 3 items and 0 footers
         * give a count of 4, and no position satisfies 4 <= position < 4.
         */
        public boolean isFooterPosition(int position) {
            return position < getItemCount() && position >= getItemCount() - footerViews.size();
        }

        public int getFooterCount() {
            return footerViews.size();
        }

        private class HeaderFooterViewHolder extends ViewHolder {

            public HeaderFooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
