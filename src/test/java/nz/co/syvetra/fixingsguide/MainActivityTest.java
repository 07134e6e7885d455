/*
 * Runs MainActivity through Robolectric against the app's real index and guide assets, then checks
 * the rows its list adapter builds. Rows are fetched straight from the adapter, so each check sees
 * a freshly built row whether or not its group is expanded. Searches go through the search field's
 * editor action, the same path the keyboard takes.
 */
package nz.co.syvetra.fixingsguide;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**Starts the app as Android would, then browses and searches the sample guide.*/
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private MainActivity activity;
	private ExpandableListView list;
	
	
	/**Launches MainActivity.*/
	@Before
	public void launch()
	{
		// setup drives the activity through create, start and resume, so onCreate has read
		// index.xml before any test starts.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.expandableListView);
	}
	
	
	/**@return The text of a view in a group row, or in a child row where child is not negative.*/
	private CharSequence text(int group, int child, int id)
	{
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// A null old view makes the adapter inflate a new row on each call.
		TextView view = (child < 0 ? adapter.getGroupView(group, false, null, list) : adapter.getChildView(group, child, false, null, list)).findViewById(id);
		return view.getText();
	}
	
	
	/**Types a phrase into the search field and sends the keyboard's search action.*/
	private void search(String phrase)
	{
		EditText search = activity.findViewById(R.id.search);
		search.setText(phrase);
		// Sent without a key event, so the listener searches at once.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}
	
	
	/**The index's sections are groups and their items children.*/
	@Test
	public void showsSectionsAndItems()
	{
		// The expected names come from the app's own index.xml, so editing that asset changes
		// these checks.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Anchors", text(0, -1, R.id.heading).toString());
		assertEquals("Chemical anchors", text(0, 1, R.id.name).toString());
		assertEquals("Screws", text(1, -1, R.id.heading).toString());
		assertEquals("Timber screws", text(1, 0, R.id.name).toString());
	}
	
	
	/**A search shows the phrase in bold under the items that hold it, and blanks the others.*/
	@Test
	public void searchShowsResults()
	{
		search("Hole");
		Spanned txt = (Spanned) text(0, 0, R.id.text_results);
		assertEquals("drill the hole to the depth of the anchor plus 10 mm.", txt.toString());
		StyleSpan bold = txt.getSpans(0, txt.length(), StyleSpan.class)[0];
		// Lower-case "hole" is bold although "Hole" was typed, so matching ignores case.
		assertEquals("hole", txt.subSequence(txt.getSpanStart(bold), txt.getSpanEnd(bold)).toString());
		assertEquals("", text(0, 1, R.id.text_results).toString());
		assertEquals("timber screws need no pilot hole in softwood. ", text(1, 0, R.id.text_results).toString());
		
		// A second search replaces every earlier result, so rows that matched "Hole" turn blank
		// again.
		search("rivet");
		assertEquals("", text(0, 0, R.id.text_results).toString());
		assertEquals("", text(1, 0, R.id.text_results).toString());
	}
}
