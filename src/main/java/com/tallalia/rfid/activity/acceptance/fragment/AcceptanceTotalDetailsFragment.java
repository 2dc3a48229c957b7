/*
 * Fragment that inflates the total-details layout through xUtils and injects eighteen TextView
 * fields from it. appandChild writes nothing, so every label keeps the text defined in the layout.
 * newInstance attaches an empty argument bundle, and nothing reads it.
 */
package com.tallalia.rfid.activity.acceptance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.fragment.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_acceptance_total_details)
public class AcceptanceTotalDetailsFragment extends BaseFragment {

    @ViewInject(R.id.tv_first)
    TextView tvFirst;
    @ViewInject(R.id.tv_one)
    TextView tvOne;
    @ViewInject(R.id.tv_two)
    TextView tvTwo;
    @ViewInject(R.id.tv_three)
    TextView tvThree;
    @ViewInject(R.id.tv_four)
    TextView tvFour;
    @ViewInject(R.id.tv_five)
    TextView tvFive;
    @ViewInject(R.id.tv_six)
    TextView tvSix;
    @ViewInject(R.id.tv_seven)
    TextView tvSeven;
    /**
     * Bound to the same id as tvEighth below, so both fields point to one view.
     */
    @ViewInject(R.id.tv_eighth)
    TextView tvEight;
    @ViewInject(R.id.tv_nine)
    TextView tvNine;
    @ViewInject(R.id.tv_second)
    TextView tvSecond;
    @ViewInject(R.id.tv_third)
    TextView tvThird;
    @ViewInject(R.id.tv_fourth)
    TextView tvFourth;
    @ViewInject(R.id.tv_fifth)
    TextView tvFifth;
    @ViewInject(R.id.tv_sixth)
    TextView tvSixth;
    @ViewInject(R.id.tv_seventh)
    TextView tvSeventh;
    @ViewInject(R.id.tv_eighth)
    TextView tvEighth;
    @ViewInject(R.id.tv_ninth)
    TextView tvNinth;

    public static AcceptanceTotalDetailsFragment newInstance() {

        Bundle args = new Bundle();

        AcceptanceTotalDetailsFragment fragment = new AcceptanceTotalDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty: no injected view is given text or listeners here.
     */
    @Override
    public void appandChild(View view) {

    }
}
