/*
 * Parses the bundled city.xml asset on a background thread into a list of ProvinceModel objects,
 * then hands that list to the caller's Handler on the main thread. doInBackground creates an empty
 * list and gives it to a ProvinceInfoHandler, which fills it during the SAX parse, and then
 * returns that same list. onPostExecute wraps the result in a message whose what is
 * MSG_PARSE_RESULT_CALLBACK.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.area.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.ralrivel.project.corelib.widget.pickerview.picker.area.model.ProvinceModel;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 
 * 后台解析XML中的省，市，县信息的异步任务
 */
public class ProvinceInfoParserTask extends AsyncTask<Void, Void, List<ProvinceModel>> {

	/**
	 * Placed in Message.what so the receiving Handler can tell this result apart from its other
	 * messages.
	 */
	public static final int MSG_PARSE_RESULT_CALLBACK = 0x100;

	private Context mContext;
	private Handler mHandler;

	/**
	 * 
	 * @param context
	 * @param handler
	 *            结果回调,{@link #MSG_PARSE_RESULT_CALLBACK}
	 */
	public ProvinceInfoParserTask(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	@Override
	protected List<ProvinceModel> doInBackground(Void... params) {
		// Without a context the asset cannot be opened, so the message carries null instead of a
		// list.
		if (mContext == null) {
			return null;
		}

		// Create ProvinceModel list
		List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

		// 使用SAX解析
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();

			InputStream is = mContext.getAssets().open("city.xml");
			ProvinceInfoHandler handler = new ProvinceInfoHandler(provinceList);
			xmlReader.setContentHandler(handler);
			xmlReader.parse(new InputSource(is));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return provinceList;
	}

	@Override
	protected void onPostExecute(List<ProvinceModel> result) {
		super.onPostExecute(result);
		if (mHandler != null) {
			// Message.obj carries the list, which is null when no context was given; no message is
			// sent when the handler is null.
			mHandler.sendMessage(mHandler.obtainMessage(MSG_PARSE_RESULT_CALLBACK, result));
		}
	}

}
