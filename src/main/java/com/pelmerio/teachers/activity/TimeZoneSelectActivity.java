/*
 * Lists the selectable time zones and returns the one the user taps. initData reads the JSON list
 * from the asset named timezone and parses it with Gson into TimezoneBean objects. It also
 * records, for each first letter, the index of the entry flagged as first in that letter's
 * section. initView works on the parsed list, so it depends on initData having run first. It
 * builds the adapter, filters it as the search text changes, and hides the letter sidebar while a
 * query is entered. Touching a sidebar letter jumps to that letter's section, or to the next one
 * present. Tapping an item returns it under RESULT_KEY and finishes.
 */
package com.pelmerio.teachers.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.custom.calendarview.TimezoneBean;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.AppUtil;
import com.pelmerio.teachers.adapter.TimezoneSelectAdapter;
import com.pelmerio.teachers.presener.BasePresener;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TimeZoneSelectActivity extends BaseActivity implements OnQuickSideBarTouchListener {

    private static final String TAG = "TimeZoneSelectActivity";

    /**
     * Extra key under which the chosen TimezoneBean is returned. TimeZoneActivity reads the result
     * with the same key.
     */
    public static final  String RESULT_KEY = "RESULT_KEY";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.edit_search_timezone_select)
    EditText editSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvCancel;
    @BindView(R.id.lv_timezone_select)
    PinnedSectionListView lvTimezoneSelect;
    @BindView(R.id.quickSideBarView_timezone_select)
    QuickSideBarView quickSideBarView;

    private TimezoneSelectAdapter mAdapter;
    private ArrayList<TimezoneBean> timezoneList;
    /**
     * Maps a first letter to the position of its section's first entry in the full, unfiltered
     * list. If two first-flagged entries share a letter, the later one overwrites the earlier.
     */
    HashMap<String, Integer> letters = new HashMap<String, Integer>();

    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected BasePresener createPresener() {
        return null;
    }

    @Override
    int getContentViewId() {
        return R.layout.activity_timezone_select;
    }

    @Override
    void initData(Bundle savedInstanceState) {
        StringBuilder strBuilder = new StringBuilder();
        InputStream is = null;
        try {
            is = getAssets().open("timezone");
            int len = -1;
            byte[] bytes = new byte[1024];
            // Reads in 1024-byte chunks until read returns -1 at the end of the stream. Each chunk
            // is decoded on its own with the platform default charset.
            while ((len = is.read(bytes)) != -1) {
                strBuilder.append(new String(bytes, 0, len));
            }
        } catch (IOException e) {
            e.printStackTrace();
            XLog.e(TAG, "initData: 读取时区表出错", e);
        } finally {
            // The stream is closed whether or not reading failed. After a failure, the text read
            // so far is still parsed below.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TimezoneBean objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<TimezoneBean>>() {
        }.getType();
        Gson gson = new Gson();
        timezoneList = gson.fromJson(strBuilder.toString().trim(), listType);
        for (int i = 0; i < timezoneList.size(); i++) {
            TimezoneBean bean = timezoneList.get(i);
            if (bean.isFirst()){
                letters.put(bean.getFirstLetter(), i);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")//这里是设置抑制错误的
    @Override
    void initView() {
        tvTitle.setText(R.string.mine_timeZone);

        editSearch.addTextChangedListener(new TextWatcher() {
            private String textTemp = "";//设置EditText组件改变前的值，默认为空字符串

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text as it was before the edit, so afterTextChanged can skip edits
                // that leave the text the same.
                textTemp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!textTemp.equals(str)) {//搜索字符串发生变化时执行搜索
                    // The sidebar's jump positions index the unfiltered list, and the sidebar is
                    // hidden below whenever the query is not empty.
                    mAdapter.getFilter().filter(str);//调用Filter来过滤查找
                    //输入内容不为空时不显示字母导航条
                    quickSideBarView.setVisibility(TextUtils.isEmpty(str) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText's own handling, so focus and
                // typing still work. This only brings back the cursor that the cancel button
                // hides.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editSearch.setCursorVisible(true);// 再次点击显示光标
                }
                return false;
            }
        });

        mAdapter = new TimezoneSelectAdapter(TimeZoneSelectActivity.this, timezoneList);
        lvTimezoneSelect.setAdapter(mAdapter);
        lvTimezoneSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen item is read from the adapter at the tapped position, not from
                // timezoneList.
                setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, mAdapter.getItem(position)));
                finish();
            }
        });
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        lvTimezoneSelect.setShadowVisible(false);//是否显示悬浮头部上阴影
    }

    /**
     * QuickSideBarView触摸事件回调方法
     */
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // Only the first character of the sidebar letter is used.
        int targetPosition = getPosition(letter.charAt(0));
        // -1 means there is no section at or after the letter, and the list stays where it is.
        if (targetPosition != -1){
            lvTimezoneSelect.setSelection(targetPosition);
        }
    }

    /**
     * 返回检索字符的position
     */
    public int getPosition(char letter) {
        // Moves forward one letter at a time until a letter with a section is found. Example: with
        // sections at A (0) and C (5), touching B checks B and then returns 5 for C. With no
        // section from X onward, X, Y and Z are checked and -1 is returned.
        if (letters.containsKey(String.valueOf(letter))) {
            return letters.get(String.valueOf(letter));
        } else if (letter == 'Z') {
            return -1;
        } else {
            return getPosition((char) (letter + 1));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {

    }

    @OnClick({R.id.imageView_back, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.tv_search_cancel:
                //取消删除字符并清空搜索结果
                editSearch.setText("");
                editSearch.setCursorVisible(false);//隐藏光标
                mAdapter.getFilter().filter("");
                quickSideBarView.setVisibility(View.VISIBLE);
                AppUtil.hideSoftInput(this, editSearch);
                break;
        }
    }

}
