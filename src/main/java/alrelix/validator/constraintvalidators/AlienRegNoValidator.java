/*
 * Bean Validation check for AlienRegNo. initialize copies the annotation's includeHyphen flag
 * once, and isValid passes each non-null String with that flag to ValidationUtil.checkAlienRegNo.
 * A null value is valid, leaving null handling to other constraints.
 */
package alrelix.validator.constraintvalidators;

import alrelix.util.ValidationUtil;
import alrelix.validator.constraints.AlienRegNo;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link AlienRegNo}을 Validate 한다.
 * 
 */
public class AlienRegNoValidator implements ConstraintValidator<AlienRegNo, String> {

	private boolean includeHyphen;

	@Override
	public void initialize(AlienRegNo annotation) {
		includeHyphen = annotation.includeHyphen();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null)
			return true;

		return ValidationUtil.checkAlienRegNo(value, includeHyphen);
	}
}
