/*
 * Builds the guide's screen. On creation it reads the sections and items from the index asset,
 * hands them to an expandable list adapter, and runs a search whenever the search field fires its
 * editor action. A search walks every item of every section, looks the phrase up either in the
 * item's text file or in the shared PDF data asset, stores each result on the item and then tells
 * the adapter to redraw. The adapter reads sectionList directly, so onCreate must fill it before
 * the list first asks for rows.
 */
package nz.co.syvetra.fixingsguide;

import android.app.Activity;
import android.os.Bundle;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import nz.co.alnotor.main.Item;
import nz.co.alnotor.main.ParseText;
import nz.co.alnotor.main.Section;
import nz.co.alnotor.main.XMLReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**The guide's screen: the search field above the guide's sections and their items.*/
public class MainActivity extends Activity
{
	// The guide's sections, read from index.xml:
	private ArrayList<Section> sectionList;
	/**
	 * Built with the activity, but it touches sectionList only when the list asks it for rows,
	 * which happens after onCreate has set the adapter.
	 */
	private GuideAdapter adapter = new GuideAdapter();
	
	
	/**Reads the guide's index, shows it and listens to the search field.*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		try (InputStream input = getAssets().open("index.xml"))
		{
			sectionList = new XMLReader().parseIndex(openParser(input));
		}
		catch (IOException | XmlPullParserException e)
		{
			// A missing or malformed index stops the app at start-up rather than leaving
			// sectionList null for the adapter.
			throw new RuntimeException(e);
		}
		((ExpandableListView) findViewById(R.id.expandableListView)).setAdapter(adapter);
		
		((EditText) findViewById(R.id.search)).setOnEditorActionListener((view, actionId, event) ->
		{
			// The enter key calls this on its down and its up: the search runs on the down.
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
			{
				// A null event comes from a soft keyboard action such as search, so it searches at
				// once; a real key event counts only on its down.
				search(view.getText().toString());
			}
			// Returning true for every action, the key's up included, marks it handled so the
			// field takes no default action of its own.
			return true;
		});
	}
	
	
	/**A method to search each item's document for a phrase and show the results.
	 * 
	 * @param phrase The search phrase.*/
	private void search(String phrase)
	{
		// One reader and one text parser serve every item of this search.
		XMLReader xmlReader = new XMLReader();
		ParseText parseText = new ParseText();
		
		try
		{
			for (Section section : sectionList)
			{
				for (Item item : section.getItemList())
				{
					// Text files are read from a copy on disk, PDF documents from pdfdata.xml:
					if (item.getFile().endsWith(".txt"))
					{
						// The asset is copied to storage again on every search, and containsPhrase
						// is given the copy's path rather than a stream.
						item.setResult(parseText.containsPhrase(copyAsset(item.getFile()), phrase));
					}
					else
					{
						// pdfdata.xml is opened afresh for each PDF item because a pull parser
						// only reads forward and cannot be rewound.
						try (InputStream input = getAssets().open("pdfdata.xml"))
						{
							item.setResult(xmlReader.parsePDFData(openParser(input), item.getFile(), phrase));
						}
					}
				}
			}
		}
		catch (IOException | XmlPullParserException e)
		{
			// A failure on any item aborts the whole search, leaving earlier items with new
			// results and later ones with their old results.
			throw new RuntimeException(e);
		}
		// Without this the list keeps showing its old rows until it redraws for some other reason.
		adapter.notifyDataSetChanged();
	}
	
	
	/**@return A parser over an open asset, which the caller closes.*/
	private XmlPullParser openParser(InputStream input) throws XmlPullParserException
	{
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser take it from the XML declaration or its own default.
		parser.setInput(input, null);
		return parser;
	}
	
	
	/**@return The path of a copy of one of the app's assets in the app's own storage.*/
	private String copyAsset(String asset) throws IOException
	{
		File copy = new File(getFilesDir(), asset);
		
		try (InputStream input = getAssets().open(asset))
		{
			// REPLACE_EXISTING lets the same asset be copied on each search without failing on the
			// copy left by the last one.
			Files.copy(input, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return copy.getPath();
	}
	
	
	/**Shows each section as a group, under its name, and each of its items as a child.*/
	private class GuideAdapter extends BaseExpandableListAdapter
	{
		/**@return The number of sections.*/
		@Override
		public int getGroupCount()
		{
			return sectionList.size();
		}
		
		
		/**@return The number of items in a section.*/
		@Override
		public int getChildrenCount(int groupPosition)
		{
			// Goes through getGroup, so a position out of range throws from sectionList.
			return getGroup(groupPosition).getItemList().size();
		}
		
		
		/**@return A section.*/
		@Override
		public Section getGroup(int groupPosition)
		{
			return sectionList.get(groupPosition);
		}
		
		
		/**@return An item of a section.*/
		@Override
		public Item getChild(int groupPosition, int childPosition)
		{
			return getGroup(groupPosition).getItemList().get(childPosition);
		}
		
		
		/**@return The section's position as its id.*/
		@Override
		public long getGroupId(int groupPosition)
		{
			return groupPosition;
		}
		
		
		/**@return The item's position as its id.*/
		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			return childPosition;
		}
		
		
		/**@return False, since ids are positions.*/
		@Override
		public boolean hasStableIds()
		{
			return false;
		}
		
		
		/**@return A group row with the section's name.*/
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
		{
			if (view == null)
			{
				view = getLayoutInflater().inflate(R.layout.group_row, parent, false);
			}
			((TextView) view.findViewById(R.id.heading)).setText(getGroup(groupPosition).getName());
			return view;
		}
		
		
		/**@return A child row with the item's name and its search result, blank if it has none.*/
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
		{
			if (view == null)
			{
				view = getLayoutInflater().inflate(R.layout.child_row, parent, false);
			}
			// Both texts are set on every call because a recycled row still holds another item's
			// name and result; a null result clears the old one.
			Item item = getChild(groupPosition, childPosition);
			((TextView) view.findViewById(R.id.name)).setText(item.getName());
			((TextView) view.findViewById(R.id.text_results)).setText(item.getResult());
			return view;
		}
		
		
		/**@return False, since a tap on an item does nothing.*/
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			return false;
		}
	}
}
