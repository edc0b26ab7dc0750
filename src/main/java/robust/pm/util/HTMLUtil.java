/*
 * Escapes plain text for HTML display, replaces substrings, and builds small script pages that
 * show a browser alert and can then close the window or go back. All methods are static and work
 * on their arguments alone. The only static state is tagCount, which getTagCount reads. Private
 * helpers compare a char array with a string at an offset, copy a string char by char, and find a
 * quote left open.
 */
package robust.pm.util;

public class HTMLUtil {
	/**
	 * Returns true only when every char of str matches s from pos onward without reaching len. A
	 * match cut short by len is false: for s = "ab", pos 1 and str "bc", 'b' matches, the loop
	 * stops at index 2 and i (1) < clen (2).
	 */
	private static boolean str_char_cmp(char s[], int pos, int len,
			String str) {
		char[] c = str.toCharArray();
		int clen = str.length();
		int i;

		for (i = 0; i < clen && pos + i < len; i++) {
			if (s[pos + i] != c[i])
				return false;
		}
		if (i < clen)
			return false;

		return true;
	}

	/**
	 * Copies str one char at a time, so the result has the same content as the input.
	 */
	private static String convert_special(String str) {
		char s[] = str.toCharArray();
		int len = str.length();
		String out = "";

		for (int i = 0; i < len; i++) {
			out += new String(s, i, 1);
		}

		return out;
	}

	/**
	 * Walks the text and skips the char after each backslash. It returns true when a single or
	 * double quote opens and the text ends before the matching close: a"b gives true, while "b"
	 * gives false because the scan finds the closing quote before the end.
	 */
	private static boolean in_quotation(String str) {
		char s[] = str.toCharArray();
		int len = str.length();

		for (int i = 0; i < len; i++) {
			if (s[i] == '\\') {
				i++;
			} else if (s[i] == '\"') {
				i++;
				while (i < len && s[i] != '\"') {
					if (s[i] == '\\')
						i++;
					i++;
				}
				if (i >= len)
					return true;
			} else if (s[i] == '\'') {
				i++;
				while (i < len && s[i] != '\'') {
					if (s[i] == '\\')
						i++;
					i++;
				}
				if (i >= len)
					return true;
			}
		}

		return false;
	}

	/**
	 * A null str gives "". Otherwise the text between matches is copied and replace is appended
	 * for each match of orig, so ("a-b-c", "-", "+") gives "a+b+c".
	 */
	public static String replaceStr(String str, String orig, String replace) {
		if (str == null)
			return "";
		StringBuffer sb = new StringBuffer();
		int sIndex = 0;
		int eIndex = 0;

		while ((eIndex = str.indexOf(orig, sIndex)) > -1
				&& sIndex < str.length()) {
			sb.append(str.substring(sIndex, eIndex)).append(replace);
			// The search resumes just past each match, so inserted replacement text is never
			// searched again.
			sIndex = eIndex + orig.length();
		}
		sb.append(str.substring(sIndex, str.length()));
		return sb.toString();
	}

	private static int[] tagCount = null;

	/**
	 * Returns 0 while tagCount is null; otherwise i must be a valid index into the array.
	 */
	public static int getTagCount(int i) {
		if (tagCount == null)
			return 0;
		return tagCount[i];
	}

	public static String printAlert(String sMsg, boolean isClose) {
		// The two-argument form never adds history.back.
		return printAlert(sMsg, isClose, false);
	}

	public static String printAlert(String sMsg, boolean isClose,
			boolean isHistoryBack) {
		StringBuffer sb = new StringBuffer();
		sb.append("<HTML>\n");
		sb.append("<SCRIPT>\n");
		// sMsg is placed as given inside a double-quoted JavaScript string literal.
		sb.append("    alert(\"").append(sMsg).append("\");\n");
		if (isClose) {
			sb.append("    self.close();\n");
		}
		// When both flags are set, self.close() is emitted before history.back.
		if (isHistoryBack) {
			sb.append("    history.back(-1);\n");
		}
		sb.append("</SCRIPT>\n");
		sb.append("</HTML>\n");
		return sb.toString();
	}

	/**
	 * Each newline becomes <BR> plus a newline, each space becomes &nbsp; so runs of spaces stay
	 * visible, and <, > and " become entities; a null input gives "". For example, "a <b>" becomes
	 * "a&nbsp;&lt;b&gt;".
	 */
	public static String getText(String cont) {
		String cont2 = null;
		StringBuffer cBuf = new StringBuffer(1000);
		int lineNum = 0; // counts converted line breaks

		if (cont != null) {
			cBuf.setLength(0);
			int len = cont.length();
			for (int i = 0; i < len; i++) {
				char c = cont.charAt(i);
				if (c == '\n') {
					cBuf.append("<BR>\n");
					lineNum++;
				} else if (c == ' ') {
					cBuf.append("&nbsp;");
				} else if (c == '<') {
					cBuf.append("&lt;");
				} else if (c == '>') {
					cBuf.append("&gt;");
				} else if (c == '"') {
					cBuf.append("&quot;");
				} else
					cBuf.append(c);
			}
			cont2 = cBuf.toString();
		} else
			cont2 = "";
		cBuf = null;
		return cont2;
	}

	/**
	 * Escapes only the double quote, so other markup passes through unchanged; a null input gives
	 * "".
	 */
	public static String getText2(String cont) {
		String cont2 = null;
		StringBuffer cBuf = new StringBuffer(1000);

		if (cont != null) {
			cBuf.setLength(0);
			int len = cont.length();
			for (int i = 0; i < len; i++) {
				char c = cont.charAt(i);
				if (c == '"') {
					cBuf.append("&quot;");
				} else
					cBuf.append(c);
			}
			cont2 = cBuf.toString();
		} else
			cont2 = "";
		cBuf = null;
		return cont2;
	}
}
