/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): a material spinner over the content while refreshing. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalIndicator;

public class MaterialHeader extends InternalIndicator implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context, null);
    }

    /** The spinner takes the first color. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        // Any further colors are dropped; the library's spinner cycles through them all.
        if (colors.length > 0) progressBar.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        return this;
    }
}
