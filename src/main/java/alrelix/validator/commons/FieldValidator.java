/*
 * Runs Commons Validator field rules against properties that may hold several values and reports
 * failures into a Spring Errors object. Each public method first calls extractValues, which turns
 * the bean (null, a String, a String[], or a Map or object read by the field's property) into a
 * String array. It then runs one check per element and stops at the first failure. The project's
 * own checks call ValidationUtil behind a NullUtil.notNone guard and report through
 * FieldChecks.rejectValue. The standard checks hand each string to a FieldChecks method, which
 * does its own reporting.
 */
package alrelix.validator.commons;

import alrelix.util.NullUtil;
import alrelix.util.ValidationUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.validator.Field;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorAction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.Errors;
import org.springmodules.validation.commons.FieldChecks;

/**
 * 
 * Field 단위 Validator 위임한다. 
 * Field에 여러 개의 받을 경우 모든 값에 대해 Validate 확인한다.
 *
 */
public class FieldValidator {

	private static final Logger LOGGER = LoggerFactory.getLogger(FieldValidator.class);
		
	/**
	 * Rejects the field if any value that passes the NullUtil.notNone guard fails
	 * ValidationUtil.checkXSS. Values the guard filters out are never checked. A null target gives
	 * zero values, so the result is true.
	 */
	public static boolean validateXSS(Object target, ValidatorAction validatorAction, Field field, Errors errors) {

		String[] values = extractValues(target, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkXSS(value)) {
				FieldChecks.rejectValue(errors, field, validatorAction);
				// Returning right after the first rejection keeps the field to one error per
				// action. For values {ok, bad, bad}, only the second element is rejected and the
				// third is never checked.
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Same shape as validateXSS, using the one-argument checkAlienRegNo. The constraint validators
	 * instead pass an includeHyphen flag to the two-argument form.
	 */
	public static boolean validateAlienRegNo(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkAlienRegNo(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean validateResidentRegNo(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkResidentRegNo(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}

	public static boolean validateNumeric(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkNumeric(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean validateBizRegNo(Object bean, ValidatorAction va, Field field, Errors errors) {
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkBizRegNo(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean validateCorpRegNo(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkCorpRegNo(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}

	public static boolean validateDomain(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkDomain(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean validateAlphabetic(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkAlphabetic(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean validateAlphaNumeric(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkAlphaNumeric(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean validateSqlInjection(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkSqlInjection(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * In every validator from validateXSS to here, values filtered out by the NullUtil.notNone
	 * guard are never rejected. Requiring a value is left to validateRequired.
	 */
	public static boolean validatePhone(Object bean, ValidatorAction va, Field field, Errors errors){
		
		String[] values = extractValues(bean, field);
		
		for (String value : values) {
			if (NullUtil.notNone(value) && !ValidationUtil.checkPhone(value)) {
				FieldChecks.rejectValue(errors, field, va);
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * There is no guard here: every extracted value, including null or "", goes to
	 * FieldChecks.validateRequired. That is why an empty Collection property becomes {""} instead
	 * of zero values. A null bean still yields zero values and returns true.
	 */
	public static boolean validateRequired(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateRequired(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Works like validateRequired, but the Validator is forwarded because
	 * FieldChecks.validateRequiredIf takes it as an argument.
	 */
	public static boolean validateRequiredIf(Object bean, ValidatorAction va, Field field, Errors errors, Validator validator) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateRequiredIf(value, va, field, errors, validator)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every value reaches FieldChecks.validateMask unguarded, so whether a blank value passes is
	 * decided there.
	 */
	public static boolean validateMask(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateMask(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * These FieldChecks methods return the converted value, or null on failure and for a blank
	 * value, so blank values are skipped and a null result means rejection.
	 */
	public static boolean validateByte(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && FieldChecks.validateByte(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateShort(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && FieldChecks.validateShort(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateInteger(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && FieldChecks.validateInteger(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateLong(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && FieldChecks.validateLong(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateFloat(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && FieldChecks.validateFloat(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateDouble(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && FieldChecks.validateDouble(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateDate(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (NullUtil.notNone(value) && FieldChecks.validateDate(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Calls FieldChecks.validateIntRange for each value, the same call that validateIntRange below
	 * makes.
	 */
	public static boolean validateRange(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateIntRange(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateIntRange(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateIntRange(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateDoubleRange(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateDoubleRange(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateFloatRange(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateFloatRange(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateCreditCard(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			// Follows the converter pattern of the numeric checks: a non-null result passes, and
			// null fails.
			if (NullUtil.notNone(value) && FieldChecks.validateCreditCard(value, va, field, errors) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The email, max-length, min-length and validWhen checks all get every value unguarded, as
	 * validateRequired does.
	 */
	public static boolean validateEmail(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateEmail(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateMaxLength(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateMaxLength(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	public static boolean validateMinLength(Object bean, ValidatorAction va, Field field, Errors errors) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateMinLength(value, va, field, errors)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The Validator is forwarded because FieldChecks.validateValidWhen takes it as an argument.
	 */
	public static boolean validateValidWhen(Object bean, ValidatorAction va, Field field, Errors errors, Validator validator) {
		String[] values = extractValues(bean, field);

		for (String value : values) {
			if (!FieldChecks.validateValidWhen(value, va, field, errors, validator)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * bean(String[] or String or Collection)을 String[]로 변환한다.
	 */
	protected static String[] extractValues(Object bean, Field field) {
		// 입력 변환. properties -> String[]
		String[] values = null;
		// A null bean gives zero values, so every public validator in this class returns true
		// without calling any check.
		if (bean == null) {
			values = new String[0];
		} else if (bean instanceof String[]) {
			// A String[] or a lone String bean is checked directly, and field.getProperty() is not
			// consulted.
			values = (String[]) bean;
		} else if( bean instanceof String){
			values = new String[]{(String)bean};
		} else {
			// Not a String or array of Strings, let's assume it's a property
			// and get it's value(s)
			values = getValueAsStringArray(bean, field.getProperty());
		}

		return values;
	}

	/**
	 * bean(Map or object or Collection)을 String[] 변환한다.
	 */
	protected static String[] getValueAsStringArray(Object bean, String property) {
		Object value = null;
		String[] values = null;

		// A Map bean is read by key, so a missing key and a null mapping both give null. Other
		// beans go through PropertyUtils, which accepts nested and indexed property expressions.
		if (bean instanceof Map) {
			value = ((Map) bean).get(property);
		} else {
			try {
				value = PropertyUtils.getProperty(bean, property);
			} catch (Exception e) {
				// A failed property read is only logged. The value stays null and becomes {null}
				// below, so the checks see a single missing value instead of an exception.
				LOGGER.error(e.getMessage());
			}
		}

		// Returning {null} rather than an empty array keeps one entry, so validateRequired still
		// has a value to reject.
		if (value == null) {
			values = new String[] { null };
		} else if (value instanceof String[]) {
			// A String[] property is used as is, without copying.
			values = (String[]) value;
		} else if (value.getClass().isArray()) {
			// A primitive array such as int[] is boxed element by element first.
			Object[] array = new Object[Array.getLength(value)];
			// For int[]{7, 42}, this loop yields Integer 7 and 42, which the helper turns into "7"
			// and "42". An empty array yields zero values and so passes every check.
			for (int idx = 0; idx < array.length; idx++) {
				array[idx] = Array.get(value, idx);
			}
			values = getArrayValuesAsStringArray(array);
		} else if (value instanceof Collection) {
			// An empty Collection becomes {""} so that required checks still see one blank value.
			// A list holding 1 and null becomes {"1", null}.
			values = (((Collection) value).isEmpty()) ? new String[] { "" } : getArrayValuesAsStringArray(((Collection) value).toArray());
		} else {
			// Any other object, such as an Integer 5, is checked as its toString() text in a
			// one-element array.
			values = new String[] { value.toString() };
		}

		return values;
	}

	/**
	 * Object[]을 String[]로 변환한다.
	 */
	protected static String[] getArrayValuesAsStringArray(Object[] array) {
		String[] values = new String[array.length];
		for (int idx = 0; idx < array.length; idx++) {
			// Null elements stay null rather than becoming the text "null", so the NullUtil guards
			// see the actual null.
			values[idx] = (array[idx] == null) ? null : array[idx].toString();
		}
		return values;
	}
}
