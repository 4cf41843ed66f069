/*
 * Builds a numeric keypad by inflating view_keyboard into this vertical layout and sending every
 * key's click through the one onClick, which maps the key's id to a KeyboardListener call. Each
 * constructor runs init, which must come before any setKeyBoardType call because it fills
 * mSpaceKey.
 */
package com.dravitro.liao.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dravitro.liao.R;

/**
 * 数字键盘：0-9、删除，以及左下角的附加键。
 * 身份证类型(TYPE_ID_CARD)时附加键是 "X"，按下回调 clickSpace；纯数字类型时附加键隐藏。
 */
public class KeyBoardView extends LinearLayout implements View.OnClickListener {
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_ID_CARD = 2;

    /**
     * The position of each id in this array is the digit that clickNumber reports, so the ids must
     * stay in order from 0 to 9.
     */
    private static final int[] NUMBER_KEYS = {R.id.kb_key_0, R.id.kb_key_1, R.id.kb_key_2, R.id.kb_key_3,
            R.id.kb_key_4, R.id.kb_key_5, R.id.kb_key_6, R.id.kb_key_7, R.id.kb_key_8, R.id.kb_key_9};

    public interface KeyboardListener {
        void clickNumber(int number);

        void clickDelete();

        void clickSpace();
    }

    /**
     * Stays null until setListener is called, and clicks that arrive before then are dropped.
     */
    private KeyboardListener mListener;
    /**
     * Kept after init so that setKeyBoardType can show or hide the extra key.
     */
    private View mSpaceKey;

    public KeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.color_04));
        LayoutInflater.from(context).inflate(R.layout.view_keyboard, this, true);
        for (int id : NUMBER_KEYS) {
            findViewById(id).setOnClickListener(this);
        }
        mSpaceKey = findViewById(R.id.kb_key_x);
        mSpaceKey.setOnClickListener(this);
        findViewById(R.id.kb_key_delete).setOnClickListener(this);
        // A new keyboard starts in ID-card mode with the X key shown.
        setKeyBoardType(TYPE_ID_CARD);
    }

    public void setKeyBoardType(int type) {
        // INVISIBLE keeps the key's space in the layout, so the other keys keep their places. Any
        // type other than TYPE_ID_CARD hides the key.
        mSpaceKey.setVisibility(type == TYPE_ID_CARD ? VISIBLE : INVISIBLE);
    }

    public void setListener(KeyboardListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.kb_key_delete) {
            mListener.clickDelete();
        } else if (id == R.id.kb_key_x) {
            mListener.clickSpace();
        } else {
            // A linear search over the ten ids. An id that is not in the table matches nothing and
            // is ignored.
            for (int i = 0; i < NUMBER_KEYS.length; i++) {
                if (NUMBER_KEYS[i] == id) {
                    mListener.clickNumber(i);
                    break;
                }
            }
        }
    }
}
