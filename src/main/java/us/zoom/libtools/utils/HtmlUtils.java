package us.zoom.libtools.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {
	/**
	 * Matches exactly 11 digits, the first of which is 1.
	 */
	public static final String PHONE_REGEX = "^[1][\\d]{10}$";

	public static Map<String, String> getHtmlEntities() {

		Map<String, String> htmlEntities = new HashMap<>(10);
		htmlEntities.put("lt", "<");
		htmlEntities.put("gt", ">");
		htmlEntities.put("amp", "&");
		htmlEntities.put("apos", "\'");
		htmlEntities.put("quot", "\"");

		// mapping global entities of html
		return htmlEntities;
	}

	/**
	 * Replaces HTML character entities in the given string: numeric entities (decimal, or
	 * hexadecimal after x) and the named entities lt, gt, amp, apos and quot.
	 *
	 * <p>Unknown named entities and malformed numeric ones are kept as they are. Tags are not
	 * touched.
	 *
	 * @param html The html string.
	 * @return The string with the entities replaced.
	 */
	public static String unescapeHtml(String html) {
		// Group 1 is "#" or empty. Group 2 is everything up to the next ';', with no '&', so a
		// bare '&' does not swallow the entity after it. For example, "&#65;" gives "A" and
		// "&nbsp;" is kept as is.
		String entityMatchRegex = "&(#?)([^;&]+);";

		Pattern ampUnicodeRegexMatcher = Pattern.compile(entityMatchRegex);
		StringBuffer mStrBuffer = new StringBuffer(html.length());

		Map<String, String> allEntities = null;
		String resultStr;
		// find all matches within html
		Matcher matcher = ampUnicodeRegexMatcher.matcher(html);

		while (matcher.find()) {
			String htmlEntity = matcher.group(2);
			String isHex = matcher.group(1);

			if (isHex != null && isHex.length() > 0) {
				if (htmlEntity == null) {
					continue;
				}

				// Decimal digits, or hexadecimal ones after 'x' or 'X', give one code point. A
				// number that is no valid code point is written back unchanged.
				try {
					int codePoint = htmlEntity.startsWith("x") || htmlEntity.startsWith("X")
							? Integer.parseInt(htmlEntity.substring(1), 16) : Integer.parseInt(htmlEntity);
					resultStr = new String(Character.toChars(codePoint));
				} catch (IllegalArgumentException e) {
					resultStr = "&#" + htmlEntity + ";";
				}
			} else {
				// lazy loading of html entities
				if (allEntities == null) {
					allEntities = getHtmlEntities();
				}

				String htmlEntityValue = allEntities.get(htmlEntity);
				if (htmlEntityValue == null) {
					// Unknown names are written back unchanged.
					resultStr = "&" + htmlEntity + ";";
				} else {
					resultStr = htmlEntityValue;
				}
			}
			// quoteReplacement keeps '$' and '\' in the result from being read as group
			// references.
			matcher.appendReplacement(mStrBuffer, Matcher.quoteReplacement(resultStr));
		}

		matcher.appendTail(mStrBuffer);

		return mStrBuffer.toString();
	}


	/**
	 *
	 * @param regex the string regex
	 * @param text the string be to check
	 * @return a Boolean whether text matches the regex
	 */
	public static boolean matchesRegex(String regex, String text) {

		// Null or empty text never matches. Otherwise the whole text must match, and the regex is
		// compiled on every call.
		if (StringUtils.isEmptyOrNull(text)) {
			return false;
		}

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(text);

		return matcher.matches();
	}
}
