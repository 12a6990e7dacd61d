/*
 * Applies the MinByte minimum to each element of a String array. A null or empty array passes even
 * when a minimum is set. Otherwise the first element shorter in default-charset bytes fails the
 * whole array; with minimum 2, {"ab", "a"} fails on "a". A negative minimum throws in initialize.
 */
package alrelix.validator.constraintvalidators;

import alrelix.validator.constraints.MinByte;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link MinByte}을(배열) Validate 한다.
 */
public class MinByteValidatorForArray implements ConstraintValidator<MinByte, String[]> {

	private int minValue;

	@Override
	public void initialize(MinByte annotation) {
		minValue = annotation.value();

		validateParameters();
	}

	@Override
	public boolean isValid(String[] values, ConstraintValidatorContext constraintValidatorContext) {

		if (values == null || values.length == 0) {
			return true;
		}

		for (String value : values) {
			if (value.getBytes().length < minValue) {
				return false;
			}
		}
		return true;
	}

	private void validateParameters() {
		if (minValue < 0) {
			throw new IllegalArgumentException("The parameter cannot be negative.");
		}
	}
}
