/*
 * Walks the notes screen of one course. The list opens with two of the student's notes, and the
 * editor refuses an empty note but saves a shared one. The type popup switches between mine,
 * shared and recommended notes. A row opens that note's detail, and the row's delete button
 * removes the note from both the list and the stub backend. The list stays alive under the detail
 * screen, so its rows can still be clicked afterwards.
 */
package net.ralrivel.project.csu.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.note.view.impl.NoteActivity;
import net.ralrivel.project.csu.function.note.view.impl.NoteDetailActivity;
import net.ralrivel.project.csu.function.note.view.impl.NoteEditorActivity;
import net.ralrivel.stub.backend.InfoApi;

import org.junit.Test;

/** Job 22: notes of a course — mine, shared, recommended; write one, open one, delete one. */
public class NoteTest extends InfoTestBase {

    /**
     * Content text of row i; this list has no header row, so position 0 is the first note.
     */
    private static String rowText(RecyclerView rv, int i) {
        return ((TextView) row(rv, i).findViewById(R.id.tv_note_content)).getText().toString();
    }

    /**
     * The type label opens a popup, which is then fetched as the application's latest popup
     * window. The item is clicked inside it, and settling lets the list reload for the new type.
     */
    private static void chooseType(NoteActivity list, int itemId) {
        click(list, R.id.tv_note_type);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(itemId).performClick();
        settle();
    }

    @Test
    public void writeOpenFilterAndDeleteNotes() {
        loginAs("student");
        // the course screen's note menu passes the course
        NoteActivity list = open(IntentActionContants.INTENT_ACTION_NOTE, "trainCourseId", "TC-MATH-1");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_note);
        assertEquals(2, rows(rv));

        // an empty note is refused before any request
        click(list, R.id.btn_take_note);
        NoteEditorActivity editor = next();
        // Saving with no text makes no save call and leaves the editor open.
        click(editor, R.id.btn_note_editor_note_save);
        assertFalse(backend.calls.contains("venus.study.studyNote.save"));
        assertFalse(editor.isFinishing());

        type(editor, R.id.et_note_editor_note_content, "导数的几何意义是切线斜率。");
        // The counter shows the typed length against a limit: these 13 characters give 13/200.
        assertEquals("13/200", text(editor, R.id.tv_note_editor_note_number));
        // Turning on sharing makes the saved note's shared flag 1.
        click(editor, R.id.iv_note_editor_note_share);
        click(editor, R.id.btn_note_editor_note_save);
        assertTrue(editor.isFinishing());
        // The new note is read at index 0 of the backend's list, where the save put it.
        InfoApi.Note saved = backend.info.notes.get(0);
        assertEquals("导数的几何意义是切线斜率。", saved.content);
        assertEquals(1, saved.shared);
        assertEquals("TC-MATH-1", saved.trainCourseId);

        // The list reloads when it comes back to the front, so three notes now show, the new one
        // first.
        backTo(list);
        assertEquals(3, rows(rv));
        assertEquals("导数的几何意义是切线斜率。", rowText(rv, 0));

        // shared notes of everyone in the course; recommended ones; then mine again
        chooseType(list, R.id.tv_share_note);
        assertEquals("共享笔记", text(list, R.id.tv_note_type));
        assertEquals(3, rows(rv));
        // The third shared note shows no delete control.
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.ll_note_delete).getVisibility());
        chooseType(list, R.id.tv_recommend_note);
        assertEquals("推荐笔记", text(list, R.id.tv_note_type));
        assertEquals(2, rows(rv));
        chooseType(list, R.id.tv_my_note);
        assertEquals("我的笔记", text(list, R.id.tv_note_type));
        assertEquals(3, rows(rv));

        // open one
        row(rv, 0).findViewById(R.id.rl_note_list_parent).performClick();
        // The detail is started, then launched from its intent.
        Intent started = nextStarted();
        NoteDetailActivity detail = launch(started);
        assertEquals("导数的几何意义是切线斜率。", text(detail, R.id.tv_note_detail_content));
        assertEquals("张三", text(detail, R.id.tv_note_detail_name));

        // delete my own
        row(rv, 0).findViewById(R.id.ll_note_delete).performClick();
        settle();
        // The delete runs without a confirmation step: one settle takes the count from three to
        // two and removes the note from the backend.
        assertEquals(2, rows(rv));
        assertFalse(backend.info.notes.contains(saved));
    }
}
