package com.pelmerio.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab bar of MainActivity: four tabs over the ViewPager. A tap shows that page, marks the
 * tab selected and reports it; the selected tab's name is shown in the ActionBarMainView.
 * The reminders tab can carry a new-message tip until it is shown.
 */
public class TabViewPager extends LinearLayout {

    private static final String[] TAB_NAMES = {"Calendar", "Reminders", "Notices", "Profile"};
    private static final int COLOR_SELECTED = Color.parseColor("#41AEE2");
    private static final int COLOR_NORMAL = Color.parseColor("#B0B0B0");
    /**
     * Index of the reminders tab, the one that shows the new-message tip.
     */
    private static final int MESSAGE_TAB = 1;

    private TextView[] mTabTexts = new TextView[TAB_NAMES.length];
    private TextView mNewMessageTip;
    private ActionBarMainView mActionBarView;
    private ViewPager mViewPager;
    private iOnItemClickListener mListener;
    private int mSelected = 0;

    public TabViewPager(Context context) {
        super(context);
        init(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);

            TextView label = new TextView(context);
            label.setText(TAB_NAMES[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTabTexts[i] = label;

            if (i == MESSAGE_TAB) {
                // A red dot right of the label, hidden until a new message arrives.
                mNewMessageTip = new TextView(context);
                mNewMessageTip.setText("\u2022");
                mNewMessageTip.setTextColor(Color.RED);
                mNewMessageTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mNewMessageTip.setVisibility(View.GONE);
                tab.addView(mNewMessageTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index, false);
                    }
                    setSelector(index);
                    if (mListener != null) {
                        mListener.onClicked(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelector(mSelected);
    }

    /**
     * The bar whose title follows the selected tab; it shows the current one at once.
     */
    public void setTabViewPager(ActionBarMainView actionBarView) {
        mActionBarView = actionBarView;
        mActionBarView.setTitle(TAB_NAMES[mSelected]);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setOnItemClickListner(iOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Marks the tab at index selected and shows its name in the top bar. Showing the reminders
     * tab clears its new-message tip.
     */
    public void setSelector(int index) {
        mSelected = index;
        for (int i = 0; i < mTabTexts.length; i++) {
            mTabTexts[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (index == MESSAGE_TAB) {
            mNewMessageTip.setVisibility(View.GONE);
        }
        if (mActionBarView != null) {
            mActionBarView.setTitle(TAB_NAMES[index]);
        }
    }

    public void showNewMessageTip() {
        mNewMessageTip.setVisibility(View.VISIBLE);
    }

    public interface iOnItemClickListener {
        void onClicked(int nItem);
    }
}
