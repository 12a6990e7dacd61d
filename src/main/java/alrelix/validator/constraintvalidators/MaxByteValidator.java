/*
 * Limits a String's length in bytes as encoded by getBytes() in the platform default charset.
 * initialize reads the limit and throws IllegalArgumentException if it is negative, so a bad
 * annotation fails before any value is checked. With limit 5, "abcde" passes, but a two-character
 * Korean string is 6 bytes under UTF-8 and fails.
 */
package alrelix.validator.constraintvalidators;

import alrelix.validator.constraints.MaxByte;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link MaxByte}을 Validate 한다.
 */
public class MaxByteValidator implements ConstraintValidator<MaxByte, String> {

	private int maxValue;

	@Override
	public void initialize(MaxByte annotation) {
		maxValue = annotation.value();

		validateParameters();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null)
			return true;

		return value.getBytes().length <= maxValue;
	}

	/**
	 * validate parameters
	 */
	private void validateParameters() {
		if (maxValue < 0)
			throw new IllegalArgumentException("The parameter cannot be negative.");
	}
}
