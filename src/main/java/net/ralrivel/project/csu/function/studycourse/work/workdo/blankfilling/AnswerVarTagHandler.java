/*
 * Html tag handler for showing answers. It turns the text of each var element into a fixed label
 * that keeps the blank's id visible, underlined and in the main color. It records where the
 * opening tag fell in the output and rewrites that range when the closing tag arrives.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.blankfilling;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import org.xml.sax.XMLReader;

import net.ralrivel.project.csu.R;

/**
 * 解析时的填空题渲染：题干中的每个 &lt;var&gt;id&lt;/var&gt; 显示为只读的带下划线的空位 "（id）"，
 * 答案在题干下方按空的顺序列出。
 */
public class AnswerVarTagHandler implements Html.TagHandler {

    private final int mColor;
    private int mStart = -1;

    public AnswerVarTagHandler(Activity activity) {
        mColor = activity.getResources().getColor(R.color.common_main_color);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!BlankFillingUtils.VAR_TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            mStart = output.length();
            return;
        }
        // A close with no recorded open, or one whose start now lies past the end of the output,
        // is ignored.
        if (mStart < 0 || mStart > output.length()) {
            return;
        }
        int end = output.length();
        String id = output.subSequence(mStart, end).toString().trim();
        // Example: id 2 becomes two full-width spaces, "(2)" and two more, all underlined and
        // colored.
        String blank = "\u3000\u3000(" + id + ")\u3000\u3000";
        output.replace(mStart, end, blank);
        output.setSpan(new UnderlineSpan(), mStart, mStart + blank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        output.setSpan(new ForegroundColorSpan(mColor), mStart, mStart + blank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Reset so a later stray closing tag cannot rewrite the same range again.
        mStart = -1;
    }
}
