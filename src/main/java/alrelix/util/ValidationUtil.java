/*
 * Checks strings for registration-number validity, simple formats, dates, and script, SQL or path
 * fragments. The four number checks share one path. toDigits matches the whole value against a
 * fixed pattern and returns its digits as ints, or null when it does not match. weightedSum then
 * feeds a modulo formula whose result must equal the last digit. The one-argument overloads pick
 * the hyphenated pattern when the value contains '-'.
 */
package alrelix.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 값의 형식과 검증번호를 확인한다.
 * 모든 check 메소드는 유효하면 true 를 돌려준다.
 */
public class ValidationUtil {

	private static final String REG_NO_HYPHEN = "\\d{6}-\\d{7}";
	private static final String REG_NO = "\\d{13}";
	/**
	 * Twelve weights, so the 13th digit, the check digit, stays out of the sum.
	 */
	private static final int[] REG_NO_WEIGHTS = { 2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5 };
	private static final int[] BIZ_REG_NO_WEIGHTS = { 1, 3, 7, 1, 3, 7, 1, 3, 5 };
	private static final int[] CORP_REG_NO_WEIGHTS = { 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2 };

	private static final Pattern DOMAIN = Pattern.compile("([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");
	private static final Pattern PHONE = Pattern.compile("0\\d{1,2}-?\\d{3,4}-?\\d{4}");
	/**
	 * Used with find(), so a match anywhere fails; \bon needs a word start, so "button=1" passes.
	 */
	private static final Pattern XSS = Pattern.compile("<(script|iframe|object|embed)|(javascript|vbscript):|\\bon\\w+\\s*=",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern SQL_INJECTION = Pattern.compile(
			"['\"]\\s*(or|and)\\b|--|/\\*|;|union\\s+select|drop\\s+table|delete\\s+from|insert\\s+into|\\bexec\\b",
			Pattern.CASE_INSENSITIVE);
	/**
	 * ".." counts only as a whole path segment, so "a..b.txt" passes.
	 */
	private static final Pattern FILE_PATH = Pattern.compile("(^|[/\\\\])\\.\\.([/\\\\]|$)|[\\x00-\\x1f<>\"|?*]");

	/**
	 * 주민등록번호. 7번째 자리는 1~4.
	 */
	public static boolean checkResidentRegNo(String value, boolean includeHyphen) {
		int[] d = toDigits(value, includeHyphen ? REG_NO_HYPHEN : REG_NO);
		// For 900101-1234568 the sum is 124, 124 % 11 = 3, and (11 - 3) % 10 = 8, which is the
		// last digit.
		return d != null && d[6] >= 1 && d[6] <= 4 && d[12] == (11 - weightedSum(d, REG_NO_WEIGHTS) % 11) % 10;
	}

	/**
	 * 하이픈 포함, 미포함 모두 허용한다.
	 */
	public static boolean checkResidentRegNo(String value) {
		// value must not be null, since indexOf is called on it.
		return checkResidentRegNo(value, value.indexOf('-') > -1);
	}

	/**
	 * 외국인등록번호. 7번째 자리는 5~8, 8~9번째 자리(등록기관)는 짝수, 12번째 자리는 6~9.
	 */
	public static boolean checkAlienRegNo(String value, boolean includeHyphen) {
		int[] d = toDigits(value, includeHyphen ? REG_NO_HYPHEN : REG_NO);
		// Testing the 9th digit alone decides whether the 8th-9th pair is even. For
		// 900101-5123467: sum 138, 138 % 11 = 6, and (13 - 6) % 10 = 7.
		return d != null && d[6] >= 5 && d[6] <= 8 && d[8] % 2 == 0 && d[11] >= 6
				&& d[12] == (13 - weightedSum(d, REG_NO_WEIGHTS) % 11) % 10;
	}

	public static boolean checkAlienRegNo(String value) {
		return checkAlienRegNo(value, value.indexOf('-') > -1);
	}

	/**
	 * 사업자등록번호. ###-##-##### 또는 10자리.
	 */
	public static boolean checkBizRegNo(String value, boolean includeHyphen) {
		int[] d = toDigits(value, includeHyphen ? "\\d{3}-\\d{2}-\\d{5}" : "\\d{10}");
		// For 123-45-67891: 165 plus 9*5/10 = 4 by integer division gives 169, and (10 - 9) % 10 =
		// 1.
		return d != null && d[9] == (10 - (weightedSum(d, BIZ_REG_NO_WEIGHTS) + d[8] * 5 / 10) % 10) % 10;
	}

	public static boolean checkBizRegNo(String value) {
		return checkBizRegNo(value, value.indexOf('-') > -1);
	}

	/**
	 * 법인등록번호.
	 */
	public static boolean checkCorpRegNo(String value, boolean includeHyphen) {
		int[] d = toDigits(value, includeHyphen ? REG_NO_HYPHEN : REG_NO);
		// For 1101111234569 the alternating weights give 41, and (10 - 1) % 10 = 9.
		return d != null && d[12] == (10 - weightedSum(d, CORP_REG_NO_WEIGHTS) % 10) % 10;
	}

	public static boolean checkCorpRegNo(String value) {
		return checkCorpRegNo(value, value.indexOf('-') > -1);
	}

	public static boolean checkNumeric(String value) {
		// Whole-value match with +, so an empty string returns false.
		return value.matches("[0-9]+");
	}

	public static boolean checkAlphabetic(String value) {
		return value.matches("[A-Za-z]+");
	}

	public static boolean checkAlphaNumeric(String value) {
		return value.matches("[A-Za-z0-9]+");
	}

	public static boolean checkDomain(String value) {
		return DOMAIN.matcher(value).matches();
	}

	/**
	 * 전화번호. 0 + 1~2자리, 3~4자리, 4자리. 하이픈은 선택.
	 */
	public static boolean checkPhone(String value) {
		return PHONE.matcher(value).matches();
	}

	/**
	 * script 태그, javascript: URL, on...= 이벤트 속성이 있으면 false.
	 */
	public static boolean checkXSS(String value) {
		return !XSS.matcher(value).find();
	}

	public static boolean checkSqlInjection(String value) {
		return !SQL_INJECTION.matcher(value).find();
	}

	/**
	 * 상위 경로(..), 제어 문자, 파일명에 쓸 수 없는 문자가 있으면 false.
	 */
	public static boolean checkFilePath(String value) {
		return !FILE_PATH.matcher(value).find();
	}

	/**
	 * pattern 이 있으면 pattern 과 locale, 없으면 locale 의 dateStyle 로 전체 값을 확인한다.
	 */
	public static boolean checkDate(String value, String pattern, Locale locale, int dateStyle) {
		// A new format is built on each call, because DateFormat keeps mutable parse state.
		DateFormat format = (pattern != null && pattern.length() > 0) ? new SimpleDateFormat(pattern, locale)
				: DateFormat.getDateInstance(dateStyle, locale);
		// Strict parsing rejects 20190229 instead of rolling it into March.
		format.setLenient(false);

		ParsePosition position = new ParsePosition(0);
		// parse returns null on failure instead of throwing; the index check rejects trailing text
		// such as 20200229x.
		return format.parse(value, position) != null && position.getIndex() == value.length();
	}

	private static int[] toDigits(String value, String format) {
		if (!value.matches(format))
			return null;

		String number = value.replace("-", "");
		int[] digits = new int[number.length()];
		for (int idx = 0; idx < digits.length; idx++)
			digits[idx] = number.charAt(idx) - '0';
		return digits;
	}

	private static int weightedSum(int[] digits, int[] weights) {
		int sum = 0;
		for (int idx = 0; idx < weights.length; idx++)
			sum += digits[idx] * weights[idx];
		return sum;
	}
}
