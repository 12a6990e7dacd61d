/*
 * Bean Validation check for ResidentRegNo. initialize copies the annotation's includeHyphen flag,
 * and isValid passes each non-null String with that flag to ValidationUtil.checkResidentRegNo. A
 * null value is valid, so a mandatory field needs a separate not-null constraint.
 */
package alrelix.validator.constraintvalidators;

import alrelix.util.ValidationUtil;
import alrelix.validator.constraints.ResidentRegNo;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link ResidentRegNo}을 Validate 한다.
 * 
 * @see ValidationUtil#checkResidentRegNo(String, boolean)
 */
public class ResidentRegNoValidator implements ConstraintValidator<ResidentRegNo, String> {

	private boolean includeHyphen;

	@Override
	public void initialize(ResidentRegNo annotation) {
		includeHyphen = annotation.includeHyphen();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null) {
			return true;
		}
		return ValidationUtil.checkResidentRegNo(value, includeHyphen);
	}
}
