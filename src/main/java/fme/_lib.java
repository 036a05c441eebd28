package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number and text helpers shared by records, tables and pages.
 */
class _lib {

	static double to_double(String s) {
		if (s == null) return 0;
		try {
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// 2.0 gives "2", 2.5 gives "2.5": values are compared as strings
	static String to_string(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) return "";
		return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	static double round(double d) {
		return Math.round(d);
	}

	static double round(double d, int casas) {
		return new BigDecimal(d).setScale(casas, RoundingMode.HALF_UP).doubleValue();
	}

	// a number written with dec as decimal separator and grp as thousands separator
	static boolean is_value(String s, char dec, char grp) {
		if (s == null) return false;
		String t = s.trim().replace(String.valueOf(grp), "");
		return t.matches("-?\\d+(\\" + dec + "\\d+)?");
	}

	static String xml_encode(String tag, String v) {
		String s = (v == null) ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + tag + ">" + s + "</" + tag + ">\n";
	}

	// captions are "N - Título"
	static String get_titulo(String caption) {
		int i = caption.indexOf(" - ");
		return i < 0 ? caption : caption.substring(i + 3);
	}

	static String get_pagina(String caption) {
		int i = caption.indexOf(" - ");
		return i < 0 ? "" : "Página " + caption.substring(0, i);
	}
}
