package alrelix.util;

/**
 * null, 빈 값 여부를 확인한다.
 */
public class NullUtil {

	/**
	 * 공백이 아닌 문자를 하나라도 가졌는지 확인한다.
	 * null, "", 공백만 있는 값은 none 이다.
	 */
	public static boolean notNone(String value) {
		// trim() strips every char up to U+0020, so tabs, newlines and other control chars also
		// count as blank. A null value is none and does not throw.
		return value != null && value.trim().length() > 0;
	}
}
