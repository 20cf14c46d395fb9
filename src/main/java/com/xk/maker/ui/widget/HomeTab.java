/*
 * A bottom tab bar of four check boxes where exactly one stays checked at a time. Setup adds a
 * thin white strip, then the inflated tab layout, then tags every box and its surrounding row with
 * a tab type. Taps on a row go through checkTab, which checks the matching box. All selection
 * logic then runs in onCheckedChanged, which unchecks the previous box and notifies the listeners.
 * The mLastCheckedText and isLock fields tie these calls together.
 */
package com.xk.maker.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xk.maker.R;

public class HomeTab extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final int TYPE_TAB_WORKS = 0;
    public static final int TYPE_TAB_COURSE = 1;
    public static final int TYPE_TAB_COMPETITION = 2;
    /**
     * Tab types are 0, 1, 2 and 4, not a contiguous range. They serve both as view tags and as
     * SparseArray keys, so callers must pass one of these exact values.
     */
    public static final int TYPE_TAB_ME = 4;

    private LinearLayout mHomeTabButton, mCourseTabButton, mCompetitionTabButton, mMeTabButton;

    private CheckBox mHomeCheckText, mCourseCheckText, mCompetitionCheckText, mMeCheckText;

    /**
     * The box currently treated as selected. It is null until the first check, so the first
     * selection has nothing to uncheck.
     */
    private CheckBox mLastCheckedText;
    /**
     * Re-entry guard: setChecked calls inside onCheckedChanged fire this same listener
     * synchronously, and the nested call must be ignored.
     */
    private boolean isLock = false;

    private OnTabChangedListener mListener;

    private SparseArray<CheckBox> mCheckedTextViewMap;

    private OnTabClickListener onTabClickListener;


    public HomeTab(Context context) {
        super(context);
        init(context, null);
    }

    public HomeTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        View v = new View(context);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.dp4)));
        v.setBackgroundColor(Color.WHITE);
        // The strip is added before the tab layout, so it sits above the tabs in this
        // LinearLayout.
        addView(v);

        // Inflated with attachToRoot false and then added explicitly, so the
        // MATCH_PARENT/WRAP_CONTENT params set below are the ones used.
        View div = LayoutInflater.from(context).inflate(R.layout.tab_home, this, false);

        div.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(div);

        // Must run after addView, because findViewById only searches views already attached under
        // this layout.
        initView();

    }

    private void initView() {
        mHomeCheckText = (CheckBox) findViewById(R.id.ctv_tab_home);
        mCourseCheckText = (CheckBox) findViewById(R.id.ctv_tab_course);
        mCompetitionCheckText = (CheckBox) findViewById(R.id.ctv_tab_competition);
        mMeCheckText = (CheckBox) findViewById(R.id.ctv_tab_mine);

        mHomeTabButton = (LinearLayout) findViewById(R.id.ll_tab_home);
        mCourseTabButton = (LinearLayout) findViewById(R.id.ll_tab_course);
        mCompetitionTabButton = (LinearLayout) findViewById(R.id.ll_tab_competition);
        mMeTabButton = (LinearLayout) findViewById(R.id.ll_tab_me);

        mCheckedTextViewMap = new SparseArray<>();
        mCheckedTextViewMap.put(TYPE_TAB_WORKS, mHomeCheckText);
        mCheckedTextViewMap.put(TYPE_TAB_COURSE, mCourseCheckText);
        mCheckedTextViewMap.put(TYPE_TAB_COMPETITION, mCompetitionCheckText);
        mCheckedTextViewMap.put(TYPE_TAB_ME, mMeCheckText);

        // The tags are boxed Integers that onClick and onCheckedChanged turn back into the tab
        // type.
        mHomeCheckText.setTag(TYPE_TAB_WORKS);
        mCourseCheckText.setTag(TYPE_TAB_COURSE);
        mCompetitionCheckText.setTag(TYPE_TAB_COMPETITION);
        mMeCheckText.setTag(TYPE_TAB_ME);

        mHomeTabButton.setTag(TYPE_TAB_WORKS);
        mCourseTabButton.setTag(TYPE_TAB_COURSE);
        mCompetitionTabButton.setTag(TYPE_TAB_COMPETITION);
        mMeTabButton.setTag(TYPE_TAB_ME);

        mHomeCheckText.setOnCheckedChangeListener(this);
        mCourseCheckText.setOnCheckedChangeListener(this);
        mCompetitionCheckText.setOnCheckedChangeListener(this);
        mMeCheckText.setOnCheckedChangeListener(this);

        mHomeTabButton.setOnClickListener(this);
        mCourseTabButton.setOnClickListener(this);
        mCompetitionTabButton.setOnClickListener(this);
        mMeTabButton.setOnClickListener(this);

    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {

        this.mListener = listener;

    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }


    @Override
    public void onClick(View v) {

        // The tag is an Integer; toString and valueOf parse it back to the int type.
        int type = Integer.valueOf(v.getTag().toString());

        checkTab(type);
    }

    /**
     * Selects a tab by type. For a type outside 0, 1, 2 and 4 the map returns null and setChecked
     * throws.
     */
    public void checkTab(int type) {
        CheckBox mCheckText = mCheckedTextViewMap.get(type);
        // This only checks the box; unchecking the old tab and notifying listeners happen in
        // onCheckedChanged, which setChecked triggers.
        if (mLastCheckedText != mCheckText)
            mCheckText.setChecked(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (!isLock) {
            isLock = true;
            int type = Integer.valueOf(buttonView.getTag().toString());
            // Fires for every outer change event, including a tap on the tab that is already
            // selected, before any selection bookkeeping.
            if (onTabClickListener != null) {
                onTabClickListener.onClick(type);
            }
            CheckBox mCheckedText = (CheckBox) buttonView;
            // Example: Course (1) is selected and Competition (2) gets checked. The click listener
            // gets 2, Course is unchecked (its nested callback is ignored because of the lock),
            // the last-checked box becomes Competition, and onChange(2) fires.
            if (isChecked)
            {
                if (mCheckedText == mLastCheckedText)
                    return;

                if (mLastCheckedText != null)
                    mLastCheckedText.setChecked(false);

                mLastCheckedText = mCheckedTextViewMap.get(type);

                if (mListener != null)
                    mListener.onChange(type);
            } else {

                // Tapping the selected box unchecks it; checking it again here keeps one tab
                // selected, and the nested callback is ignored because of the lock.
                mCheckedText.setChecked(true);
            }
            isLock = false;
        }
    }


    /**
     * Called only when the selection moves to a different tab; the argument is the tab type, not a
     * position.
     */
    public interface OnTabChangedListener {

        public void onChange(int index);

    }

    /**
     * Called on each outer checked-state change, whether or not the selection moves.
     */
    public interface OnTabClickListener {

        public void onClick(int index);

    }

}
