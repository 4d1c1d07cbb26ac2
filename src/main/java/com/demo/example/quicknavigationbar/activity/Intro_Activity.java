/*
 * Shows a swipeable intro made of drawable images, with a heading and subtitle that follow the
 * selected page, and then opens the disclaimer screen. posterList holds drawable names, and the
 * adapter builds one IntroFragment per name. Each fragment turns its name into a drawable id and
 * loads it with Glide. currentPage is shared by the Continue button and the page-change listener:
 * swipes update it, and the button either advances it or, on the last page, starts
 * DisclaimerActivity.
 */
package com.demo.example.quicknavigationbar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.CustomViewPager;
import com.demo.example.quicknavigationbar.Utility.Global;
import com.demo.example.quicknavigationbar.Utility.TooltipIndicator;

import java.util.ArrayList;

public class Intro_Activity extends AppCompatActivity {

    Context mContext;
    TextView mTxt1, mTxtSub, mTxt;
    Button mBtnCont;
    CustomViewPager viewpager;
    /**
     * Index of the visible page; onPageSelected keeps it in step with swipes.
     */
    int currentPage = 0;
    TooltipIndicator mIndicatorView;
    IntroViewPagerAdapter adapter;
    public ArrayList<String> posterList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        mContext = this;
        mTxt1 = findViewById(R.id.mTxt1);
        mTxt = findViewById(R.id.mTxt);
        mBtnCont = findViewById(R.id.mBtnCont);
        mTxtSub = findViewById(R.id.mTxtSub);
        viewpager = findViewById(R.id.viewpager);
        mIndicatorView = findViewById(R.id.mIndicatorView);
        // The list is filled before setPager because the adapter takes this same list reference
        // and reads its size as the page count.
        posterList.add("intro1");
        posterList.add("intro3");
        setPager();
        mBtnCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With two names the last index is 1. On page 0 a tap moves to page 1, and on page
                // 1 it starts DisclaimerActivity. This activity is not finished, so Back returns
                // here.
                if (currentPage == (posterList.size() - 1)) {
                    goToNext();
                } else {
                    currentPage = currentPage + 1;
                    // Changing the page also fires onPageSelected, which sets currentPage again
                    // and swaps the texts.
                    viewpager.setCurrentItem(currentPage);
                }
            }
        });
    }

    private void setPager() {
        adapter = new IntroViewPagerAdapter(getSupportFragmentManager(), posterList);
        viewpager.setPagingEnabled(true);
        viewpager.setAdapter(adapter);
        mIndicatorView.setupViewPager(viewpager);
        // The listener is attached after this call, so it does not set the texts for the starting
        // page 0.
        viewpager.setCurrentItem(currentPage);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;

                // Only index 0 gets the intro_1 texts and shows mTxt1. Every other index uses the
                // intro_3 texts, so a third poster would reuse them.
                if (i == 0) {
                    mTxt1.setVisibility(View.VISIBLE);
                    mTxt.setText(getResources().getString(R.string.intro_1));
                    mTxtSub.setText(getResources().getString(R.string.intro_sub_1));
                } else {
                    mTxt1.setVisibility(View.GONE);
                    mTxt.setText(getResources().getString(R.string.intro_3));
                    mTxtSub.setText(getResources().getString(R.string.intro_sub_3));
                }
                Global.printLog("onPageSelected", "" + posterList.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void goToNext() {
        startActivity(new Intent(this, DisclaimerActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class IntroViewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<String> arrayList;

        public IntroViewPagerAdapter(FragmentManager supportFragmentManager, ArrayList<String> arrayList) {
            // With this behavior only the current page's fragment is moved to the resumed state;
            // neighbouring pages stay started.
            super(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.arrayList = arrayList;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of
            // keeping the existing fragments.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int i) {
            // A state adapter calls this only when it has no fragment for the position, so each
            // call makes a fresh fragment bound to that list entry.
            IntroFragment fragment = IntroFragment.newInstance();
            fragment.setImagePath(arrayList.get(i));
            return fragment;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    public static class IntroFragment extends androidx.fragment.app.Fragment {
        ImageView mIvIntro;
        Context mContext;
        String path;

        public static IntroFragment newInstance() {
            IntroFragment fragment = new IntroFragment();
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Brings back the name that setImagePath stored, for fragments the system recreates
            // without calling setImagePath.
            if (getArguments() != null) path = getArguments().getString("path");
        }

        /**
         * The path is kept in the fragment arguments too, so a fragment the system restores after
         * recreation still shows its image.
         */
        public void setImagePath(String items) {
            path = items;
            Bundle arguments = new Bundle();
            arguments.putString("path", items);
            setArguments(arguments);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_intro, container, false);
            init(view);
            return view;
        }

        private void init(View view) {
            mContext = getContext();
            mIvIntro = view.findViewById(R.id.mIvIntro);
            loadIntroImage();
        }

        public int getImage(Context context, String imageName) {
            // Looks the name up among the app's drawable resources and returns 0 when no drawable
            // has that name.
            return getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        }

        private void loadIntroImage() {
            // path stays null if the fragment was never given a name, and then no image is loaded.
            if (path != null) {
                Glide.with(this)
                        .load(getImage(mContext, path))
                        .into(mIvIntro);
            }
        }
    }
}
