/*
 * Bean Validation check for BizRegNo. initialize stores the annotation's includeHyphen flag, and
 * isValid passes each non-null String with that flag to ValidationUtil.checkBizRegNo. Null counts
 * as valid, so this annotation alone never requires a value.
 */
package alrelix.validator.constraintvalidators;

import alrelix.util.ValidationUtil;
import alrelix.validator.constraints.BizRegNo;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * {@link BizRegNo}을 Validate 한다.
 * 
 * @see ValidationUtil#checkBizRegNo(String, boolean)
 */
public class BizRegNoValidator implements ConstraintValidator<BizRegNo, String> {

	private boolean includeHyphen;

	@Override
	public void initialize(BizRegNo annotation) {
		includeHyphen = annotation.includeHyphen();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null) {
			return true;
		}
		return ValidationUtil.checkBizRegNo(value, includeHyphen);
	}
}
