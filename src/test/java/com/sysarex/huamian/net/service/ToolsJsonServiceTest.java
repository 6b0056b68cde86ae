/*
 * Calls the JSON services directly against the replacement server's canned replies.
 * ToolsJsonService's two lookups must return the expected values. BusinessJsonService.hm_category
 * must list categories whose names, in order, equal the app's cate_name_array resource.
 */
package com.sysarex.huamian.net.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ServerCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ToolsJsonServiceTest extends ServerCase {

	/** option_city and shixin_search bring back the tools host's JSON. */
	@Test
	public void tools() throws Exception {
		ToolsJsonService tools = new ToolsJsonService(RuntimeEnvironment.getApplication());
		assertEquals(4680000, tools.option_city("北京", "阳光花园", "南", "90", "5").getJSONObject("data").getLong("total_price"));
		assertEquals(2, tools.shixin_search("张三", null).getJSONArray("data").length());
	}

	/** hm_category lists the server's categories, in the grid's order. */
	@Test
	public void categories() {
		Context app = RuntimeEnvironment.getApplication();
		List<String> names = new ArrayList<String>();
		// hm_category is iterated as JSONObjects; optString gives an empty string for a missing
		// name, so such a category fails the list comparison instead of throwing.
		for (JSONObject c : new BusinessJsonService(app).hm_category()) {
			names.add(c.optString("name"));
		}
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.cate_name_array)), names);
	}
}
