/*
 * Renders the blanks while a question is being answered. During Html parsing, handleTag swaps each
 * var id for underlined full-width spaces and records that span together with an EditText tagged
 * by the id. Each time the stem TextView finishes layout, the global layout listener runs
 * layoutBlanks, which reads each span's position from the laid-out text and moves its EditText
 * over the gap in the overlaid container. The span objects are the link between records made at
 * parse time and the final text, so positions mean nothing until the parsed text is set on the
 * stem view.
 */
package net.ralrivel.project.csu.function.studycourse.work.workdo.blankfilling;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import org.xml.sax.XMLReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 作答时的填空题渲染：题干中的每个 &lt;var&gt;id&lt;/var&gt; 换成一段带下划线的空白，
 * 并在覆盖于题干之上的 AbsoluteLayout 中对应位置放一个 EditText(tag 为空的序号)。
 * 每次输入都回调 OnChangeClickListener.onChange(容器)。
 */
public class VarTagHandler implements Html.TagHandler {

    /** 填空占位：6个全角空格 */
    private static final String PLACEHOLDER = "\u3000\u3000\u3000\u3000\u3000\u3000";

    private final Activity mActivity;
    private final AbsoluteLayout mContainer;
    private final TextView mStemView;
    private OnChangeClickListener mOnChangeClickListener;

    /**
     * Output offset of the pending opening var tag, or -1 when none is pending.
     */
    private int mStart = -1;
    /**
     * Pairs each underline span with its input field in parse order; layoutBlanks skips spans not
     * found in the stem's current text.
     */
    private final List<Blank> mBlanks = new ArrayList<Blank>();

    public VarTagHandler(Activity activity, AbsoluteLayout container, TextView stem) {
        this.mActivity = activity;
        this.mContainer = container;
        this.mStemView = stem;
        // 题干每次排版(包括字体大小变化)后重新摆放输入框
        mStemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutBlanks();
            }
        });
    }

    public void setOnChangeClickListener(OnChangeClickListener listener) {
        this.mOnChangeClickListener = listener;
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
        if (mStart < 0 || mStart > output.length()) {
            return;
        }
        int end = output.length();
        String id = output.subSequence(mStart, end).toString().trim();
        // The id text becomes an empty gap six full-width characters wide; the span marks that gap
        // so it can be found after layout.
        output.replace(mStart, end, PLACEHOLDER);
        UnderlineSpan span = new UnderlineSpan();
        output.setSpan(span, mStart, mStart + PLACEHOLDER.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBlanks.add(new Blank(span, createEditText(id)));
        mStart = -1;
    }

    private EditText createEditText(String id) {
        // 同一个空只建一个输入框
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof EditText && id.equals(String.valueOf(child.getTag()))) {
                return (EditText) child;
            }
        }
        EditText editText = new EditText(mActivity);
        editText.setTag(id);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER);
        editText.setPadding(0, 0, 0, 0);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(0xff2f7fd1);
        // Size is given in pixels and copied from the stem, so typed text matches the surrounding
        // characters.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStemView.getTextSize());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic setText. The container is passed
                // so the listener can read every field by its tag.
                if (mOnChangeClickListener != null) {
                    mOnChangeClickListener.onChange(mContainer);
                }
            }
        });
        // Starts at zero size at the origin; layoutBlanks sets the real bounds once the stem has a
        // layout to measure.
        mContainer.addView(editText, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        return editText;
    }

    /**
     * 按题干的排版结果把每个输入框放到对应的下划线上
     */
    private void layoutBlanks() {
        Layout layout = mStemView.getLayout();
        CharSequence text = mStemView.getText();
        if (layout == null || !(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        // Layout coordinates are relative to the stem's text area and getLeft/getTop are relative
        // to each view's parent. These offsets therefore map into container coordinates only when
        // the stem and the container share a parent.
        int offsetX = mStemView.getLeft() - mContainer.getLeft() + mStemView.getTotalPaddingLeft();
        int offsetY = mStemView.getTop() - mContainer.getTop() + mStemView.getTotalPaddingTop();
        for (Blank blank : mBlanks) {
            int start = spanned.getSpanStart(blank.span);
            int end = spanned.getSpanEnd(blank.span);
            // A span no longer in the text reports -1 and its field is left where it is.
            if (start < 0 || end < start) {
                continue;
            }
            int line = layout.getLineForOffset(start);
            float left = layout.getPrimaryHorizontal(start);
            // A blank that wraps onto the next line is cut at the right edge of its first line, so
            // the field covers only that part.
            float right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
            // At least two text-size widths wide. Example: with 40px text, a gap measured at 60px
            // becomes 80px.
            int width = Math.max((int) (right - left), (int) mStemView.getTextSize() * 2);
            int height = layout.getLineBottom(line) - layout.getLineTop(line);
            int x = offsetX + (int) left;
            int y = offsetY + layout.getLineTop(line);

            // The field's size was copied once at creation and the stem's size can change later,
            // so it is checked on every pass.
            if (blank.editText.getTextSize() != mStemView.getTextSize()) {
                blank.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStemView.getTextSize());
            }
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) blank.editText.getLayoutParams();
            // Params are replaced only when something changed. Setting them on every pass would
            // request another layout, fire the global layout listener again and repeat without
            // end.
            if (params.x != x || params.y != y || params.width != width || params.height != height) {
                blank.editText.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, x, y));
            }
        }
    }

    private static class Blank {
        /**
         * Only its identity is used, to find its start and end in the stem text.
         */
        final Object span;
        final EditText editText;

        Blank(Object span, EditText editText) {
            this.span = span;
            this.editText = editText;
        }
    }

    /**
     * 填空内容改变监听，v 为放输入框的容器
     */
    public interface OnChangeClickListener {
        void onChange(View v);
    }
}
