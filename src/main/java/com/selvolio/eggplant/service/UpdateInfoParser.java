/*
 * Pulls the trimmed text of version, name and url elements sitting directly under the XML root
 * into a map keyed by element name; a null string yields null, not an empty map.
 */
package com.selvolio.eggplant.service;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;

/**
 * 解析服务器上的版本文件：根元素下的version、name、url
 */
class UpdateInfoParser {

	HashMap parse(String content) throws Exception {
		if (content == null) {
			return null;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(content));
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			// Depth 2 is a child of the root, so same-named elements nested deeper are skipped; a
			// repeated tag overwrites the earlier value.
			if (type == XmlPullParser.START_TAG && parser.getDepth() == 2) {
				String name = parser.getName();
				if (name.equals("version") || name.equals("name") || name.equals("url")) {
					info.put(name, parser.nextText().trim());
				}
			}
		}
		return info;
	}
}
