package com.ixredor;

/**
 * MaterialRefreshLayout's listener: onRefresh when a pull asks for a refresh, onRefreshLoadMore
 * when the end of the list asks for more.
 */
public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
