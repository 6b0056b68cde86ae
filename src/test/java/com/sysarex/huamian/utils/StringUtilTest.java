package com.sysarex.huamian.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	/** Separators are plain text, not patterns; "" gives no parts. */
	@Test
	public void split() {
		assertArrayEquals(new String[] { "sh~600000", "sz~000001" }, StringUtil.split("sh~600000^sz~000001", "^"));
		assertArrayEquals(new String[] { "sh", "600000" }, StringUtil.split("sh~600000", "~"));
		assertArrayEquals(new String[] { "a.jpg", "b.jpg" }, StringUtil.split("a.jpg,b.jpg", ","));
		assertEquals(0, StringUtil.split("", "^").length);
	}

	/** A read buffer that stayed all NULs is no text. */
	@Test
	public void checkStr() throws Exception {
		assertFalse(StringUtil.checkStr(new String(new byte[1024], "UTF-8")));
		assertTrue(StringUtil.checkStr("v_hint=\"\""));
	}
}
