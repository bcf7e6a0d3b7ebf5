/* Stand-in for the Alphablox host's class com.alphablox.util.ColorDecoder: colours from and to text
 * ("#rrggbb", "0xrrggbb" or a java.awt.Color name such as "red"). */
package com.alphablox.util;

import java.awt.Color;

public class ColorDecoder {

	public static Color decodeColor(String text) throws Exception {
		text = text.trim();
		if (text.startsWith("#") || text.toLowerCase().startsWith("0x"))
			return Color.decode(text);
		return (Color)Color.class.getField(text).get(null);
	}

	public static String decodeColorToHex(Color color) {
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}
}
