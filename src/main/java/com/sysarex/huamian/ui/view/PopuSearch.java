/*
 * A full-screen search popup that suggests entries as the user types. Typing more than two
 * characters, or pressing the keyboard's search key, starts AsySearchList, which calls
 * SearcheJsonService.search off the UI thread. A non-empty reply is stored in dataList and shown
 * as a list of decoded names. Tapping a row reads the matching object from dataList and hands its
 * code and name to the registered SearchResultListener, then closes the popup. setResultListener
 * must be called before a row is tapped, or the choice is dropped.
 */
package com.sysarex.huamian.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.net.service.SearcheJsonService;
import com.sysarex.huamian.utils.EncodeUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class PopuSearch implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

	private static final String TAG = "PopuSearch";
	PopupWindow poup;
	private Activity mContext;
	private EditText search_content_edit;
	private LayoutInflater mInflater;
	private ListView listview;
	/**
	 * Holds the last non-empty search reply; row positions map one-to-one to it because
	 * bindviewData builds the names in the same order.
	 */
	private ArrayList<JSONObject> dataList;
	private SearchResultListener mResultListener;
	private SearcheJsonService mSearcheJsonService;

	public void setResultListener(SearchResultListener l) {
		mResultListener = l;
	}

	public PopuSearch(Activity context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		poup = initPopuptWindow();
		poup.setWidth(LayoutParams.MATCH_PARENT);
		poup.setHeight(LayoutParams.MATCH_PARENT);
		mSearcheJsonService = new SearcheJsonService(mContext);
	}

	private PopupWindow initPopuptWindow() {
		View popupWindow_view = LayoutInflater.from(mContext).inflate(
				R.layout.popu_search, null);
		search_content_edit = (EditText) popupWindow_view
				.findViewById(R.id.search_content_edit);
		search_content_edit.addTextChangedListener(this);
		// 设置点击软键盘搜索事件
		search_content_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action starts a query; returning false lets the editor keep its
				// default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					new AsySearchList(search_content_edit.getText().toString()).execute();
				}
				return false;
			}
		});
		popupWindow_view.findViewById(R.id.cancle_text)
				.setOnClickListener(this);

		listview = (ListView) popupWindow_view.findViewById(R.id.listview);
		listview.setOnItemClickListener(this);
		PopupWindow popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}

	public void showPopupWindow(View root) {
		// 在屏幕底部显示
		poup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
	}

	private void dissPoup() {
		if (poup != null && poup.isShowing()) {
			poup.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		// Every click closes the popup before the id is checked.
		dissPoup();
		switch (view.getId()) {
		case R.id.cancle_text:
			dispissDialog();
			break;

		default:
			break;
		}
	}

	private void confirm(String code,String name) {
		if (mResultListener != null) {
			mResultListener.onSearchResult(code, name);
		}
		dispissDialog();
	}

	private void dispissDialog() {
		if (poup != null) {
			poup.dismiss();
		}
	}

	// TextWatcher
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = s.toString();
		// For example, "ab" starts nothing and "abc" starts a search; each later keystroke starts
		// another task, and whichever finishes last with results fills the list.
		if (StringUtil.checkStr(content) && content.length() > 2) {
			new AsySearchList(content).execute();
		}
	}

	private class AsySearchList extends
			AsyncTask<String, Void, ArrayList<JSONObject>> {
		String q;

		public AsySearchList(String q) {
			this.q = q;
			// Runs on the caller's thread, so the list is hidden until results arrive; an empty or
			// null reply leaves it hidden and keeps the old dataList.
			listview.setVisibility(View.GONE);
		}

		@Override
		protected ArrayList<JSONObject> doInBackground(String... params) {
			// The query comes from the field q, which is why execute() is called without
			// arguments.
			return mSearcheJsonService.search(q);
		}

		@Override
		protected void onPostExecute(ArrayList<JSONObject> result) {
			super.onPostExecute(result);
			if (result != null && result.size() > 0) {
				listview.setVisibility(View.VISIBLE);
				dataList = result;
				bindviewData();
			}
		}
	}

	public void bindviewData() {
		ArrayList<String> names = new ArrayList<String>();
		for (JSONObject obj : dataList) {
			// Names are decoded with unicodeToChinese for display, the same way onItemClick
			// decodes the chosen name.
			names.add(EncodeUtil.unicodeToChinese(obj.optString("name")));
		}
		listview.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names));
	}

	public interface SearchResultListener {
		/**
		 * Receives the raw "code" and the decoded "name" of the tapped entry.
		 */
		void onSearchResult(String code,String name);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String code,name; 
		if(dataList != null && dataList.size() >0){
			// The position indexes dataList directly, which relies on the adapter being built from
			// the same list.
			JSONObject obj = dataList.get(position);
			code = obj.optString("code");
			name = obj.optString("name");
			name=EncodeUtil.unicodeToChinese(name);
			
			// Notifies the listener, if one is set, and then dismisses the popup.
			confirm(code,name);
		}
	}
}
