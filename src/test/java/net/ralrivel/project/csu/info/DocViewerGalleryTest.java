/*
 * Checks the document viewer and the image gallery, both opened by intent action with addresses
 * served by the stub backend. The viewer downloads in the background, so each case waits for a
 * view's visibility to change. A text file shows its text, a PDF shows rendered pages or the
 * file's details, and a missing file shows the failure panel. The gallery takes an "images" list
 * and a start "position" and keeps a 1-based "index/count" label in step with its pager. With no
 * images it shows its empty panel.
 */
package net.ralrivel.project.csu.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.announcement.view.impl.DocViewerActivity;
import net.ralrivel.project.csu.function.announcement.view.impl.ImageGalleryActivity;
import net.ralrivel.stub.backend.InfoApi;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 21: the document viewer (download, then text / pages / file info) and the image gallery. */
public class DocViewerGalleryTest extends InfoTestBase {

    /**
     * Searches every announcement's attachments for the first one with this file name and builds
     * its download address with the backend's url. An unknown name fails the test with an
     * AssertionError.
     */
    private String attachmentUrl(String name) {
        for (InfoApi.Announcement a : backend.info.announcements) {
            for (InfoApi.Attachment at : a.attachments) {
                if (at.name.equals(name)) {
                    return backend.info.url(at);
                }
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void viewerDownloadsAndShowsTextOrFileInfoOrFailure() {
        loginAs("student");
        DocViewerActivity txt = open(IntentActionContants.INTENT_ACTION_DOC_VIEWER, "filePath", attachmentUrl("考场规则.txt"));
        waitFor("the text", () -> txt.findViewById(R.id.sv_doc_viewer_text).getVisibility() == View.VISIBLE);
        assertTrue(text(txt, R.id.tv_doc_viewer_text).startsWith("考场规则\n一、考生须提前15分钟进入考场。"));

        DocViewerActivity pdf = open(IntentActionContants.INTENT_ACTION_DOC_VIEWER, "filePath", attachmentUrl("期末考试安排.pdf"));
        // Waiting for the loading panel to hide covers both outcomes, rendered pages or file
        // details.
        waitFor("the pdf", () -> pdf.findViewById(R.id.ll_doc_viewer_loading).getVisibility() == View.GONE);
        // rendered pages, or (where PdfRenderer can't run) the file's name and size with "open with"
        boolean pages = pdf.findViewById(R.id.sv_doc_viewer_pages).getVisibility() == View.VISIBLE;
        assertTrue(pages || text(pdf, R.id.tv_doc_viewer_name).endsWith("期末考试安排.pdf"));

        DocViewerActivity missing = open(IntentActionContants.INTENT_ACTION_DOC_VIEWER, "filePath",
                backend.root() + "files/nothing.docx");
        waitFor("the failure", () -> missing.findViewById(R.id.ll_doc_viewer_fail).getVisibility() == View.VISIBLE);
        assertEquals("文档下载失败，请稍后重试", text(missing, R.id.tv_doc_viewer_fail));
    }

    @Test
    public void galleryPagesThroughImages() {
        loginAs("student");
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
        intent.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(
                attachmentUrl("座位示意图.png"), backend.root() + "files/question_draft.png")));
        // Position 1 is the second of the two images, hence the label 2/2.
        intent.putExtra("position", 1);
        ImageGalleryActivity gallery = launch(intent);
        assertEquals("2/2", text(gallery, R.id.tv_image_gallery_index));
        ((ViewPager) gallery.findViewById(R.id.vp_image_gallery)).setCurrentItem(0);
        assertEquals("1/2", text(gallery, R.id.tv_image_gallery_index));

        // No extras at all: an empty image list.
        ImageGalleryActivity empty = open(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_image_gallery_no_data).getVisibility());
    }
}
