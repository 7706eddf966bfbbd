/*
 * Opens the maths course's introduction tab and scrolls its list so that every row gets bound. It
 * then checks that both teacher names and one column's title and text appeared.
 */
package net.ralrivel.project.csu.studycourse;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import net.ralrivel.project.csu.R;

import org.junit.Test;

import java.util.LinkedHashSet;
import java.util.Set;

/** Job 33: the course screen's introduction tab shows the master teachers and the columns. */
public class CourseIntroductionTest extends StudyCourseTestSupport {

    @Test
    public void introductionShowsTeachersAndColumns() {
        Activity course = openMathCourse();
        tapText(course, "课程介绍");
        RecyclerView rv = (RecyclerView) course.findViewById(R.id.rv_introduction);
        // Four rows are expected: two teachers followed by two columns.
        waitFor("the introduction", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // Two teachers, then two columns; the user scrolls through them.
        Set<String> seen = new LinkedHashSet<>();
        for (int i = 0; i < 4; i++) {
            // A RecyclerView binds only the rows on screen, so each position is scrolled to and
            // settled before its texts are collected; the LinkedHashSet drops repeats and keeps
            // the order for the failure message.
            rv.scrollToPosition(i);
            settle();
            for (String t : visibleTexts(course)) {
                seen.add(t.trim());
            }
        }
        // Printing the set on failure shows everything that was seen.
        assertTrue(seen.toString(), seen.contains("王建国"));
        assertTrue(seen.contains("刘芳"));
        assertTrue(seen.contains("考核方式"));
        assertTrue(seen.contains("平时成绩（看课、作业、讨论）占40%，期末考试占60%。"));
    }
}
