/*
 * Builds a small grade badge for either charm or wealth. The constructor stores the type and grade
 * text and inflates the badge into this FrameLayout. applyStyle then chooses the icon, background
 * and text colour, and render applies them. applyStyle must run before render, because render only
 * reads the fields applyStyle fills.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavex.voice.R;

/**
 * 等级水平lvyout
 */
public class GradeShowLayout extends FrameLayout {

    private int grayBgRes = R.drawable.bg_gray_broder;
    private int pinkBgRes = R.drawable.bg_pink_num;
    private int orgBgRes = R.drawable.bg_org_num;
    private int wealthIconRes = R.drawable.wealth_label_white;
    private int charmIconRes = R.drawable.charm_label_white;
    private int backgroundRes;
    private int iconRes;
    private int textColor;
    /**
     * A null grade passed to the constructor also becomes "0".
     */
    private String gradeText = "0";
    //0表示魅力等级，1表示财富等级
    private int gradeType = 0;

    private LinearLayout layoutContainer;
    private ImageView gradeImage;
    private TextView gradeNumber;


    public GradeShowLayout(Context context, String grade, int type) {
        super(context);
        gradeType = type;
        if (grade == null) {
            gradeText = "0";
        } else {
            gradeText = grade;
        }
        initViews(context, true);
        render();
    }


    private void initViews(Context context, boolean InflateStyles) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.widget_gradeshow_layout, this);
        layoutContainer = findViewById(R.id.grades_layout);
        gradeImage = findViewById(R.id.grades_img);
        gradeNumber = findViewById(R.id.grades_number);

        if (InflateStyles) {
            applyStyle(context);
        }

    }

    private void applyStyle(Context context) {

        // Type 1 gets the wealth icon; any other value, not only 0, gets charm styling.
        iconRes = (gradeType == 1) ? wealthIconRes : charmIconRes;
        textColor = context.getResources().getColor(R.color.white);

        // Only the exact string "0" gets the gray background; any other text, such as "00", gets
        // the type's colour.
        if ("0".equals(gradeText)) {
            backgroundRes = grayBgRes;
        } else {
            backgroundRes = (gradeType == 1) ? orgBgRes : pinkBgRes;
        }

    }

    private void render() {

        layoutContainer.setBackgroundResource(backgroundRes);
        gradeImage.setImageResource(iconRes);
        // Concatenating with "" passes the text on as a String.
        gradeNumber.setText("" + gradeText);
        gradeNumber.setTextColor(textColor);
    }

    public LinearLayout getLayout() {
        return layoutContainer;
    }
}
