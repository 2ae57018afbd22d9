/*
 * Fixes the exact output strings of SearchGroup's three static methods with JUnit 4 assertions.
 * These cover key lists mapped to bracketed codes, per-user security XML, and date reformatting.
 * The tests share only the fixed XML prologue.
 */
package com.elrotia.process;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SearchGroupTest {

	/**
	 * Every expected XML string starts with this exact prologue, ISO-8859-1 declaration included.
	 */
	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><search-security>";

	@Test
	public void searchGroupMapsKeysInInputOrder() {
		assertEquals("[C1][A2][C1]", SearchGroup.searchGroup("1|DEFAULT-Crew|1"));
	}

	@Test
	public void searchGroupSkipsUnknownAndEmptyKeysAndNoInput() {
		// Lowercase default-crew yields nothing, unlike DEFAULT-Crew above, and empty segments add
		// nothing, so only 3 survives.
		assertEquals("[C3]", SearchGroup.searchGroup("|default-crew||3|"));
		assertEquals("", SearchGroup.searchGroup(null));
		assertEquals("", SearchGroup.searchGroup(""));
	}

	@Test
	public void xmlForMcdxUsesGroupsTypeAndEncodesEachCode() {
		assertEquals(HEAD + "<eid>jdoe</eid><content></content>"
				+ "<security> groupsType:[A1] url:%5BA1%5D groupsType:[C10] url:%5BC10%5D</security></search-security>",
				SearchGroup.getUserSearchSecurityXML("jdoe", "MCDX", "DEFAULT-Employee|10"));
	}

	@Test
	public void xmlForOtherAppUsesDocSecuritySkipsUnknownTypesAndEscapesUser() {
		// Lowercase mcdx falls to docSecurity, so the app comparison is case-sensitive.
		assertEquals(HEAD + "<eid>a&amp;b&lt;&quot;&apos;&gt;</eid><content></content>"
				+ "<security> docSecurity:[C2] url:%5BC2%5D</security></search-security>",
				SearchGroup.getUserSearchSecurityXML("a&b<\"'>", "mcdx", "Unknown|2"));
	}

	@Test(expected = NullPointerException.class)
	public void xmlWithNullAppThrows() {
		SearchGroup.getUserSearchSecurityXML("jdoe", null, "1");
	}

	@Test
	public void changeDateKeepsOnlyTheDate() {
		assertEquals("2026-12-15", SearchGroup.changeDate("15.12.2026 10:30:00"));
	}

	@Test
	public void changeDateGivesEmptyForBadDate() {
		assertEquals("", SearchGroup.changeDate("2026-12-15"));
	}
}
