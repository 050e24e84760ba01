/*
 * A text view that picks its background and sign from a gender value and appends the age.
 */
package com.lorsalin.pusa.base.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.enums.user.PeriGenderEnum;

/**
 * Gender sign and age on a background of the gender's colour.
 */
public class PeriGenderAgeView extends TextView {

    public PeriGenderAgeView(Context context) {
        super(context);
    }

    public PeriGenderAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGenderAge(Integer gender, Integer age) {
        // Only an exact match with MALE counts as male; null or any other value shows the female
        // style.
        boolean male = gender != null && gender == PeriGenderEnum.MALE.getValue();
        setBackgroundResource(male ? R.drawable.gender_male_bg : R.drawable.gender_female_bg);
        // A null age shows the sign alone; age 25 gives the sign, a space and 25.
        setText((male ? "\u2642" : "\u2640") + (age == null ? "" : " " + age));
    }
}
