/*
 * Bottom sheet of map options that drives its host MainActivity. On creation it reads the host's
 * current viewing angle and map type to set the selected states and text colors. Taps on the three
 * option rows update this sheet first and then call the host, while the favorite and setting
 * entries start other activities. Every host call casts getActivity() to MainActivity, so the
 * sheet works only when that activity hosts it.
 */
package com.dalterio.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.haobodaohang.ditu.R;
import com.dalterio.activity.FavoriteActivity;
import com.dalterio.activity.MainActivity;
import com.dalterio.activity.SettingActivity;

public class BottomSheetMoreFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private View favoriteView;
    private View settingView;
    private TextView moreText2;
    private LinearLayout moreLayout2;
    private TextView moreText3;
    private LinearLayout moreLayout3;
    private LinearLayout moreLayout1;
    private TextView moreText1;

    /**
     * The views must be looked up before the two update calls at the end, which write to the three
     * rows and their texts.
     */
    private void initViews(View v) {
        favoriteView = v.findViewById(R.id.tvFavorite);
        settingView = v.findViewById(R.id.rlSetting);
        moreLayout1 = v.findViewById(R.id.llMore1);
        moreLayout2 = v.findViewById(R.id.llMore2);
        moreLayout3 = v.findViewById(R.id.llMore3);
        moreText1 = v.findViewById(R.id.tvMoreText1);
        moreText2 = v.findViewById(R.id.tvMoreText2);
        moreText3 = v.findViewById(R.id.tvMoreText3);
        favoriteView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        moreLayout1.setOnClickListener(this);
        moreLayout2.setOnClickListener(this);
        moreLayout3.setOnClickListener(this);
        updateAngleText(((MainActivity) getActivity()).isLookAngel());
        updateMapTypeText(((MainActivity) getActivity()).isSatelliteMap());
    }

    /**
     * The sheet's label comes from open, but the host's changeAngle gets no argument, so both
     * depend on moreLayout2's selected flag matching the host's isLookAngel value as read in
     * initViews.
     */
    private void changeAngle(boolean open) {
        updateAngleText(open);
        ((MainActivity) getActivity()).changeAngle();
    }

    private void changeMapType(boolean isSatellite) {
        updateMapTypeText(isSatellite);
        ((MainActivity) getActivity()).changeMapType(isSatellite);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Rows 1 and 3 are the two map types, normal and satellite; tapping the one already
            // active still updates the sheet and calls the host.
            case R.id.llMore1:
                changeMapType(false);
                break;
            case R.id.llMore2:
                // The selected flag holds the current angle, so negating it gives the target
                // state: a selected row switches to false.
                changeAngle(!moreLayout2.isSelected());
                break;
            case R.id.llMore3:
                changeMapType(true);
                break;
            case R.id.tvFavorite:
                // Started from the fragment; the host MainActivity's onActivityResult still takes
                // the pick by its result code 999 and hands it to the map.
                startActivityForResult(new Intent(getActivity(), FavoriteActivity.class), 999);
                break;
            case R.id.rlSetting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

        }

    }

    /**
     * moreLayout2's selected state records the angle and is what onClick reads back; the text and
     * color switch between two fixed labels.
     */
    public void updateAngleText(boolean isLookAngel) {

        if (isLookAngel) {
            moreLayout2.setSelected(true);
            moreText2.setTextColor(getResources().getColor(R.color.more_text_color_s));
            moreText2.setText("俯视3D");
        } else {
            moreLayout2.setSelected(false);
            moreText2.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            moreText2.setText("平视角度");
        }
    }

    /**
     * Keeps rows 1 and 3 mutually exclusive: exactly one is selected and colored
     * more_text_color_s, while the other gets ad_prefix_black. Row 2 is not touched.
     */
    public void updateMapTypeText(boolean isSatellite) {

        if (!isSatellite) {
            moreLayout3.setSelected(false);
            moreText3.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            moreText1.setTextColor(getResources().getColor(R.color.more_text_color_s));
            moreLayout1.setSelected(true);
        } else {
            moreLayout3.setSelected(true);
            moreText3.setTextColor(getResources().getColor(R.color.more_text_color_s));
            moreText1.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            moreLayout1.setSelected(false);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_setting, container, false);
        initViews(view);
        return view;
    }
}
