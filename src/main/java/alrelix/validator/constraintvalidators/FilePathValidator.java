/*
 * Accepts null and otherwise returns ValidationUtil.checkFilePath(value). initialize reads nothing
 * from the annotation, so each instance behaves the same.
 */
package alrelix.validator.constraintvalidators;

import alrelix.util.ValidationUtil;
import alrelix.validator.constraints.FilePath;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class FilePathValidator implements ConstraintValidator<FilePath, String> {

	@Override
	public void initialize(FilePath filePath) {

	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		if (value == null)
			return true;

		return ValidationUtil.checkFilePath(value);
	}
}
