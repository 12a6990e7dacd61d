/*
 * Applies the MaxByte limit to each element of a String array. A null or empty array passes.
 * Otherwise isValid returns false at the first element whose default-charset byte length exceeds
 * the limit; with limit 3, {"ab", "abcd"} fails on "abcd". A negative limit throws in initialize.
 */
package alrelix.validator.constraintvalidators;

import alrelix.validator.constraints.MaxByte;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link MaxByte}을(배열) Validate 한다.
 */
public class MaxByteValidatorForArray implements ConstraintValidator<MaxByte, String[]> {
	private int maxValue;

	@Override
	public void initialize(MaxByte annotation) {
		maxValue = annotation.value();

		validateParameters();
	}

	@Override
	public boolean isValid(String[] values, ConstraintValidatorContext constraintValidatorContext) {

		if (values == null || values.length == 0) {
			return true;
		}

		for (String value : values) {
			if (value.getBytes().length > maxValue) {
				return false;
			}
		}
		return true;
	}

	private void validateParameters() {
		if (maxValue < 0)
			throw new IllegalArgumentException("The parameter cannot be negative.");
	}
}
