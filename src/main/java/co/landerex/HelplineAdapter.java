/*
 * Turns a list of headers and a header-to-number map into a two-level expandable list, where each
 * header is a group with exactly one child row holding its mapped value. Static helpers build the
 * group and child data before the superclass constructor runs, and both use the single "text"
 * column bound to text1.
 */
package co.landerex;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelplineAdapter extends SimpleExpandableListAdapter {
	private static final String[] FROM = { "text" };
	private static final int[] TO = { android.R.id.text1 };

	public HelplineAdapter(Context context, List<String> listDataHeader, HashMap<String, String> listDataChild) {
		super(context, groups(listDataHeader), android.R.layout.simple_expandable_list_item_1, FROM, TO,
				children(listDataHeader, listDataChild), android.R.layout.simple_list_item_1, FROM, TO);
	}

	private static List<Map<String, String>> groups(List<String> headers) {
		List<Map<String, String>> groups = new ArrayList<>();
		for (String header : headers) {
			groups.add(Collections.singletonMap(FROM[0], header));
		}
		return groups;
	}

	private static List<List<Map<String, String>>> children(List<String> headers, Map<String, String> numbers) {
		List<List<Map<String, String>>> children = new ArrayList<>();
		for (String header : headers) {
			// Children line up with groups by index because both loops walk the same header list
			// in order; a header missing from the map gets a null child value from Map.get.
			children.add(Collections.singletonList(Collections.singletonMap(FROM[0], numbers.get(header))));
		}
		return children;
	}
}
