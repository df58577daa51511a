/*
 * Builds a two-page swiping screen with a tab strip above it and an edit toggle whose state is
 * broadcast as a ShowEvent on EventBus. main() creates one empty FrameLayout per page, gives them
 * to the ViewPager, binds the MagicIndicator tabs to the pager and then loads page 0. Each later
 * page selection goes through loadPageData. It builds RecordViewHolder or WordViewHolder the first
 * time a page is shown and calls loadData on every visit. The toggle label and the posted
 * ShowEvent are kept matched: building a page and pressing back both reset them to the non-edit
 * state (false).
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.event.ShowEvent;
import com.pelbelia.main.views.AbsMainViewHolder;
import com.pelbelia.main.views.RecordViewHolder;
import com.pelbelia.main.views.WordViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MyHelloActivity extends AbsActivity {

    /**
     * Sizes both mViewList and mViewHolders. loadPageData indexes mViewHolders without a bounds
     * check, so this must be at least the number of tab titles (2).
     */
    private static final int PAGE_COUNT = 2;
    private MagicIndicator mIndicator;
    private TextView mTitleView;
    private TextView mEdit;
    private ViewPager mViewPager;
    /**
     * One container per page, created once in main. Each container is passed to its page's holder
     * constructor as the parent.
     */
    private List<FrameLayout> mViewList;
    /**
     * Holder cache indexed by page position. A null slot means that page has not been built yet.
     */
    private AbsMainViewHolder[] mViewHolders;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hello_my;
    }

    @Override
    protected void main() {
        // The containers are created up front so the adapter gets a fixed page list. Page content
        // is added lazily.
        mViewList = new ArrayList<>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewPager = findViewById(R.id.viewPager);
        // Keeps one page on each side of the current one. With two pages, both containers stay
        // attached.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page by swipe or by tab tap builds the page on its first visit and
                // reloads its data every time.
                loadPageData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // loadPageData returns without doing anything while this array is null.
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];
        mIndicator = findViewById(R.id.indicator);
        mTitleView = findViewById(R.id.titleView);
        mEdit=findViewById(R.id.edit);
        mTitleView.setText(WordUtil.getString(R.string.a_085));
        mEdit.setText(WordUtil.getString(R.string.edit));
        // The tab order must match the position checks in loadPageData: index 0 builds
        // RecordViewHolder and index 1 builds WordViewHolder.
        final String[] titles = new String[]{
                WordUtil.getString(R.string.record),
                WordUtil.getString(R.string.a_087)
        };
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends between gray1 and global as the pager scrolls between
                // tabs.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.global));
                titleView.setText(titles[index]);
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mViewPager != null) {
                            // Moving the pager fires onPageSelected, so a tab tap also reaches
                            // loadPageData for that index.
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed 22dp width whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(22));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.global));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The drawable is used only for its 30dp intrinsic width. As the middle divider it puts a
        // 30dp gap between adjacent titles.
        ColorDrawable colorDrawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DpUtil.dp2px(30);
            }
        };
        titleContainer.setDividerDrawable(colorDrawable);
        // Forwards the pager's scroll and selection to the indicator so the underline and title
        // colours follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // ViewPager does not call onPageSelected for the initial page, so page 0 is loaded
        // explicitly.
        loadPageData(0);
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button label is the only record of edit state. If it reads the edit string,
                // it switches to a_086 and posts ShowEvent(true); any other label switches back to
                // edit and posts false.
                if(mEdit.getText().equals(WordUtil.getString(R.string.edit))){
                    mEdit.setText(R.string.a_086);
                    EventBus.getDefault().post(new ShowEvent(true));
                }else {
                    mEdit.setText(R.string.edit);
                    EventBus.getDefault().post(new ShowEvent(false));
                }
            }
        });

    }

    /**
     * 加载页面数据
     */
    private void loadPageData(int position) {
        // Guards calls made before main has allocated the holder array.
        if (mViewHolders == null) {
            return;
        }
        AbsMainViewHolder vh = mViewHolders[position];
        // Builds a holder only on a page's first visit, and only if the position has a container.
        // A position past mViewList leaves vh null, so nothing is loaded.
        if (vh == null && mViewList != null && position < mViewList.size()) {
            FrameLayout fl = mViewList.get(position);
            if (fl == null) {
                return;
            }
            if (position == 0) {
                vh = new RecordViewHolder(mContext, fl);
                // A newly built page resets the label to edit and posts false, so listeners and
                // the label agree on non-edit mode.
                mEdit.setText(R.string.edit);
                EventBus.getDefault().post(new ShowEvent(false));
            } else if (position == 1) {
                vh = new WordViewHolder(mContext, fl);
                mEdit.setText(R.string.edit);
                EventBus.getDefault().post(new ShowEvent(false));
            }

            // Any position other than 0 or 1 yields no holder and is not cached.
            if (vh == null) {
                return;
            }
            // Cached first, so later visits skip construction and the attach and subscribe calls,
            // which run once per page.
            mViewHolders[position] = vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        if (vh != null) {
            // Runs on every visit, including the first, so returning to a page reloads its data.
            vh.loadData();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the back handling, so listeners are still told to leave edit mode as the
        // screen closes.
        EventBus.getDefault().post(new ShowEvent(false));
    }
}
