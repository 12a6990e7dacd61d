/*
 * Unit tests that call ValidationUtil's static checks directly. Each test pairs valid samples with
 * values that fail one rule, named in the assertion message.
 */
package alrelix.util;

import static alrelix.util.ValidationUtil.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Locale;

import org.junit.Test;

public class ValidationUtilTest {

	@Test
	public void residentRegNo() {
		assertTrue(checkResidentRegNo("900101-1234568", true));
		assertTrue(checkResidentRegNo("9001011234568", false));
		// Same digits as the valid case except a last digit of 7, while the checksum gives 8.
		assertFalse("check digit", checkResidentRegNo("900101-1234567", true));
		// No hyphen while includeHyphen is true, so toDigits returns null.
		assertFalse("other format", checkResidentRegNo("9001011234568", true));
		assertFalse("7th digit", checkResidentRegNo("9001015234569", false));
	}

	@Test
	public void alienRegNo() {
		assertTrue(checkAlienRegNo("900101-5123467", true));
		// Check digit 8 where the weighted sum gives 7.
		assertFalse("check digit", checkAlienRegNo("9001015123468", false));
		assertFalse("other format", checkAlienRegNo("900101-5123467", false));
		assertFalse("7th digit", checkAlienRegNo("9001011123466", false));
		// The 9th digit is 3, which is odd, so the 8th-9th field is odd.
		assertFalse("odd 8-9th", checkAlienRegNo("9001015133465", false));
		// The 12th digit is 5, below the required 6.
		assertFalse("12th digit", checkAlienRegNo("9001015123452", false));
	}

	@Test
	public void bizRegNo() {
		assertTrue(checkBizRegNo("123-45-67891", true));
		assertFalse("check digit", checkBizRegNo("1234567890", false));
		assertFalse("other format", checkBizRegNo("123456-7891", true));
	}

	@Test
	public void corpRegNo() {
		assertTrue(checkCorpRegNo("1101111234569", false));
		assertFalse("check digit", checkCorpRegNo("110111-1234568", true));
		assertFalse("other format", checkCorpRegNo("1101111234569", true));
	}

	@Test
	public void domainAndPhone() {
		// "-bad.com" starts a label with a hyphen, and "example.c0m" has a digit in the last
		// label.
		assertTrue(checkDomain("www.example-site.co.kr") && !checkDomain("-bad.com") && !checkDomain("example.c0m"));
		assertTrue(checkPhone("02-123-4567") && checkPhone("01012345678") && !checkPhone("1012345678"));
	}

	@Test
	public void xssAndSqlInjection() {
		// "button=1" has no word boundary before "on", so the event pattern does not match.
		assertTrue(checkXSS("<b>hello</b> button=1"));
		assertFalse(checkXSS("<SCRIPT>alert(1)</script>"));
		assertFalse(checkXSS("<a href='JavaScript:go()'>"));
		assertFalse(checkXSS("<img src=x onerror =go()>"));
		// The quote is followed by R, not by or/and, so no match.
		assertTrue(checkSqlInjection("O'Reilly and friends"));
		assertFalse(checkSqlInjection("admin' OR '1'='1"));
		assertFalse(checkSqlInjection("1 union  select password"));
		assertFalse(checkSqlInjection("x; drop table member"));
	}

	@Test
	public void filePath() {
		// ".." inside a file name is not a path segment.
		assertTrue(checkFilePath("upload/2020/a..b.txt"));
		assertFalse(checkFilePath("../etc/passwd"));
		assertFalse(checkFilePath("upload\\..\\secret"));
		assertFalse(checkFilePath("a?.txt"));
		assertFalse(checkFilePath("a\n.txt"));
	}

	@Test
	public void date() {
		assertTrue(checkDate("20200229", "yyyyMMdd", Locale.KOREA, DateFormat.DEFAULT));
		assertFalse("not lenient", checkDate("20190229", "yyyyMMdd", Locale.KOREA, DateFormat.DEFAULT));
		assertFalse("whole value", checkDate("20200229x", "yyyyMMdd", Locale.KOREA, DateFormat.DEFAULT));
		// An empty pattern falls back to the US short style, month/day/year.
		assertTrue(checkDate("1/31/20", "", Locale.US, DateFormat.SHORT));
		// A null pattern takes the same fallback; month 31 fails strict parsing.
		assertFalse(checkDate("31/1/20", null, Locale.US, DateFormat.SHORT));
	}
}
