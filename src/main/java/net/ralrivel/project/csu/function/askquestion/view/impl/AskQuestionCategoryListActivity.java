/*
 * Lets the user pick one question type, one category and one sort order from three tag rows, then
 * returns the three picks as the activity result. Defaults come from the intent extras
 * categoryCode, typeCode and sortCode. The type row is built locally, and the category row is
 * built only once the presenter calls back initData. initSort rebuilds the sort row whenever the
 * type or category changes. Each entity's selected flag decides how its tag is drawn, so every
 * click updates the flags and asks the adapter to redraw.
 */
package net.ralrivel.project.csu.function.askquestion.view.impl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.AskQuestionEnum;
import net.ralrivel.project.corelib.dictionary.TeacherQuestionEnum;
import net.ralrivel.project.corelib.entity.AskQuestionCategoryEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.askquestion.presenter.IAskQuestionCategoryListPresenter;
import net.ralrivel.project.csu.function.askquestion.presenter.impl.AskQuestionCategoryListPresenterImpl;
import net.ralrivel.project.csu.function.askquestion.view.IAskQuestionCategoryListView;

/**
 * 问答分类界面。
 *
 */
public class AskQuestionCategoryListActivity extends MainframeActivity<IAskQuestionCategoryListPresenter> implements IAskQuestionCategoryListView{
    /**
     * 分类。
     */
    @BindView(R.id.tfl_ask_question_category_category)
    TagFlowLayout mCategoryTfl;
    /**
     * 类型。
     */
    @BindView(R.id.tfl_ask_question_category_type)
    TagFlowLayout mTypeTfl;
    /**
     * 排序。
     */
    @BindView(R.id.tfl_ask_question_category_sort)
    TagFlowLayout mSortTfl;
    /**
     * 重置筛选。
     */
    @BindView(R.id.btn_ask_question_category_reset_filter)
    Button mResetFilterBtn;
    /**
     * 确定筛选。
     */
    @BindView(R.id.btn_ask_question_category_sure_filter)
    Button mSureFilterBtn;
    /**
     * 选择的分类实体。
     */
    private AskQuestionCategoryEntity SelectedCategoryEntity;
    /**
     * 分类的适配器。
     */
    private TagAdapter categoryTagAdapter;
    /**
     * 类型的适配器。
     */
    private TagAdapter typeTagAdapter;
    /**
     * 排序的适配器。
     */
    private TagAdapter sortAdapter;
    /**
     * 筛选的标签集。
     */
    private List<AskQuestionCategoryEntity> mSelectedList;
    /**
     * 选择的类型实体。
     */
    private AskQuestionCategoryEntity mSelectedTypeEntity;
    /**
     * 选择的排序实体。
     */
    private AskQuestionCategoryEntity mSortEntity;
    /**
     * 默认选中分类值。
     */
    private String mCategoryCode = "";
    /**
     * 默认选中类型值。
     */
    private String mTypeCode = "";
    /**
     * 默认选中排序值。
     */
    private String  mSortCode = "";



    @Override
    protected IAskQuestionCategoryListPresenter createPresenter() {
        // This activity is passed in both constructor arguments; it implements the view interface
        // whose initData and initFail callbacks fill or abandon the category row.
        return new AskQuestionCategoryListPresenterImpl(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_ask_question_category_list);
        setHeaderTitle(R.string.activity_ask_question_category_list_title);
        getHeaderTitleView().setTextColor(getResources().getColor(R.color.blue_1B9EFC));
        // Binding needs the content view set just above, and the init calls below use the bound
        // flow layouts.
        ButterKnife.bind(this);
        // The init methods call equals on these codes, so each extra is expected to be present and
        // non-null.
        mCategoryCode =getIntent().getStringExtra("categoryCode");
        mTypeCode = getIntent().getStringExtra("typeCode");
        mSortCode =getIntent().getStringExtra("sortCode");
        // initType must run before initSort because it sets mSelectedTypeEntity, which initSort
        // dereferences. Until initData finds a matching category code, SelectedCategoryEntity
        // stays null, and initSort treats that the same as the 全部 category.
        initType();
        initCategory();
        initSort();

    }

