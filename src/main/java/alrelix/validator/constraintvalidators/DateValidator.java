package alrelix.validator.constraintvalidators;

import alrelix.util.ValidationUtil;
import alrelix.validator.constraints.Date;

import java.text.DateFormat;
import java.util.Locale;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link Date}을 Validate 한다. <br>
 * Pattern을 지정하지 않을 경우 locale에 따라 Date format을 지정할 수 있다. pattern, locale 이 같이 주어진 경우 모두 적용
 * 
 * @see DateFormat
 * @see java.text.SimpleDateFormat
 * @see ValidationUtil#checkDate(String, String, Locale, int)
 */
public class DateValidator implements ConstraintValidator<Date, String> {

	private String pattern;
	private Locale locale;
	private int dateStyle;

	@Override
	public void initialize(Date date) {
		pattern = date.pattern();

		// A locale string like "ko_KR" splits at the first underscore into language and country. A
		// string with no underscore is treated as a language only, and an empty string falls back
		// to the JVM default locale.
		String localeString = date.locale();

		if (localeString != null && localeString.length() > 0) {
			int localeStringUnderbarIndex = localeString.indexOf('_');

			if (localeStringUnderbarIndex > -1) {
				locale = new Locale(localeString.substring(0, localeStringUnderbarIndex), localeString.substring(localeStringUnderbarIndex + 1));
			} else {
				locale = new Locale(localeString);
			}
		} else {
			locale = Locale.getDefault();
		}

		dateStyle = date.dateStyle();

		// Checking here makes a bad dateStyle fail when the constraint is initialized rather than
		// on each value.
		validateParameters();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null)
			return true;

		// The pattern, locale and style are all passed, and ValidationUtil decides how they
		// combine.
		return ValidationUtil.checkDate(value, pattern, locale, dateStyle);
	}

	/**
	 * validate parameters
	 */
	private void validateParameters() {
		if (dateStyle < 0)
			throw new IllegalArgumentException("The dateStyle parameter cannot be negative.");
		// DateFormat styles run from FULL (0) to SHORT (3), so anything outside 0..3 is rejected.
		if (dateStyle > DateFormat.SHORT)
			throw new IllegalArgumentException("The dateStyle parameter cannot be larger then " + DateFormat.SHORT);
	}
}
