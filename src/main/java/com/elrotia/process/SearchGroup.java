package com.elrotia.process;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Sorts through the metadata field to determine the user's groups.
 * 
 */
public class SearchGroup {

	//boolean to determine whether unknown groups should be used in searching
	private static boolean bAllowOtherGroups = false;

	//maps the code stored in the metadata field to the search security code
	private static Map groupCodes = new TreeMap();
	static {
		//if default security model
		groupCodes.put("DEFAULT-Employee", "[A1]");
		groupCodes.put("DEFAULT-Crew", "[A2]");
		groupCodes.put("DEFAULT-Owner_Operator", "[A3]");
		groupCodes.put("DEFAULT-Suppliers_Vendors", "[A4]");
		groupCodes.put("DEFAULT-McOpCo_Restaurant_Manager", "[A5]");
		groupCodes.put("DEFAULT-Franchisee_Restaurant_Manager", "[A6]");
		groupCodes.put("1", "[C1]");
		groupCodes.put("2", "[C2]");
		groupCodes.put("3", "[C3]");
		groupCodes.put("4", "[C4]");
		groupCodes.put("5", "[C5]");
		groupCodes.put("6", "[C6]");
		groupCodes.put("7", "[C7]");
		groupCodes.put("8", "[C8]");
		groupCodes.put("9", "[C9]");
		groupCodes.put("10", "[C10]");
	}

	/**
	 * Tokens map in input order and duplicates repeat, so "1|DEFAULT-Crew|1" gives "[C1][A2][C1]".
	 * Keys must match exactly, including case.
	 */
	public static String searchGroup(String metaGroups) {

		String tmpGroup = "";

		// Null or empty input always gives an empty result.
		if (metaGroups == null || metaGroups.equals("")) {
			metaGroups = "[No Groups Listed]";
			return tmpGroup;
		}

		// loop through the returned metadata value to gather the group info
		StringTokenizer st = new StringTokenizer(metaGroups, "|");
		while (st.hasMoreTokens()) {
			String key = st.nextToken();
			if (!key.equals("")) {
				// look in the map for the given query
				if (groupCodes.get(key) != null) {
					tmpGroup += (String) groupCodes.get(key);
				} else {
					if (bAllowOtherGroups) {
						tmpGroup += "[" + key + "]";
					}
				}
			}//end if
		}//end while

		return tmpGroup;
	}//end method
	
	private static String getSearchSecurityString(String user, String app, String atype) {
		String securityMetaTag = "docSecurity";
		// The app check runs outside the try, so a null app throws to the caller instead of being
		// caught.
		if(app.equals("MCDX")) {
			securityMetaTag = "groupsType";
		}
		String securityString = "";

		try {
            String audienceType = "";
            String audienceTypeCode = "";
			
			if (atype != null && !atype.equals("")) {
				// loop through the returned metadata value to gather the group info
				StringTokenizer st = new StringTokenizer(atype, "|");

				while (st.hasMoreTokens()) {

					audienceType = st.nextToken();
					audienceTypeCode = "";
					// Unknown types get a bracketed default first, and a mapped code then
					// overwrites it. When other groups are off, an unknown type stays empty and
					// adds nothing.
					if (bAllowOtherGroups) {
						audienceTypeCode = "[" + audienceType + "]";
					}

					// look in the map for the given query
					if (groupCodes.get(audienceType) != null) {
						audienceTypeCode = (String) groupCodes.get(audienceType);
					}
					
					if(!audienceTypeCode.equals("")) {
						securityString += " " + securityMetaTag +":" + audienceTypeCode;
						// URLEncoder escapes the brackets, so "[A1]" becomes "%5BA1%5D", and each
						// code adds " docSecurity:[A1] url:%5BA1%5D".
						securityString += " url:" + URLEncoder.encode(audienceTypeCode, "UTF-8");
					}
				}
			}//end if
		} catch (Exception e) {
			System.out.println(" error retrieving group information in searchGroup.java." + e);
		}//end catch
		return securityString;
	}

	public static String getUserSearchSecurityXML(String user, String app, String atype) {
		StringBuffer outXML = new StringBuffer();

		outXML.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		outXML.append("<search-security>");
		outXML.append("<eid>" + escapeXml(user) + "</eid>");
		outXML.append("<content></content>");
		outXML.append("<security>" + getSearchSecurityString(user, app, atype) + "</security>");
		outXML.append("</search-security>");

		return outXML.toString();
	}

	// escapes XML special characters in element text; null becomes "null"
	private static String escapeXml(String value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	public static String changeDate(String pageDate) {

		String strOutDt = "";
		try {
			//convert the page date into yyyy-MM-dd format
			SimpleDateFormat dfInputDt = new SimpleDateFormat("dd.MM.yyyy hh:mm:ss");
			// The time part must parse but is dropped. Any parse failure returns "".
			Date dtTmp = dfInputDt.parse(pageDate);
			SimpleDateFormat dfOutputDt = new SimpleDateFormat("yyyy-MM-dd");
			strOutDt = dfOutputDt.format(dtTmp);

		} catch (Exception e) {
			System.out.println("date parsing error in searchGroup.java." + e);
		}

		return strOutDt;
	}//end method

}//end class
