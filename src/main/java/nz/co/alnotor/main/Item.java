/*
 * Holds one guide entry, whose name and document file name are fixed when it is built, beside a
 * search result that MainActivity's search replaces on every run and its list adapter reads to
 * fill the entry's row.
 */
package nz.co.alnotor.main;

import android.text.Spanned;

/**An item of the guide: its name, its document file and the result of the last search in it.*/
public class Item
{
	private String name;
	private String file;
	/**
	 * Stays null until a search sets it, and a null result shows as a blank row.
	 */
	private Spanned result;
	
	
	/**A new item.
	 * 
	 * @param name The item's name.
	 * @param file The name of the item's document file.
	 * @param result The search result, or null before a search.*/
	public Item(String name, String file, Spanned result)
	{
		this.name = name;
		this.file = file;
		this.result = result;
	}
	
	
	/**@return The item's name.*/
	public String getName()
	{
		return name;
	}
	
	
	/**@return The name of the item's document file.*/
	public String getFile()
	{
		return file;
	}
	
	
	/**@return The result of the last search, or null if the document lacks the phrase.*/
	public Spanned getResult()
	{
		return result;
	}
	
	
	/**@param result The result of a search, or null if the document lacks the phrase.*/
	public void setResult(Spanned result)
	{
		// Overwritten rather than merged, so only the latest search's result is kept.
		this.result = result;
	}
}
