/*
 * Reports a tapped view together with its adapter position.
 */
package com.zalrelin.tv.callback;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view,int position);
}
