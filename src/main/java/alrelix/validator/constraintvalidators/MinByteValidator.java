/*
 * Requires a String's default-charset byte length to reach a minimum read in initialize, where a
 * negative minimum throws IllegalArgumentException. With minimum 4, "abc" is 3 bytes and fails. A
 * null value still passes whatever the minimum.
 */
package alrelix.validator.constraintvalidators;

import alrelix.validator.constraints.MinByte;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link MinByte}을 Validate 한다.
 */
public class MinByteValidator implements ConstraintValidator<MinByte, String> {

	private int minValue;

	@Override
	public void initialize(MinByte annotation) {
		minValue = annotation.value();

		validateParameters();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null)
			return true;

		return value.getBytes().length >= minValue;
	}

	/**
	 * validate parameters
	 */
	private void validateParameters() {
		if (minValue < 0)
			throw new IllegalArgumentException("The parameter cannot be negative.");
	}
}
