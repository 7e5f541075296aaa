package com.kj.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kj.lib.base.utils.DensityUtils;

/**
 * 标题栏：左侧返回，中间标题，右侧文字/图标（调用setRightTextView后显示）
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {

    private TextView leftTextView;
    private TextView middleTextView;
    private LinearLayout rightLayout;
    private TextView rightTextView;
    private ImageView rightImageView;
    private TitleClickListener titleClickListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int padding = DensityUtils.dp2px(context, 12);
        setMinimumHeight(DensityUtils.dp2px(context, 48));

        leftTextView = new TextView(context);
        leftTextView.setText("返回");
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL);
        leftTextView.setPadding(padding, 0, padding, 0);
        leftTextView.setOnClickListener(this);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, getMinimumHeight());
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftTextView, leftParams);

        middleTextView = new TextView(context);
        middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        middleTextView.setSingleLine(true);
        middleTextView.setGravity(Gravity.CENTER);
        LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middleParams.addRule(CENTER_IN_PARENT);
        addView(middleTextView, middleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightLayout.setOnClickListener(this);
        rightLayout.setVisibility(GONE);
        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        int iconSize = DensityUtils.dp2px(context, 24);
        rightLayout.addView(rightImageView, new LinearLayout.LayoutParams(iconSize, iconSize));
        rightLayout.addView(rightTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, getMinimumHeight());
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    public void setMiddleTextView(String text) {
        middleTextView.setText(text);
    }

    public void setRightTextView(String text) {
        rightTextView.setText(text);
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightTextView(String text, int drawableRes) {
        rightImageView.setImageResource(drawableRes);
        rightImageView.setVisibility(VISIBLE);
        setRightTextView(text);
    }

    /**
     * 隐藏左侧返回
     */
    public void setLeftNoImage() {
        leftTextView.setVisibility(GONE);
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Override
    public void onClick(View v) {
        if (titleClickListener == null) {
            return;
        }
        if (v == leftTextView) {
            titleClickListener.leftClick();
        } else if (v == rightLayout) {
            titleClickListener.rightClick();
        }
    }

    public interface TitleClickListener {
        void leftClick();

        void rightClick();
    }
}
