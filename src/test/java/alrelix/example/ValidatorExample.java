/*
 * Runs two sample members through Bean Validation and two sample companies through a
 * DefaultBeanValidator built from rule and form XML. It prints each violation or field error. In
 * each pair the first object holds passing values, and the second holds values that
 * ValidationUtil's checks reject.
 */
package alrelix.example;

import alrelix.validator.constraints.Date;
import alrelix.validator.constraints.MaxByte;
import alrelix.validator.constraints.ResidentRegNo;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springmodules.validation.commons.DefaultBeanValidator;
import org.springmodules.validation.commons.DefaultValidatorFactory;

/**
 * Bean Validation constraint 와 FieldValidator rule 을 몇 개의 값으로 실행하고 실패한 것을 출력한다.
 */
public class ValidatorExample {

	public static class Member {
		@ResidentRegNo(includeHyphen = true)
		String residentRegNo;
		@Date(pattern = "yyyyMMdd")
		String birthday;
		@MaxByte(6)
		String[] tags;

		Member(String residentRegNo, String birthday, String... tags) {
			this.residentRegNo = residentRegNo;
			this.birthday = birthday;
			this.tags = tags;
		}
	}

	/**
	 * Exposes its fields through getters, which DefaultBeanValidator reads as bean properties;
	 * Member needs none because its constraints sit on the fields.
	 */
	public static class Company {
		private final String name;
		private final String[] bizRegNos;

		Company(String name, String... bizRegNos) {
			this.name = name;
			this.bizRegNos = bizRegNos;
		}

		public String getName() {
			return name;
		}

		public String[] getBizRegNos() {
			return bizRegNos;
		}
	}

	public static void main(String[] args) throws Exception {
		Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
		// The second member breaks each constraint: it has no hyphen though includeHyphen is true,
		// February 31 under yyyyMMdd, and the nine-letter tag "validator" against @MaxByte(6).
		for (Member member : new Member[] { new Member("900101-1234568", "19900101", "java", "spring"),
				new Member("9001011234568", "19900231", "java", "validator") }) {
			System.out.println("member " + member.residentRegNo + ", " + member.birthday + ", " + String.join("/", member.tags));
			for (ConstraintViolation<Member> violation : validator.validate(member))
				System.out.println("  violation: " + violation.getPropertyPath() + " - " + violation.getMessage());
		}

		DefaultValidatorFactory factory = new DefaultValidatorFactory();
		factory.setValidationConfigLocations(new Resource[] { new ClassPathResource("alrelix/validator/validator-rules.xml"),
				new ClassPathResource("alrelix/example/example-forms.xml") });
		// Loads the XML files; it must run after the locations are set and before the factory is
		// handed to the validator.
		factory.afterPropertiesSet();
		DefaultBeanValidator beanValidator = new DefaultBeanValidator();
		beanValidator.setValidatorFactory(factory);

		for (Company company : new Company[] { new Company("Alrelix", "123-45-67891", "1234567891"),
				new Company("<script>alert(1)</script>", "1234567891", "123-45-67890") }) {
			System.out.println("company " + company.name + ", " + String.join("/", company.bizRegNos));
			// Collects errors for this company alone, keyed by its property names.
			Errors errors = new BeanPropertyBindingResult(company, "company");
			beanValidator.validate(company, errors);
			for (FieldError error : errors.getFieldErrors())
				System.out.println("  field error: " + error.getField() + " - " + error.getCode());
		}
	}
}
