/*
 * Title bar built by inflating lib_head_view into this RelativeLayout, made of a back text, a
 * title, a custom text button and a more icon. Clicks on the back and custom texts go to the
 * HeadViewEvent set through setHeadViewEvent; the more icon gets no click handling here. Every
 * colour method goes through applyColors, which sets the bar background and the colour of the
 * three texts but leaves the icon untouched.
 */
package com.common.android.library_common.fragment.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * 页面标题栏：返回、标题、右侧文字按钮、更多
 */
public class HeadViewRelativeLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * 标题栏点击事件
     */
    public interface HeadViewEvent {
        void onBackEvent();

        void onCustomTextEvent();
    }

    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvCustom;
    private ImageView mIvMore;
    private HeadViewEvent mHeadViewEvent;

    public HeadViewRelativeLayout(Context context) {
        this(context, null);
    }

    public HeadViewRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated views children of this layout, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.lib_head_view, this, true);
        mTvBack = findViewById(R.id.lib_tv_head_back);
        mTvTitle = findViewById(R.id.lib_tv_head_title);
        mTvCustom = findViewById(R.id.lib_tv_head_custom);
        mIvMore = findViewById(R.id.lib_iv_head_more);
        mTvBack.setOnClickListener(this);
        mTvCustom.setOnClickListener(this);
        // The default colours are applied at construction; setTheme or setRedTheme replace them
        // later.
        setDefaultTheme();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (mHeadViewEvent == null) {
            return;
        }
        if (v == mTvBack) {
            mHeadViewEvent.onBackEvent();
        } else if (v == mTvCustom) {
            mHeadViewEvent.onCustomTextEvent();
        }
    }

    public void setHeadViewEvent(HeadViewEvent headViewEvent) {
        this.mHeadViewEvent = headViewEvent;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Returns the custom text view itself, so callers can change it directly.
     */
    public TextView getCustomTextView() {
        return mTvCustom;
    }

    public void showCustomTextView(String text) {
        mTvCustom.setText(text);
        // Nothing in this class hides the custom button again; only the view returned by
        // getCustomTextView can do that.
        mTvCustom.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setBackVisible(int visibility) {
        mTvBack.setVisibility(visibility);
    }

    public void setMoreItemVisible(int visibility) {
        mIvMore.setVisibility(visibility);
    }

    private void setDefaultTheme() {
        applyColors(getResources().getColor(R.color.lib_ui_head_bg), getResources().getColor(R.color.lib_ui_head_text));
    }

    /**
     * 主题色标题栏
     */
    public void setTheme() {
        applyColors(getResources().getColor(R.color.lib_ui_head_theme_bg), getResources().getColor(R.color.lib_ui_head_text_light));
    }

    /**
     * 红色标题栏
     */
    public void setRedTheme() {
        applyColors(getResources().getColor(R.color.lib_ui_head_red_bg), getResources().getColor(R.color.lib_ui_head_text_light));
    }

    private void applyColors(int bgColor, int textColor) {
        setBackgroundColor(bgColor);
        mTvBack.setTextColor(textColor);
        mTvTitle.setTextColor(textColor);
        mTvCustom.setTextColor(textColor);
    }
}
