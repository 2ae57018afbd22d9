/*
 * Passes sample pipe-separated keys, a user with an app code, and a dotted timestamp to
 * SearchGroup.
 */
import com.elrotia.process.SearchGroup;

// Calls each of the library's three jobs once and prints what comes back.
public class Example {
	public static void main(String[] args) {
		System.out.println(SearchGroup.searchGroup("1|DEFAULT-Crew|1"));
		System.out.println(SearchGroup.getUserSearchSecurityXML("jdoe", "MCDX", "DEFAULT-Employee|2"));
		System.out.println(SearchGroup.changeDate("15.12.2026 10:30:00"));
	}
}
