package com.ixredor;

/**
 * MaterialRefreshLayout's listener: a(layout) when a pull asks for a refresh, b(layout) when the
 * end of the list asks for more.
 */
public interface e {
    void a(MaterialRefreshLayout materialRefreshLayout);

    void b(MaterialRefreshLayout materialRefreshLayout);
}
