/*
 * List fragment built on BaseRefreshFragment: onCreateContentView creates the RecyclerView, binds
 * the shared mItems list to the subclass's adapter and starts loadData(FIRST). Pull-down resets
 * page to 1 and loads REFRESH; pull-up increments page and loads LOADMORE. Results come back
 * through handleListDataBean, which places the rows, refreshes the adapter and switches the status
 * page; failures come back through handleError. handleAdListData is another placement step that
 * interleaves AdModel rows every adSpacNum items.
 */
package com.zalrelin.common.activity;

import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.common.R;
import com.zalrelin.common.model.AdModel;
import com.zalrelin.network.model.ListDataBean;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.WidgetUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Recyclerview RefreshFragment。
 * */
public abstract class RecyclerRefreshFragment extends BaseRefreshFragment implements IRecyclerHanderBase {

    protected RecyclerView mRecyclerView;

    LinearLayoutManager mLayoutManager;

    protected TextView mRemindLoadStatusTv;

    protected MultiTypeAdapter mMultiTypeAdapter;

    /**
     * One Items instance serves the fragment's whole lifetime, and the adapter holds this same
     * list. Every handler therefore mutates it in place and then only needs notifyDataSetChanged.
     */
    protected Items mItems;

    /**
     * One-based page number: set back to 1 on refresh and raised before each load-more.
     */
    protected int page = 1;//页码

    public RecyclerRefreshFragment() {
        mItems = new Items();
    }

