/*
 * Runs redraw, smooth scroll and selection for one LoopView on this handler's thread, chosen by
 * message code.
 */
package net.ralrivel.project.corelib.widget.pickerview.loop.common.utils;

import android.os.Handler;
import android.os.Message;

import net.ralrivel.project.corelib.widget.pickerview.loop.common.view.LoopView;

public class MessageHandler extends Handler {
	final LoopView loopview;
	
	public MessageHandler(LoopView loopview) {
		this.loopview = loopview;
	}

	// 1000: redraw, 2000: smooth scroll, 3000: item selected
	public final void handleMessage(Message message) {
		if(message.what == 1000)
			loopview.invalidate();
		// This is a separate if, so a 1000 message only redraws; the else joins only 2000 and
		// 3000.
		if(message.what == 2000)
			LoopView.smoothScroll(loopview);
		else if(message.what == 3000)
			loopview.itemSelected();
		super.handleMessage(message);
	}
}
