/*
 * Bean Validation check for CorpRegNo. initialize stores the annotation's includeHyphen flag, and
 * isValid passes each non-null String with that flag to ValidationUtil.checkCorpRegNo. Null counts
 * as valid, so this annotation alone never requires a value.
 */
package alrelix.validator.constraintvalidators;

import alrelix.util.ValidationUtil;
import alrelix.validator.constraints.CorpRegNo;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link CorpRegNo}을 Validate 한다.
 * 
 * @see ValidationUtil#checkCorpRegNo(String, boolean)
 */
public class CorpRegNoValidator implements ConstraintValidator<CorpRegNo, String> {

	private boolean includeHyphen;

	@Override
	public void initialize(CorpRegNo annotation) {
		includeHyphen = annotation.includeHyphen();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null)
			return true;

		return ValidationUtil.checkCorpRegNo(value, includeHyphen);
	}
}
