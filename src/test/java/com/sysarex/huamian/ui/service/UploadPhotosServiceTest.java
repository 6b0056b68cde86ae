/*
 * Starts UploadPhotosService with a JSON array of pictures, each holding a pic_l file path, and
 * col_id 7. It checks through ReplacementServer.uploads what reached the server. start builds the
 * intent and runs create and onStartCommand.
 */
package com.sysarex.huamian.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sysarex.huamian.ServerCase;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

public class UploadPhotosServiceTest extends ServerCase {

	private static UploadPhotosService start(JSONArray pics) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPhotosService.class);
		intent.putExtra("upload_pic_array", pics.toString());
		intent.putExtra("col_id", "7");
		return Robolectric.buildService(UploadPhotosService.class, intent).create().startCommand(0, 1).get();
	}

	/** Each picture goes up with col_id and the service stops; an empty list sends nothing. */
	@Test
	public void uploads() throws Exception {
		// Only entries recorded from this index on are compared, so uploads from earlier tests are
		// ignored; the empty-array run must add none.
		int before = ReplacementServer.uploads().size();
		start(new JSONArray());
		JSONArray pics = new JSONArray();
		for (String name : new String[] { "p1.jpg", "p2.jpg" }) {
			File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
			Files.write(f.toPath(), name.getBytes("UTF-8"));
			pics.put(new JSONObject().put("pic_l", f.getPath()));
		}
		UploadPhotosService service = start(pics);
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		List<String> all = ReplacementServer.uploads();
		// Each entry pairs a file name with its col_id, and p1 before p2 shows the pictures go up
		// in array order.
		assertEquals(Arrays.asList("p1.jpg col_id=7", "p2.jpg col_id=7"), all.subList(before, all.size()));
	}
}
