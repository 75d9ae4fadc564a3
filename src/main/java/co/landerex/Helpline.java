/*
 * Shows a fixed list of helpline names, each paired with one contact number, in an expandable list
 * whose up button goes back. onCreate fills the header list and map through prepareListData and
 * only then hands them to the adapter.
 */
package co.landerex;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Helpline extends Activity {
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	List<String> listDataHeader;
	/**
	 * Keyed by header text, so two equal headers would share one entry and the later put would
	 * win.
	 */
	HashMap<String, String> listDataChild;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpline);
		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// get the listview
		expListView = findViewById(R.id.lvExp);

		// preparing list data
		prepareListData();

		// Must run after prepareListData; before it, both data fields are still null.
		listAdapter = new HelplineAdapter(this, listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue;
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate arrives with this id; it acts like the back key and
		// returns true to consume the event.
		case android.R.id.home:
			onBackPressed();
			retValue = true;
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, String>();

		// Adding header data
		listDataHeader.add("Namo namah parivar");
		listDataHeader.add("Sanjivani group");
		listDataHeader.add("Sajaag group");
		listDataHeader.add("Gun rider");
		listDataHeader.add("Agam foundation");
		listDataHeader.add("Lions club");
		listDataHeader.add("Gayatri Panchang Group");
		listDataHeader.add("Sample Memorial trust");

		// Adding child data
		listDataChild.put(listDataHeader.get(0), "+910000000001");
		listDataChild.put(listDataHeader.get(1), "+910000000002");
		listDataChild.put(listDataHeader.get(2), "+910000000003");
		listDataChild.put(listDataHeader.get(3), "+910000000004");
		listDataChild.put(listDataHeader.get(4), "+910000000005");
		listDataChild.put(listDataHeader.get(5), "+910000000006");
		listDataChild.put(listDataHeader.get(6), "+910000000007");
		listDataChild.put(listDataHeader.get(7), "000-00000008");
	}
}
