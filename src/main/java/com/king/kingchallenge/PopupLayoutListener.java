/*
 * After a layout pass, sizes popup views to the laid-out widths of related text views.
 */
package com.king.kingchallenge;

import android.view.ViewTreeObserver;

class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ResultKingActivity activity;

    PopupLayoutListener(ResultKingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = activity.getViewTreeObserver(R.id.popup_yes);
        // Removed first so that the requestLayout calls below do not run this again on every new
        // layout.
        obs.removeGlobalOnLayoutListener(this);
        activity.setLayoutBasedOnText(R.id.popup_no, R.id.popup_yes);
        activity.setLayoutBasedOnText(R.id.popup_fun_text, R.id.popup_fun_layout);
        activity.setLayoutBasedOnText(R.id.popup_fun_no, R.id.popup_fun_yes);
    }
    
}
