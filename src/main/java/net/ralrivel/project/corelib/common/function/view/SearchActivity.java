/*
 * Drives a search screen whose single list switches between three modes: history, typed
 * suggestions and search results. A text watcher on the input box and a click handler on the
 * right-hand button both rebuild the RecyclerView adapter, sharing the mSearchOrCancle flag to
 * decide whether the button searches or cancels. Every mode change replaces the whole adapter
 * through initAdapter or a new SearchResultAdapter, and setting the box's text from code re-enters
 * the watcher, so the order of those calls decides which adapter ends up shown.
 */
package net.ralrivel.project.corelib.common.function.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.common.function.presenter.ISearchPresenter;
import net.ralrivel.project.corelib.entity.SearchHistoryEntity;
import net.ralrivel.project.corelib.widget.loop.StringUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索Activity
 */

public class SearchActivity extends BaseActivity<ISearchPresenter> implements ISearchView, View.OnClickListener {

    private RecyclerView rv;
    private TextView mTvCancelOrSearch; //搜索/取消text
    /**
     * True means the button runs a search; false means it clears the box and returns to history.
     * Every text change sets it back to true.
     */
    private boolean mSearchOrCancle = true; //true -> 搜索  ; false -> 取消
    private ImageView mIvSearchImg; //搜索图标
    private EditText mEtSearchContent; //搜索输入内容
    private TextView mTvRemoveAllHistory;  //清除所有搜索记录
    private LinearLayout mSearchHistoryTitleLl;  //搜索历史线性布局，主要是为了隐藏

    @Override
    protected ISearchPresenter createPresenter() {
        return null;
    }

    /**
     * rv must be bound before initAdapter runs below; the watcher added in initSearch only fires
     * on later edits, so binding rv after it is fine.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.search_layout);

        mIvSearchImg = (ImageView) findViewById(R.id.iv_search_img);
        mEtSearchContent = (EditText) findViewById(R.id.et_search_content);
        mTvRemoveAllHistory = (TextView) findViewById(R.id.tv_search_history_remove_all);
        mTvCancelOrSearch = (TextView) findViewById(R.id.tv_search_cancel_or_search);
        mSearchHistoryTitleLl = (LinearLayout) findViewById(R.id.ll_search_history);

        mTvCancelOrSearch.setOnClickListener(this);
        mTvRemoveAllHistory.setOnClickListener(this);

        mEtSearchContent.setEnabled(true);

        initSearch();

        rv = (RecyclerView) findViewById(R.id.rv_search_history);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        rv.setLayoutManager(lm);

        // Starts in history mode with searching=false, so each row shows its delete icon.
        List<SearchHistoryEntity> list = new ArrayList<>();
        list.add(new SearchHistoryEntity("历史1"));
        list.add(new SearchHistoryEntity("历史2"));
        list.add(new SearchHistoryEntity("历史3"));
        initAdapter(false, list);

    }

    /**
     * Page title for the base class's tracking, read from string resources.
     */
    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_search_title);
    }

    private void initSearch() {

        // onTextChanged fires on every edit, including the setText calls made by cancel and by
        // tapping a history row.
        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                //当搜索框内容不为空时，隐藏搜索记录
                mTvCancelOrSearch.setText("搜索");
                // Any edit drops the cancel state, so editing after a search turns the button back
                // into search.
                mSearchOrCancle = true;
                // Non-empty text hides the history header and clear-all link and shows suggestion
                // rows built with searching=true, which hides their delete icons.
                if(!StringUtils.isEmpty(mEtSearchContent.getText().toString())){

                    mSearchHistoryTitleLl.setVisibility(View.GONE);
                    mTvRemoveAllHistory.setVisibility(View.GONE);

                    List<SearchHistoryEntity> list = new ArrayList<>();
                    list.add(new SearchHistoryEntity("搜索中1"));
                    list.add(new SearchHistoryEntity("搜索中2"));
                    list.add(new SearchHistoryEntity("搜索中3"));
                    initAdapter(true, list);

                }else{
                    //当编辑框内容为空时，显示搜索记录
                    mSearchHistoryTitleLl.setVisibility(View.VISIBLE);
                    mTvRemoveAllHistory.setVisibility(View.VISIBLE);

                    List<SearchHistoryEntity> list = new ArrayList<>();
                    list.add(new SearchHistoryEntity("历史1"));
                    list.add(new SearchHistoryEntity("历史2"));
                    list.add(new SearchHistoryEntity("历史3"));
                    // This history list is also built with searching=true, so rows shown after
                    // clearing the box by hand carry no delete icon.
                    initAdapter(true, list);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Dispatches by view id between the clear-all link and the search/cancel button.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_search_history_remove_all) {
            //清除所有的搜索记录
            Toast.makeText(this, "清除搜索记录", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.tv_search_cancel_or_search) {
            //如果此时点击的为true,则执行搜索操作,显示搜索结果
            if(mSearchOrCancle){
                Toast.makeText(this, "点击了搜索", Toast.LENGTH_SHORT).show();

                //判断是否输入搜索内容
                if(StringUtil.isEmpty(mEtSearchContent.getText().toString())){
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }else{
                    // Switches the button to cancel; the next tap takes the else branch below.
                    mTvCancelOrSearch.setText("取消");
                    mSearchOrCancle = false;

                    List<SearchHistoryEntity> list = new ArrayList<>();
                    list.add(new SearchHistoryEntity());
                    list.add(new SearchHistoryEntity());
                    list.add(new SearchHistoryEntity());
                    // Replaces the list with a result adapter whose rows report their position
                    // when tapped.
                    SearchResultAdapter mResultAdapter = new SearchResultAdapter(this, list);
                    mResultAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

                        @Override
                        public void onClick(int position, View view) {
                            Toast.makeText(SearchActivity.this, "点击了"+position, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public boolean onLongClick(int position, View view) {
                            return false;
                        }
                    });
                    rv.setAdapter(mResultAdapter);
                }

            }else{
                // Clearing the box fires the watcher, which already resets the button and shows
                // history with searching=true; the lines after it repeat that and then call
                // initAdapter(false), which must come last so the history rows with delete icons
                // win.
                mEtSearchContent.setText("");
                mTvCancelOrSearch.setText("搜索");
                mSearchOrCancle = true;
                mSearchHistoryTitleLl.setVisibility(View.VISIBLE);
                mTvRemoveAllHistory.setVisibility(View.VISIBLE);

                List<SearchHistoryEntity> list = new ArrayList<>();
                list.add(new SearchHistoryEntity("新加历史1"));
                list.add(new SearchHistoryEntity("新加历史2"));
                list.add(new SearchHistoryEntity("新加历史3"));
                initAdapter(false, list);
            }
        }
    }

    /**
     * Builds a fresh history adapter on each call and swaps it into rv; the click listener
     * captures the same list the adapter shows.
     */
    private void initAdapter(boolean searching, final List<SearchHistoryEntity> list){
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(SearchActivity.this, list, searching);
        adapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onClick(int position, View view) {
                // Copying the row's text into the box fires the watcher, so tapping "历史2" makes
                // the text non-empty and switches the list to suggestion mode.
                mEtSearchContent.setText(list.get(position).getContent());
                // Puts the cursor after the copied text so typing continues at the end.
                mEtSearchContent.setSelection(mEtSearchContent.getText().length());
            }

            @Override
            public boolean onLongClick(int position, View view) {
                return false;
            }
        });
        rv.setAdapter(adapter);
    }
}
