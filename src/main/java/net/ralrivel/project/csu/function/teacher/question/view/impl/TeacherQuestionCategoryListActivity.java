/*
 * Shows a filter screen where a teacher picks a question type, a category and a sort order from
 * three tag rows, then hands the picks back to the calling screen. Starting codes arrive as intent
 * extras. The type and sort rows are built locally, while the category row arrives later from the
 * presenter through initData or initFail. Each choice lives both as the selected flag on its
 * entity and in one of three entity fields. Type and category taps rerun initSort, which rebuilds
 * the sort row and decides whether it reacts to taps. Reset restores default codes, and confirm
 * packs the three chosen entities into a result intent.
 */
package net.ralrivel.project.csu.function.teacher.question.view.impl;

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
import net.ralrivel.project.csu.function.teacher.question.presenter.ITeacherQuestionCategoryListPresenter;
import net.ralrivel.project.csu.function.teacher.question.presenter.impl.TeacherQuestionCategoryListPresenterImpl;
import net.ralrivel.project.csu.function.teacher.question.view.ITeacherQuestionCategoryListView;

/**
 * 老师端我要提问中分类列表页面activity
 */
public class TeacherQuestionCategoryListActivity extends MainframeActivity<ITeacherQuestionCategoryListPresenter> implements ITeacherQuestionCategoryListView {
    /**
     * The three tag rows (type, category, sort) are bound by ButterKnife, so they are usable only
     * after bind runs in onCreateAfter.
     */
    @BindView(R.id.tfl_ask_question_category_type)
    TagFlowLayout mTypeTfl;
    @BindView(R.id.tfl_ask_question_category_category)
    TagFlowLayout mCategoryTfl;
    @BindView(R.id.tfl_ask_question_category_sort)
    TagFlowLayout mSortTfl;
    @BindView(R.id.btn_ask_question_category_reset_filter)
    Button mResetFilterBtn;
    @BindView(R.id.btn_ask_question_category_sure_filter)
    Button mSureFilterBtn;
    /**
     * Chosen type entity. initSort and getAskQuestionSortView read it, and confirm puts it first
     * in the result list.
     */
    private AskQuestionCategoryEntity mSelectedTypeEntity;//类型选择内容
    private AskQuestionCategoryEntity mSortEntity;//排序选择的内容
    /**
     * Chosen category entity. It stays null until initData matches mCategoryCode or the user taps
     * a category tag, and initSort treats null the same as the all entry.
     */
    private AskQuestionCategoryEntity SelectedCategoryEntity;//分类选择的内容
    boolean changeTypeTag = true;//是否切换类型标示
    /**
     * Rebuilt on every confirm tap as type, category and sort in that order, then returned as the
     * "selectedList" extra.
     */
    private List<AskQuestionCategoryEntity> mSelectedList;
    /**
     * 类型适配器
     */
    private TagAdapter typeTagAdapter;
    private TagAdapter categoryTagAdapter;
    /**
     * Replaced on every initSort call by softClickable or softClickUnable before it is set on
     * mSortTfl.
     */
    private TagAdapter sortAdapter;

    private String mSelectedCategoryCode = "";//选择分类code
    private String mCategoryCode = "";//分类的code
    private String mTypeCode = "";//类型的code
    private String mSortCode = "";//排序的code
    private String mTrainClassId = "";//当前班级id
    private String mCourseVersionId = "";//当前课程id
    /**
     * Text for the count badge on the NoAnswer type tag. The badge is hidden when this equals "0".
     */
    private String mNoAnswerNum = "";

