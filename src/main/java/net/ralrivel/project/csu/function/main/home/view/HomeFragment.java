package net.ralrivel.project.csu.function.main.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.HomeMenuEnum;
import net.ralrivel.project.corelib.dictionary.JumpToAskQuestionTypeEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.home.adapter.HomeMenuAdapter;
import net.ralrivel.project.csu.function.main.home.presenter.HomePresenterImpl;
import net.ralrivel.project.csu.function.main.home.presenter.IHomePresenter;

/**
 * 学生首页：租户logo和功能菜单(HomeMenuEnum)，公告菜单显示未读数
 */
public class HomeFragment extends BaseFragment<IHomePresenter> implements IHomeView {

    private GridView mGvHomeMenu;
    private HomeMenuAdapter mMenuAdapter;

    @NonNull
    @Override
    protected IHomePresenter createPresenter() {
        return new HomePresenterImpl(mActivity, this);
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_main_home, null);
        ImageView logo = (ImageView) rootView.findViewById(R.id.iv_home_logo);
        logo.setImageResource(TenantManager.getInstance().getCurrentTenant().getTenantHomeLogoImgId());
        mGvHomeMenu = (GridView) rootView.findViewById(R.id.gv_home_menu);
        mMenuAdapter = new HomeMenuAdapter(getActivity(), HomeMenuEnum.getEnumValues());
        mGvHomeMenu.setAdapter(mMenuAdapter);
        mGvHomeMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMenu(mMenuAdapter.getItem(position));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so reading an announcement lowers the badge.
        loadAnnouncementUnreadNum();
    }

    private void loadAnnouncementUnreadNum() {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null || getPresenter() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainId", user.getTrainId());
        getPresenter().loadAnnouncementUnreadNum(params);
    }

    @Override
    public void initAnnouncementUnreadNum(int unreadNum) {
        if (mMenuAdapter != null) {
            mMenuAdapter.setAnnouncementUnreadNum(unreadNum);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the screen of one home menu entry. Menus from unknown codes are null and ignored.
     */
    public void openMenu(HomeMenuEnum menu) {
        if (menu == null) {
            return;
        }
        Intent intent = null;
        switch (menu) {
            case StudyCourse:
                intent = new Intent(IntentActionContants.INTENT_ACTION_STUDY_COURSE_LIST);
                break;
            case OnlineTest:
                intent = new Intent(IntentActionContants.INTENT_ACTION_ONLINE_TEST);
                break;
            case TeachingPlan:
                intent = new Intent(IntentActionContants.INTENT_ACTION_TEACHING_PLAN);
                break;
            case QuestionAnswer:
                intent = new Intent(IntentActionContants.INTENT_ACTION_ASK_QUESTION_LIST);
                // From home the question list opens on "my questions" and hides the ask button.
                intent.putExtra("fromType", JumpToAskQuestionTypeEnum.FROMHOME.getValue());
                break;
            case Note:
                intent = new Intent(IntentActionContants.INTENT_ACTION_NOTE);
                break;
            case StudentInformation:
                intent = new Intent(IntentActionContants.INTENT_ACTION_SCHOOL_INFO);
                break;
            case Announcement:
                intent = new Intent(IntentActionContants.INTENT_ACTION_ANNOUNCEMENT);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