    @Override
    protected String getPiwikTrackTitle() {
        // The screen title doubles as the tracking title.
        return getString(R.string.activity_ask_question_category_list_title);
    }
    private void initType(){
        // Builds the four fixed type entries. Their codes are AskQuestionEnum values turned into
        // strings. The method then marks the entry matching mTypeCode and wires a single-choice
        // click handler.
        final List<AskQuestionCategoryEntity> typeList = new ArrayList<>();
        //全部
        AskQuestionCategoryEntity typeEntity1 = new AskQuestionCategoryEntity();
        typeEntity1.setName(getResources().getString(R.string.ask_question_all));
        typeEntity1.setCode(String.valueOf(AskQuestionEnum.AllAnswer.getValue()));
        typeEntity1.setSelected(true);
        //常见问题
        AskQuestionCategoryEntity typeEntity2 = new AskQuestionCategoryEntity();
        typeEntity2.setName(getResources().getString(R.string.ask_question_faq));
        typeEntity2.setCode(String.valueOf(AskQuestionEnum.FAQ.getValue()));
        typeEntity1.setSelected(false);
        //我的提问
        AskQuestionCategoryEntity typeEntity3 = new AskQuestionCategoryEntity();
        typeEntity3.setName(getResources().getString(R.string.ask_question_my_ask));
        typeEntity3.setCode(String.valueOf(AskQuestionEnum.MyAsk.getValue()));
        typeEntity1.setSelected(false);
        //我的回答
        AskQuestionCategoryEntity typeEntity4 = new AskQuestionCategoryEntity();
        typeEntity4.setName(getResources().getString(R.string.ask_question_my_answer));
        typeEntity4.setCode(String.valueOf(AskQuestionEnum.MyAnswer.getValue()));
        typeEntity1.setSelected(false);
        typeList.add(typeEntity1);
        typeList.add(typeEntity2);
        typeList.add(typeEntity3);
        typeList.add(typeEntity4);
        //按传入的值设置默认选中项
        for (AskQuestionCategoryEntity entity : typeList){
            if (mTypeCode.equals(entity.getCode())){
                entity.setSelected(true);
                mSelectedTypeEntity = entity;
            }else {
                entity.setSelected(false);
            }
        }
        // Each type tag is drawn by getAskQuestionCategoryView from the entity's name and selected
        // flag.
        typeTagAdapter= new TagAdapter<AskQuestionCategoryEntity>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, AskQuestionCategoryEntity askQuestionCategoryEntity) {
                return getAskQuestionCategoryView(parent, askQuestionCategoryEntity);
            }
        };
        mTypeTfl.setAdapter(typeTagAdapter);
        mTypeTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Single choice: the clicked position is flagged, every other child is cleared,
                // and the adapter then redraws all tags.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (position == i){
                        typeList.get(i).setSelected(true);
                    }else {
                        typeList.get(i).setSelected(false);
                    }
                }
                typeTagAdapter.notifyDataChanged();
                // Each case records the clicked type and rebuilds the sort row, because sort
                // clickability depends on the type. For example, clicking any type whose code
                // differs from the all-answers value makes the sort tags greyed.
                switch (position){
                    case 0:
                        mSelectedTypeEntity = typeList.get(0);
                        initSort();
                        break;
                    case 1:
                        mSelectedTypeEntity = typeList.get(1);
                        initSort();
                        break;
                    case 2:
                        mSelectedTypeEntity = typeList.get(2);
                        initSort();
                        break;
                    case 3:
                        mSelectedTypeEntity = typeList.get(3);
                        initSort();
                        break;
                }
                return false;
            }
        });
    }

    private void initCategory() {
        // Starts the category load through the presenter with an empty parameter map. The loading
        // dialog shown afterwards is dismissed in initData or initFail.
        Map<String, String> params = new HashMap<String, String>();

        ((IAskQuestionCategoryListPresenter) getPresenter()).loadCategoryList(params);

        LoadingProgressDialog.showLoadingProgressDialog(this);
    }


    @Override
    public void initData(final List<AskQuestionCategoryEntity> entityList) {
        // This is the presenter callback with the loaded categories. The list passed in is
        // modified directly.
        LoadingProgressDialog.cancelLoadingDialog();
        //在列表首位加入“全部”
        AskQuestionCategoryEntity categoryEntity1 = new AskQuestionCategoryEntity();
        categoryEntity1.setName(getResources().getString(R.string.ask_question_all_only));
        categoryEntity1.setCode("");
        categoryEntity1.setSelected(true);
        // The 全部 entry, with an empty code, is inserted at index 0, so every loaded category
        // shifts by one. A category loaded at index 0 appears at tag position 1.
        entityList.add(0,categoryEntity1);
        //按传入的值设置默认选中项
        for (AskQuestionCategoryEntity entity : entityList){
            if (mCategoryCode.equals(entity.getCode())){
                entity.setSelected(true);
                SelectedCategoryEntity = entity;
            }else {
                entity.setSelected(false);
            }
        }
        categoryTagAdapter = new TagAdapter<AskQuestionCategoryEntity>(entityList) {
            @Override
            public View getView(FlowLayout parent, int position, AskQuestionCategoryEntity askQuestionCategoryEntity) {
                return getAskQuestionCategoryView(parent, askQuestionCategoryEntity);
            }
        };
        mCategoryTfl.setAdapter(categoryTagAdapter);
        mCategoryTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The category is recorded before initSort runs, because initSort reads
                // SelectedCategoryEntity to decide whether sort is clickable. Position indexes
                // entityList directly, inserted entry included.
                SelectedCategoryEntity = entityList.get(position);
                initSort();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (position == i){
                        entityList.get(i).setSelected(true);
                    }else {
                        entityList.get(i).setSelected(false);
                    }
                }
                categoryTagAdapter.notifyDataChanged();
                return false;
            }
        });

    }

    @Override
    public void initFail() {
        // Only the dialog is dismissed. The category row stays empty and SelectedCategoryEntity
        // stays null, so pressing submit shows the choose-category toast.
        LoadingProgressDialog.cancelLoadingDialog();

    }

    private void initSort(){
        // Creates fresh sort entries on every call. A sort click updates mSortEntity but not
        // mSortCode, so after a rebuild the highlighted tag returns to the one whose code matches
        // mSortCode.
        final List<AskQuestionCategoryEntity> sortList = new ArrayList<>();
        AskQuestionCategoryEntity sortEntity1 = new AskQuestionCategoryEntity();
        sortEntity1.setName(getResources().getString(R.string.ask_question_most_new_ask));
        sortEntity1.setCode("1");
        sortEntity1.setSelected(true);
        //热门问题
        AskQuestionCategoryEntity sortEntity2 = new AskQuestionCategoryEntity();
        sortEntity2.setName(getResources().getString(R.string.ask_question_most_host_ask));
        sortEntity2.setCode("2");
        sortEntity2.setSelected(false);
        sortList.add(sortEntity1);
        sortList.add(sortEntity2);

        //按传入的值设置默认选中项
        for (AskQuestionCategoryEntity entity : sortList){
            // The matching entry becomes mSortEntity. For example, mSortCode "2" selects the
            // second entry and clears the first.
            if (mSortCode.equals(entity.getCode())){
                entity.setSelected(true);
                mSortEntity = entity;
            }else {
                entity.setSelected(false);
            }
        }

        // Sort is clickable only when the type code equals TeacherQuestionEnum.AllAnswer's value
        // and the category is either unset or named 全部. Every other combination goes to
        // softClickUnable.
        if (mSelectedTypeEntity.getCode().equals(String.valueOf(TeacherQuestionEnum.AllAnswer.getValue()))){
            if (SelectedCategoryEntity == null){
                // 未选择分类时和分类名称为全部一样
                softClickable(sortList);

            }else if (!SelectedCategoryEntity.getName().equals("全部")){
                //代表分类没有选择全部
                softClickUnable(sortList);
            }else {
                softClickable(sortList);

            }
        }else {
            //代表类型没有选择全部
            softClickUnable(sortList);
        }
        // Both helpers replace sortAdapter, so the adapter attached here is the one just built.
        mSortTfl.setAdapter(sortAdapter);
        sortAdapter.notifyDataChanged();

    }

    //选择的类型是全部的情况下，选择分类是全部的时候排序可以点击
    private void softClickable(final List<AskQuestionCategoryEntity> sortList){
        // Draws sort tags like the other rows and installs a single-choice listener that records
        // the clicked entry in mSortEntity.
        sortAdapter = new TagAdapter<AskQuestionCategoryEntity>(sortList) {
            @Override
            public View getView(FlowLayout parent, int position, AskQuestionCategoryEntity askQuestionCategoryEntity) {
                return getAskQuestionCategoryView(parent, askQuestionCategoryEntity);
            }
        };
        mSortTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (position == i){
                        sortList.get(i).setSelected(true);
                    }else {
                        sortList.get(i).setSelected(false);
                    }
                }
                sortAdapter.notifyDataChanged();
                // Positions map straight to sortList indices: 0 is the entry with code "1" and 1
                // is the entry with code "2".
                switch (position){
                    case 0:
                        mSortEntity = sortList.get(0);
                        break;
                    case 1:
                        mSortEntity = sortList.get(1);
                        break;
                }
                return false;
            }
        });
    }

    //类型不是全部或分类不是全部的时候，排序显示为不可点击
    private void softClickUnable(final List<AskQuestionCategoryEntity> sortList){
        // Swaps in an adapter whose tags getAskQuestionSortView draws greyed. No click listener is
        // installed here.
        sortAdapter = new TagAdapter<AskQuestionCategoryEntity>(sortList) {
            @Override
            public View getView(FlowLayout parent, int position, AskQuestionCategoryEntity askQuestionCategoryEntity) {
                return getAskQuestionSortView(parent, askQuestionCategoryEntity);
            }
        };
    }


    /**
     * 初始化问答分类标签流式布局。
     *
     * @param parent 父布局
     * @param data   标签实体
     * @return 生成的标签
     */
    private View getAskQuestionCategoryView(FlowLayout parent, AskQuestionCategoryEntity data) {
        // 区分版本使用不同的布局
        if (Build.VERSION.SDK_INT > 22) {
            // Above API 22 the regular item layout is used, and otherwise the small_than_22
            // variant. Both branches fill the name and selected state the same way.
            View view = LayoutInflater.from(this).inflate(R.layout.item_ask_question_category_type, parent, false);
            TextView categoryTv = (TextView) view.findViewById(R.id.tv_item_ask_question_category);
            RelativeLayout askQuestionCategoryTopRl = (RelativeLayout) view.findViewById(R.id.rl_ask_question_category_top);
            categoryTv.setText(data.getName());
            categoryTv.setSelected(data.isSelected());
            // Selected tags get the selected background and blue text. Unselected tags get the
            // plain background and grey text.
            if (data.isSelected()) {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
            } else {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));

            }

            return view;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.item_ask_question_category_type_small_than_22, parent, false);
            TextView categoryTv = (TextView) view.findViewById(R.id.tv_item_ask_question_category);
            RelativeLayout askQuestionCategoryTopRl = (RelativeLayout) view.findViewById(R.id.rl_ask_question_category_top);
            categoryTv.setText(data.getName());
            categoryTv.setSelected(data.isSelected());
            if (data.isSelected()) {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
            } else {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));

            }
            return view;
        }

    }
    /**
     * 初始化不可点击的排序标签。
     *
     * @param parent 父布局
     * @param data   标签实体
     * @return 生成的标签
     */
    private View getAskQuestionSortView(FlowLayout parent, AskQuestionCategoryEntity data) {
        //统一不走小于22版本
        View view = LayoutInflater.from(this).inflate(R.layout.item_ask_question_category_type, parent, false);
        TextView categoryTv = (TextView) view.findViewById(R.id.tv_item_ask_question_category);
        RelativeLayout askQuestionCategoryTopRl = (RelativeLayout) view.findViewById(R.id.rl_ask_question_category_top);
        categoryTv.setText(data.getName());
        categoryTv.setSelected(data.isSelected());
        if (data.isSelected()) {
            askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_bg));
            categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));
        } else {
            askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_bg));
            categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));

        }
        // When the type is not AskQuestionEnum.AllAnswer or the category is not named 全部, the
        // un-clickable background replaces the plain one. When the type does match,
        // SelectedCategoryEntity is read, so it must be set by then.
        if (!mSelectedTypeEntity.getCode().equals(String.valueOf(AskQuestionEnum.AllAnswer.getValue())) ||
                !SelectedCategoryEntity.getName().equals("全部")){
            askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_un_clickable_bg));
            categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));
        }
        return view;
    }
    @OnClick({R.id.btn_ask_question_category_reset_filter,
            R.id.btn_ask_question_category_sure_filter})
    @Override
    public void onClick(View v) {
        // Shared handler for the reset and submit buttons, and the base class's onClick runs
        // first.
        super.onClick(v);
        switch (v.getId()) {
            // Reset reselects the type with code "1", the category with the empty code, and sort
            // code "1". It then rebuilds the sort row so clickability reflects the reset choices.
            case R.id.btn_ask_question_category_reset_filter: //重置所有标签
                if (typeTagAdapter!=null){ // 重置类型全部
                    mTypeCode ="1";
                    if (typeTagAdapter.getCount() > 0) {
                        for (int i = 0; i <  typeTagAdapter.getCount(); i++) {
                            AskQuestionCategoryEntity  entity = (AskQuestionCategoryEntity) typeTagAdapter.getDataList().get(i);
                            // Selection is by code match. If no type entry has code "1", every
                            // type tag is cleared and mSelectedTypeEntity is left unchanged.
                            if (mTypeCode.equals(entity.getCode())){
                                mSelectedTypeEntity = entity;
                                entity.setSelected(true);
                            }else {
                                entity.setSelected(false);
                            }
                        }
                        typeTagAdapter.notifyDataChanged();
                    }
                }

                // categoryTagAdapter is null until initData has run. A reset before the categories
                // arrive leaves the category row and SelectedCategoryEntity as they are.
                if (categoryTagAdapter!=null){ // 重置分类全部
                    mCategoryCode ="";
                    if (categoryTagAdapter.getCount() > 0) {
                        for (int i = 0; i <  categoryTagAdapter.getCount(); i++) {
                            AskQuestionCategoryEntity  entity = (AskQuestionCategoryEntity) categoryTagAdapter.getDataList().get(i);
                            if (mCategoryCode.equals(entity.getCode())){
                                SelectedCategoryEntity = entity;
                                entity.setSelected(true);
                            }else {
                                entity.setSelected(false);
                            }
                        }
                        categoryTagAdapter.notifyDataChanged();
                    }
                }
                mSortCode ="1";
                // initSort must come after both resets, because it reads mSelectedTypeEntity and
                // SelectedCategoryEntity.
                initSort();

                break;
            case R.id.btn_ask_question_category_sure_filter://提交筛选
                // Submit needs all three picks, checked in the order type, category, sort. The
                // first missing one shows its toast and the activity stays open.
                mSelectedList = new ArrayList<>();
                if (mSelectedTypeEntity != null) {

                    // The result list is ordered type, category, sort at indices 0, 1 and 2.
                    mSelectedList.add(0,mSelectedTypeEntity);
                    if (SelectedCategoryEntity != null){
                        mSelectedList.add(1,SelectedCategoryEntity);
                        if (mSortEntity != null){
                            mSelectedList.add(2,mSortEntity);
                            Intent intent = new Intent();
                            intent.putExtra("ss", "ss");
                            // The ArrayList is stored as a Serializable extra, so its
                            // AskQuestionCategoryEntity elements must also be serializable for the
                            // result to be written.
                            intent.putExtra("selectedList", (Serializable) mSelectedList);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            Toast.makeText(this,"请选择排序",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }else {
                        Toast.makeText(this,"请选择分类",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    Toast.makeText(this,"请选择类型",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

        }

    }
}