    @Override
    public View onCreateContentView() {
        // The text view lives in the fragment layout, which already exists because this method is
        // called from BaseRefreshFragment.initView.
        mRemindLoadStatusTv = (TextView) mView.findViewById(R.id.tv_remindload_status);
        // Inflated without a parent; initView then passes it to setRefreshContent.
        mRecyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_layout, null);
        setLayoutManager();
        mMultiTypeAdapter = createMuliTypeAdapter();
        if(mMultiTypeAdapter!=null){
            mMultiTypeAdapter.setItems(mItems);
            mRecyclerView.setAdapter(mMultiTypeAdapter);
        }
        // Runs after the layout manager and adapter are set, so overrides can adjust both.
        initRecyclerView(mRecyclerView);
        // The first load starts here, inside lazy setup, so it happens only when BaseFragment
        // decides to initialise.
        loadData(BaseRefreshFragment.RefreshStatus.FIRST);
        return mRecyclerView;
    }

    /**
     * 设置LayoutManager
     */
    public void setLayoutManager() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Decorations accumulate, so calling setLayoutManager again would add a second gap under
        // every row.
        mRecyclerView.addItemDecoration(new FeedsItemDecoration());
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    public Items getItems() {
        return mItems;
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // super ends the refresh animation after 100 ms, however the load turns out.
        super.onRefresh(refreshlayout);
        page = 1;
        loadData(BaseRefreshFragment.RefreshStatus.REFRESH);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
        // Raised before loading, for example from 2 to 3, so the new page number is already in
        // place when loadData runs.
        page++;
        loadData(BaseRefreshFragment.RefreshStatus.LOADMORE);
    }

    public void handleError() {
        // A failed load-more gives back its page so the same page is requested again.
        if (page > 1) {
            page--;
        }
        // With nothing on screen, the whole failure page is shown; otherwise the loaded rows stay
        // and only the remind text appears.
        if (mItems.size() == 0) {
            mStatusPageLayout.showLoadDataFailedPage();
        } else {
            showRemindText("Poor Connection, Please Try Again.");
        }
    }

    /**
     * Same as the List overload below, after taking the list out of the bean.
     */
    public void handleListDataBean(ListDataBean listDataBean, BaseRefreshFragment.RefreshStatus status) {
        List list = listDataBean.getList();
        handleLoadStatus(list, status);
        handleListData(list, status);
        // Called once after both steps, so the adapter sees all inserted rows in one pass.
        mMultiTypeAdapter.notifyDataSetChanged();
        // The status page follows the total row count, not this response: an empty load-more keeps
        // the pages hidden when rows already exist.
        if (mItems.size() > 0) {
            mStatusPageLayout.hideAllPage();
            mStatusPageLayout.hideNotNotDataPage();
        } else {
            mStatusPageLayout.showNotDataPage();
        }
    }

    public void handleListDataBean(List list, BaseRefreshFragment.RefreshStatus status) {
        handleLoadStatus(list, status);
        handleListData(list, status);
        mMultiTypeAdapter.notifyDataSetChanged();
        if (mItems.size() > 0) {
            mStatusPageLayout.hideAllPage();
            mStatusPageLayout.hideNotNotDataPage();
        } else {
            mStatusPageLayout.showNotDataPage();
        }
    }

    public void handleLoadStatus(List list, BaseRefreshFragment.RefreshStatus status) {
        // LOADMORE gets no remind text either way.
        if (status == BaseRefreshFragment.RefreshStatus.FIRST) {
            if (ListUtil.isEmpty(list)) {//没获取到数据
                mStatusPageLayout.showLoadDataFailedPage();
            } else {
                // For example, 20 rows show "20 New Posts Loaded".
                showRemindText(list.size() + " New Posts Loaded");
            }
        } else if (status == BaseRefreshFragment.RefreshStatus.REFRESH) {
            if (ListUtil.sizeOf(list) == 0) {
                showRemindText(getString(R.string.update_content_newest));
            } else {
                showRemindText(ListUtil.sizeOf(list) + " New Posts Loaded");
            }
        }
    }

    private Items handleListData(List list, BaseRefreshFragment.RefreshStatus status) {
        if (!ListUtil.isEmpty(list)) {
            if (status == BaseRefreshFragment.RefreshStatus.REFRESH) {
                // New rows go to the top in their own order: existing [a, b] with list [x, y]
                // gives [x, y, a, b].
                mItems.addAll(0, list);
            } else if (status == BaseRefreshFragment.RefreshStatus.LOADMORE) {
                mItems.addAll(list);
            } else {
                // FIRST and any other status append, like LOADMORE.
                mItems.addAll(list);
            }
        }
        return mItems;
    }

    public void showRemindText(String nums) {
        WidgetUtil.setText(mRemindLoadStatusTv, nums);
        // Three evenly spaced alpha values over 5000 ms: the text stays fully visible for the
        // first 2500 ms, then fades out over the last 2500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mRemindLoadStatusTv, "alpha", 1f, 1f, 0f);
        anim.setDuration(5000);
        anim.start();
    }

    /**
     * 插入数据并按间隔插入广告
     *
     * @param list          数据集合
     * @param status        状态
     * @param adSpacNum     广告间隔
     */
    public Items handleAdListData(final List list, final BaseRefreshFragment.RefreshStatus status, final int adSpacNum) {
        // Only mItems changes here; the caller has to notify the adapter and update the status
        // page.
        if (!ListUtil.isEmpty(list)) {
            if (status == BaseRefreshFragment.RefreshStatus.REFRESH) {
                // No scheduler is given, so both map steps run synchronously on the calling thread
                // before subscribe returns; the empty Consumer only triggers the chain.
                Observable.just(mItems).map(new Function<Items, Integer>() {
                    @Override
                    public Integer apply(Items mItem) throws Exception {
                        // Counts the rows above the first AdModel; when the list has no ad, this
                        // is the whole size.
                        int index = mItems.size();
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i) instanceof AdModel) {
                                index = i;
                                break;
                            }
                        }
                        return index;
                    }
                }).map(new Function<Integer, Items>() {
                    @Override
                    public Items apply(Integer index) throws Exception {
                        int count = index;
                        // New rows are prepended from last to first so they keep their order, and
                        // count tracks the rows between the insert point and the next ad below.
                        // Example with adSpacNum 3, one row above the first ad, and list [p, q, r,
                        // s]: s and then r raise count to 3. An ad then goes in before q and count
                        // drops to 1, giving [p, q, ad, r, s, old row, ad].
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (count == adSpacNum) {
                                mItems.add(0, new AdModel(getContext(), ""));
                                count = 1;
                            } else {
                                count++;
                            }
                            mItems.add(0, list.get(i));
                        }
                        return mItems;
                    }
                }).subscribe(new Consumer<Items>() {
                    @Override
                    public void accept(Items items) throws Exception {
                    }
                });
            } else if (status == BaseRefreshFragment.RefreshStatus.LOADMORE) {
                //首先找到最后一条ad
                Observable.just(mItems).map(new Function<Items, Integer>() {
                    @Override
                    public Integer apply(Items mItem) throws Exception {
                        // Index of the last AdModel, or -1 if there is none.
                        int index = -1;
                        for (int i = mItems.size() - 1; i >= 0; i--) {
                            if (mItems.get(i) instanceof AdModel) {
                                index = i;
                                break;
                            }
                        }
                        return index;
                    }
                }).map(new Function<Integer, Items>() {

                    @Override
                    public Items apply(Integer index) throws Exception {
                        int j = 0;
                        // Rows already after the last ad; with no ad, index -1 makes this the
                        // whole size. Example: with 10 rows and the last ad at 7, j is 2, so with
                        // adSpacNum 3 an ad follows the first new row.
                        j = mItems.size() - index - 1;
                        for (int i = 0; i < list.size(); i++) {
                            j++;
                            mItems.add(list.get(i));
                            if (j == adSpacNum) {
                                mItems.add(new AdModel(getContext(), ""));
                                j = 0;
                            }
                        }
                        return mItems;
                    }
                }).subscribe(new Consumer<Items>() {
                    @Override
                    public void accept(Items items) throws Exception {

                    }
                });
            } else {
                // Initial placement ignores ads already in mItems: the list is cut into full
                // chunks of adSpacNum, each followed by an ad, and any remainder is appended with
                // no ad. With 7 rows and adSpacNum 3 this gives rows 0–2, ad, rows 3–5, ad, row 6;
                // with 6 rows the list ends on an ad.
                int mSize = list.size() / adSpacNum;
                for (int i = 0; i <= mSize; i++) {
                    if (i != mSize) {
                        int start = i * adSpacNum;
                        int end = (i + 1) * adSpacNum;
                        List dataList = list.subList(start, end);
                        mItems.addAll(dataList);
                        mItems.add(new AdModel(getContext(), ""));
                    } else {
                        if (list.size() % adSpacNum != 0) {
                            int start = i * adSpacNum;
                            List dataList = list.subList(start, list.size());
                            mItems.addAll(dataList);
                        }
                    }
                }
            }
        }
        return mItems;
    }


}
