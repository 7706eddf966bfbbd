/*
 * Abstract base fragment for answering and reviewing homework questions; subclasses must implement
 * text resizing, and may override the no-op hook to report option changes through the nested
 * listener interface.
 */
package net.ralrivel.project.csu.function.studycourse.work.common;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.PaperQuestionEntity;

/**
 * 作业作答、复盘的基类Fragment
 */
public abstract class WorkDoBaseFragment extends BaseFragment
{
    /**
     * 调整字体大小
     */
    public abstract void setTextSize(float textSize);

    /**
     * 设置增加选项改变监听
     */
    public void addOnOptionCheckChangeListener(OnOptionCheckChangeListener listener){}

    /**
     * 选项改变监听器
     */
    public interface OnOptionCheckChangeListener{
        void onOptionCheckChange(PaperQuestionEntity paperQuestionEntity,int position);
    }
}
