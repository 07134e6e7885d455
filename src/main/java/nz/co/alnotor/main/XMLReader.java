/*
 * Walks an XmlPullParser's event stream and acts only on start tags, advancing with next() until
 * END_DOCUMENT, so each call uses up the parser it is given. parseIndex groups each Data tag's
 * first two attribute values, as an Item, under the most recent Section tag. parsePDFData checks
 * the Data tag that follows a File tag naming the requested file and returns the first sentence
 * holding the phrase, shortened and with the phrase in bold. parseIndex replaces the sectionList
 * field on every call.
 */
package nz.co.alnotor.main;

import android.text.Html;
import android.text.Spanned;

import java.io.IOException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**This class contains all methods required to parse through and extract data from a .xml file.*/
public class XMLReader
{
	// Arraylist to temporarily store the sections of the .xml file:
	private ArrayList<Section> sectionList;
	
	
	/**A method to parse through the .xml file and extract all sections and their
	 * contents.*/
	public ArrayList<Section> parseIndex(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		// A new list per call, so sections from an earlier parse are not carried over.
		sectionList = new ArrayList<Section>();
		Section currentSection = null;
		int currentEvent = parser.getEventType();
		
		while (currentEvent != XmlPullParser.END_DOCUMENT)
		{
		    switch (currentEvent) 
	        {
	            case XmlPullParser.START_TAG:
	            	if (parser.getName().equals("Section"))
	            	{
	            		ArrayList<Item> itemList = new ArrayList<Item>();
	            		// The first attribute of a Section tag becomes the section's name, and its
	            		// item list starts empty.
	            		currentSection = new Section(parser.getAttributeValue(0), itemList, false);
	            		sectionList.add(currentSection);
	            	}
	            	else if (parser.getName().equals("Data"))
	            	{
	            		// Items attach to whichever Section tag was read most recently, so a Data
	            		// tag belongs to the section above it in document order.
	            		Item currentItem = new Item(parser.getAttributeValue(0), parser.getAttributeValue(1), null);
	            		currentSection.getItemList().add(currentItem);
	            		sectionList.set(sectionList.indexOf(currentSection), currentSection);
	            	}
	            	break;
	            	
	            case XmlPullParser.END_TAG:
	            	break;
	
	            case XmlPullParser.TEXT:
	            	break;
	        }
		    // next() moves to the following event, and the loop ends once it returns END_DOCUMENT.
		    currentEvent = parser.next();
		}
		return sectionList;
	}
	
	
	
	/**A method to search through a .xml file's data and return the first occurence of text.
	 * 
	 * @param parser The XMLPullParser object.
	 * @param file The name of the file to search through.
	 * @param text The phrase to search for.
	 * @return A text string containing the first occurence of the phrase.**/
	public Spanned parsePDFData(XmlPullParser parser, String file, String text) throws XmlPullParserException, IOException
	{
		int currentEvent = parser.getEventType();
		// An empty string means no matching File tag is pending, and it is set to the file name
		// only when a File tag's first attribute equals it.
		String fileName = "";
		
		while (currentEvent != XmlPullParser.END_DOCUMENT)
		{
		    switch (currentEvent) 
	        {
	            case XmlPullParser.START_TAG:
	            	if(parser != null && parser.getName().equals("File"))
	            	{
	            		if(parser.getAttributeValue(0).equals(file))
	            		{
	            			fileName = file;
	            		}
	            	}
	            	
	            	if(parser.getName() != null)
	            	{
	            		if(fileName.equals(file) && parser.getName().equals("Data"))
	            		{
	            			// Cleared on the first Data tag after the matching File tag, so only
	            			// that one Data tag is searched, whether or not it matches.
	            			fileName = "";
	            			
	            			if(parser.getAttributeValue(0) != null && parser.getAttributeValue(0).toLowerCase().contains(text.toLowerCase()))
	            			{
	            				// Trims the text, removes Unicode replacement characters and turns
	            				// double spaces into single ones before the sentences are split.
	            				String result = parser.getAttributeValue(0).trim().replaceAll("\ufffd", "").replaceAll("  ", " ");
	            				
	            				// US sentence rules split the text, and each [start, end) range
	            				// from the iterator is one sentence.
	            				BreakIterator boundary = BreakIterator.getSentenceInstance(Locale.US);
	            				boundary.setText(result);
	            				int start = boundary.first();
	            				int end = boundary.next();
	            				
	            				while (end != BreakIterator.DONE)
	            				{
	            					String smallResult = result.substring(start, end);
	            					start = end;
	            					end = boundary.next();
	            					
	            					if(smallResult.toLowerCase().contains(text.toLowerCase()))
	            					{
	            						String[] results = smallResult.split(" ");
	            						String[] items = text.split(" ");
	            						
	            						// Sentences of more than 20 words are cut down to a window
	            						// around the first word that contains any word of the
	            						// phrase.
	            						if(results.length > 20)
	            						{
	            							String smallString = "";
	            							
	            							for(int i = 0; i < results.length; i++)
	            							{
	            								for(int y = 0; y < items.length; y++)
		            							{
	            									if(results[i].toLowerCase().contains(items[y].toLowerCase()))
	            									{
	            										int startNumber = 0;
	            										int endNumber = 0;
	            										
		            									// With 30 words and a match at i=5, the window is
		            									// words 0 to 14. At i=25 it is words 15 to 29. At
		            									// i=15 it is words 5 to 24, so at most 20 words are
		            									// kept.
		            									if(i > 10)
		            									{
		            										if(results.length - i > 10)
		            										{
		            											startNumber = i - 10;
		                										endNumber = i + 10;
		            										}
		            										else
		            										{
		            											startNumber = i - 10;
		                										endNumber = results.length;
		            										}
		            									}
		            									else
		            									{
		            										if(results.length - i > 10)
		            										{
		            											startNumber = 0;
		            											endNumber = i + 10;
		            										}
		            										else
		            										{
		            											startNumber = 0;
		                										endNumber = results.length;
		            										}
		            									}
		            									
		            									for(int z = startNumber; z < endNumber; z++)
		            									{
		            										smallString += " " + results[z];
		            									}
		            									
		            									// Setting i past the end and breaking ends both
		            									// loops, so only the first matching word sets the
		            									// window.
		            									i = results.length;
		            									break;
	            									}
		            							}
	            							}
	            							// The ellipsis shows that the sentence was shortened.
	            							smallResult = smallString.trim() + "...";
	            						}
	            						
	            						// The sentence is lowercased before Pattern.quote swaps
	            						// each literal copy of the lowercased phrase for a
	            						// bold-tagged one, so the match ignores case.
	            						return Html.fromHtml(smallResult.toLowerCase().replaceAll(Pattern.quote(text.toLowerCase()), Matcher.quoteReplacement("<b>" + text.toLowerCase() + "</b>")));
	            					}
	            				}	            	
	            			}
	            		}
	            	}
	            	break;
	            	
	            case XmlPullParser.END_TAG:
	            	break;
	
	            case XmlPullParser.TEXT:
	            	break;
	        }
		    currentEvent = parser.next();
		}
		// null means no sentence in the checked Data tag held the phrase, or the file was not
		// found.
		return null;
	}
}
