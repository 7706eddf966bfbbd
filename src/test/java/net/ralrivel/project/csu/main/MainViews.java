package net.ralrivel.project.csu.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small view lookups shared by the tests of the main area. */
final class MainViews {

    private MainViews() {
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    static TextView viewWithText(View root, String text) {
        // A hidden view hides its whole subtree, so nothing below it is ever returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The search is depth first in child order, with a parent checked before its children,
            // and the first match found wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