    /**
     * Reads the starting codes, then builds the rows in a fixed order. initType must run before
     * initSort because initSort reads mSelectedTypeEntity. initCategory only starts a request, so
     * on the first initSort pass SelectedCategoryEntity is usually still null and the sort row is
     * judged as if the all entry were chosen.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_ask_question_category_list);
        setHeaderTitle(R.string.activity_ask_question_category_list_title);
        getHeaderTitleView().setTextColor(getResources().getColor(R.color.blue_1B9EFC));
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        mCategoryCode = getIntent().getStringExtra("categoryCode");
        mTypeCode = getIntent().getStringExtra("typeCode");
        mSortCode = getIntent().getStringExtra("sortCode");
        mNoAnswerNum = getIntent().getStringExtra("noAnswerNum");
        initType();
        initCategory();
        initSort();
    }


    @Override
    protected ITeacherQuestionCategoryListPresenter createPresenter() {
        return new TeacherQuestionCategoryListPresenterImpl(this, this);
    }

    /**
     * Sends an empty parameter map. The answer comes back through initData or initFail, and both
     * close the dialog opened here.
     */
    private void initCategory() {
        Map<String, String> params = new HashMap<>();
        getPresenter().getQuestionCategoryList(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }


    @Override
    public void initData(final List<AskQuestionCategoryEntity> list) {
        LoadingProgressDialog.cancelLoadingDialog();
        AskQuestionCategoryEntity categoryEntity = new AskQuestionCategoryEntity();
        categoryEntity.setName("全部");
        categoryEntity.setCode("");
        categoryEntity.setSelected(true);
        // The list is changed in place, so tag position 0 is the all entry and every server entry
        // shifts one place down.
        list.add(0, categoryEntity);
        for (AskQuestionCategoryEntity entity : list) {
            if (mCategoryCode.equals(entity.getCode())) {
                entity.setSelected(true);
                SelectedCategoryEntity = entity;
            } else {
                entity.setSelected(false);
            }
        }


        // Rendering goes through getAskQuestionCategoryView, which styles each tag from its
        // selected flag. That is why flags must be updated before notifyDataChanged.
        categoryTagAdapter = new TagAdapter<AskQuestionCategoryEntity>(list) {
            @Override
            public View getView(FlowLayout parent, int position, AskQuestionCategoryEntity askQuestionCategoryEntity) {
                return getAskQuestionCategoryView(parent, askQuestionCategoryEntity);
            }
        };
        mCategoryTfl.setAdapter(categoryTagAdapter);
        mCategoryTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The listener captures the same list the adapter renders, so a tag position
                // indexes the matching entity. initSort is rerun because whether the sort row
                // reacts to taps depends on the category being the all entry.
                SelectedCategoryEntity = list.get(position);
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (position == i) {
                        list.get(i).setSelected(true);
                    } else {
                        list.get(i).setSelected(false);
                    }
                }
                categoryTagAdapter.notifyDataChanged();
                initSort();
                return false;
            }
        });
    }

    /**
     * Only closes the dialog. The category row keeps no adapter, and SelectedCategoryEntity keeps
     * its prior value, null on first load. With a type chosen, confirm then stops at the category
     * prompt.
     */
    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * Builds four type entries from TeacherQuestionEnum, each code being the enum value as a
     * string. The flags set during construction do not matter, because the loop below sets every
     * flag from mTypeCode.
     */
    private void initType() {
        final List<AskQuestionCategoryEntity> typeList = new ArrayList<>();
        AskQuestionCategoryEntity typeEntity1 = new AskQuestionCategoryEntity();
        typeEntity1.setName(TeacherQuestionEnum.AllAnswer.getLabel());
        typeEntity1.setCode(String.valueOf(TeacherQuestionEnum.AllAnswer.getValue()));
        typeEntity1.setSelected(true);
        AskQuestionCategoryEntity typeEntity2 = new AskQuestionCategoryEntity();
        typeEntity2.setName(TeacherQuestionEnum.FAQ.getLabel());
        typeEntity2.setCode(String.valueOf(TeacherQuestionEnum.FAQ.getValue()));
        typeEntity1.setSelected(false);
        AskQuestionCategoryEntity typeEntity3 = new AskQuestionCategoryEntity();
        typeEntity3.setName(TeacherQuestionEnum.NoAnswer.getLabel());
        typeEntity3.setCode(String.valueOf(TeacherQuestionEnum.NoAnswer.getValue()));
        typeEntity1.setSelected(false);
        AskQuestionCategoryEntity typeEntity4 = new AskQuestionCategoryEntity();
        typeEntity4.setName(TeacherQuestionEnum.MyAnswer.getLabel());
        typeEntity4.setCode(String.valueOf(TeacherQuestionEnum.MyAnswer.getValue()));
        typeEntity1.setSelected(false);
        typeList.add(typeEntity1);
        typeList.add(typeEntity2);
        typeList.add(typeEntity3);
        typeList.add(typeEntity4);

        // Only the entry whose code equals mTypeCode is selected and stored. If none matches, no
        // type tag is highlighted and mSelectedTypeEntity keeps its previous value.
        for (AskQuestionCategoryEntity entity : typeList) {
            if (mTypeCode.equals(entity.getCode())) {
                entity.setSelected(true);
                mSelectedTypeEntity = entity;
            } else {
                entity.setSelected(false);
            }

        }
        typeTagAdapter = new TagAdapter<AskQuestionCategoryEntity>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, AskQuestionCategoryEntity askQuestionCategoryEntity) {
                return getAskQuestionTypeView(parent, askQuestionCategoryEntity);
            }
        };
        mTypeTfl.setAdapter(typeTagAdapter);
        mTypeTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //把之前选中的设置为未选中
                for (int i = 0; i < parent.getChildCount(); i++) {
                    // Each tap clears the other flags, so at most one type entry is selected at a
                    // time.
                    if (position == i) {
                        typeList.get(i).setSelected(true);
                    } else {
                        typeList.get(i).setSelected(false);
                    }
                }
                typeTagAdapter.notifyDataChanged();

                // Each case stores the tapped entry and reruns initSort so the sort row follows
                // the new type. A position above 3 changes only the flags.
                switch (position) {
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

    /**
     * Builds a fresh two-entry sort list on every call, with codes "1" and "2", and reselects from
     * mSortCode, which taps do not change. For example, with mSortCode "1", tapping the second
     * sort tag sets mSortEntity to code "2". A later type or category tap rebuilds the row, and
     * mSortEntity points at the new code "1" entry again.
     */
    private void initSort() {
        final List<AskQuestionCategoryEntity> sortList = new ArrayList<>();
        AskQuestionCategoryEntity sortEntity1 = new AskQuestionCategoryEntity();
        sortEntity1.setName(getResources().getString(R.string.ask_question_most_new_ask));
        sortEntity1.setCode("1");
        sortEntity1.setSelected(true);
        AskQuestionCategoryEntity sortEntity2 = new AskQuestionCategoryEntity();
        sortEntity2.setName(getResources().getString(R.string.ask_question_most_host_ask));
        sortEntity2.setCode("2");
        sortEntity2.setSelected(false);
        sortList.add(sortEntity1);
        sortList.add(sortEntity2);

        for (AskQuestionCategoryEntity entity : sortList) {
            if (mSortCode.equals(entity.getCode())) {
                entity.setSelected(true);
                mSortEntity = entity;
            } else {
                entity.setSelected(false);
            }
        }

        // The sort row reacts to taps only when the type is AllAnswer and the category is null or
        // named "全部". Every other combination, for example type FAQ with any category, builds the
        // greyed adapter.
        if (mSelectedTypeEntity.getCode().equals(String.valueOf(TeacherQuestionEnum.AllAnswer.getValue()))) {
            if (SelectedCategoryEntity == null) {
                softClickable(sortList);
            } else {
                if (!SelectedCategoryEntity.getName().equals("全部")) {
                    softClickUnable(sortList);
                } else {
                    softClickable(sortList);
                }
            }
        } else {
            softClickUnable(sortList);
        }


        // sortAdapter was just replaced by one of the two helpers, so setting it here swaps the
        // whole sort row.
        mSortTfl.setAdapter(sortAdapter);
        sortAdapter.notifyDataChanged();
    }


    /**
     * Renders with the normal category styling, so the chosen sort tag is highlighted. It installs
     * a listener that moves the selected flag and stores the tapped entry in mSortEntity, and this
     * listener replaces any earlier one on mSortTfl.
     */
    private void softClickable(final List<AskQuestionCategoryEntity> sortList) {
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
                    if (position == i) {
                        sortList.get(i).setSelected(true);
                    } else {
                        sortList.get(i).setSelected(false);
                    }
                }
                sortAdapter.notifyDataChanged();

                switch (position) {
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

    /**
     * Renders every sort tag through getAskQuestionSortView and sets no click listener here.
     */
    private void softClickUnable(final List<AskQuestionCategoryEntity> sortList) {
        sortAdapter = new TagAdapter<AskQuestionCategoryEntity>(sortList) {
            @Override
            public View getView(FlowLayout parent, int position, AskQuestionCategoryEntity askQuestionCategoryEntity) {
                return getAskQuestionSortView(parent, askQuestionCategoryEntity);
            }

        };
    }

    /**
     * Chooses the item layout by API level: the first layout above 22, the small_than_22 layout
     * otherwise. Both branches fill the same ids the same way. The unanswered-count badge is
     * matched by the tag's name against the NoAnswer label, not by its code.
     */
    private View getAskQuestionTypeView(FlowLayout parent, AskQuestionCategoryEntity data) {
        if (Build.VERSION.SDK_INT > 22) {
            View view = LayoutInflater.from(TeacherQuestionCategoryListActivity.this).inflate(R.layout.item_ask_question_type, parent, false);
            TextView categoryTv = (TextView) view.findViewById(R.id.tv_item_ask_question_type);
            TextView noAnswerNumTv = (TextView) view.findViewById(R.id.tv_no_answer_num_teacher);
            RelativeLayout askQuestionCategoryTopRl = (RelativeLayout) view.findViewById(R.id.rl_ask_question_type_top);
            categoryTv.setText(data.getName());
            categoryTv.setSelected(data.isSelected());
            if (data.isSelected()) {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
            } else {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));
            }
            if (data.getName().equals(TeacherQuestionEnum.NoAnswer.getLabel())) {
                noAnswerNumTv.setVisibility(View.VISIBLE);
                noAnswerNumTv.setText(mNoAnswerNum);
                // The badge is first made visible and given the count, then hidden again when the
                // count is exactly "0".
                if ("0".equals(mNoAnswerNum)) {
                    noAnswerNumTv.setVisibility(View.INVISIBLE);
                }
            } else {
                noAnswerNumTv.setVisibility(View.INVISIBLE);
            }
            return view;
        } else {
            View view = LayoutInflater.from(TeacherQuestionCategoryListActivity.this).inflate(R.layout.item_ask_question_type_small_than_22, parent, false);
            TextView categoryTv = (TextView) view.findViewById(R.id.tv_item_ask_question_type);
            TextView noAnswerNumTv = (TextView) view.findViewById(R.id.tv_no_answer_num_teacher);
            RelativeLayout askQuestionCategoryTopRl = (RelativeLayout) view.findViewById(R.id.rl_ask_question_type_top);
            categoryTv.setText(data.getName());
            categoryTv.setSelected(data.isSelected());
            if (data.isSelected()) {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.blue_1B9EFC));
            } else {
                askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_bg));
                categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));
            }
            if (data.getName().equals(TeacherQuestionEnum.NoAnswer.getLabel())) {
                noAnswerNumTv.setVisibility(View.VISIBLE);
                noAnswerNumTv.setText(mNoAnswerNum);
                if ("0".equals(mNoAnswerNum)) {
                    noAnswerNumTv.setVisibility(View.INVISIBLE);
                }
            } else {
                noAnswerNumTv.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    /**
     * Uses the same selected and unselected styling as type tags but without a badge. Above API 22
     * it inflates the regular layout, and otherwise the small_than_21 layout.
     */
    private View getAskQuestionCategoryView(FlowLayout parent, AskQuestionCategoryEntity data) {
        if (Build.VERSION.SDK_INT > 22) {
            View view = LayoutInflater.from(TeacherQuestionCategoryListActivity.this).inflate(R.layout.item_ask_question_category_type, parent, false);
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
        } else {
            View view = LayoutInflater.from(TeacherQuestionCategoryListActivity.this).inflate(R.layout.item_ask_question_category_type_small_than_21, parent, false);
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
     * Both branches of the selected check give the same grey look, so a selected sort tag looks no
     * different here. The overlay below then switches to the un_clickable background for
     * combinations that are not AllAnswer plus "全部".
     */
    private View getAskQuestionSortView(FlowLayout parent, AskQuestionCategoryEntity data) {
        View view = LayoutInflater.from(TeacherQuestionCategoryListActivity.this).inflate(R.layout.item_ask_question_category_type, parent, false);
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
        // Because of the && short circuit, the category name is read only when the type code
        // matches AllAnswer.
        if (!(mSelectedTypeEntity.getCode().equals(String.valueOf(AskQuestionEnum.AllAnswer.getValue())) &&
                SelectedCategoryEntity.getName().equals("全部"))) {
            askQuestionCategoryTopRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_question_category_no_selected_un_clickable_bg));
            categoryTv.setTextColor(getResources().getColor(R.color.gray_999999));
        }
        return view;
    }


    /**
     * Handles the reset and confirm buttons after the base class's own onClick handling.
     */
    @Override
    @OnClick({R.id.btn_ask_question_category_reset_filter, R.id.btn_ask_question_category_sure_filter})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_ask_question_category_reset_filter:
                // Each adapter is checked for null because the category adapter exists only after
                // initData. With mTypeCode "1", the type entry whose code equals "1" becomes
                // selected and is stored. If none matches, mSelectedTypeEntity keeps its earlier
                // value.
                if (typeTagAdapter != null) {
                    mTypeCode = "1";
                    if (typeTagAdapter.getCount() > 0) {
                        for (int i = 0; i < typeTagAdapter.getCount(); i++) {

                            AskQuestionCategoryEntity entity = (AskQuestionCategoryEntity) typeTagAdapter.getDataList().get(i);
                            if (mTypeCode.equals(entity.getCode())) {
                                mSelectedTypeEntity = entity;
                                entity.setSelected(true);
                            } else {
                                entity.setSelected(false);
                            }

                        }
                        typeTagAdapter.notifyDataChanged();
                    }
                }
                if (categoryTagAdapter != null) {
                    // An empty code matches the prepended all entry, whose code is "", so reset
                    // makes that entry the chosen category.
                    mCategoryCode = "";
                    if (categoryTagAdapter.getCount() > 0) {
                        for (int i = 0; i < categoryTagAdapter.getCount(); i++) {
                            AskQuestionCategoryEntity entity = (AskQuestionCategoryEntity) categoryTagAdapter.getDataList().get(i);
                            if (mCategoryCode.equals(entity.getCode())) {
                                SelectedCategoryEntity = entity;
                                entity.setSelected(true);
                            } else {
                                entity.setSelected(false);
                            }
                        }
                        categoryTagAdapter.notifyDataChanged();
                    }
                }
                // Set before initSort so the rebuilt row selects the code "1" entry and
                // mSortEntity points at it.
                mSortCode = "1";
                initSort();
                break;
            case R.id.btn_ask_question_category_sure_filter:

                // Checks type, then category, then sort. The first one missing shows a prompt
                // toast and keeps the screen open. Only when all three are set does the screen
                // return RESULT_OK with the list and finish.
                mSelectedList = new ArrayList<>();
                if (mSelectedTypeEntity != null) {
                    mSelectedList.add(0, mSelectedTypeEntity);
                    if (SelectedCategoryEntity != null) {
                        mSelectedList.add(1, SelectedCategoryEntity);
                        if (mSortEntity != null) {
                            mSelectedList.add(2, mSortEntity);
                            Intent intent = new Intent();
                            intent.putExtra("selectedList", (Serializable) mSelectedList);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(this, "请选择排序", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }

    /**
     * Reports the screen title string as the tracking title.
     */
    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_ask_question_category_list_title);
    }
}
