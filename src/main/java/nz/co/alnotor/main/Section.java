/*
 * Pairs a heading with the list of items the adapter shows under it; the caller's list is stored
 * as given, so results later set on those items show through this section without rebuilding it.
 */
package nz.co.alnotor.main;

import java.util.ArrayList;

/**A section of the guide: a heading and the items under it.*/
public class Section
{
	private String name;
	private ArrayList<Item> itemList;
	
	
	/**A new section.
	 * 
	 * @param name The section's name, shown as its heading.
	 * @param itemList The section's items.
	 * @param expanded Whether the section is open; the list keeps that state itself.*/
	public Section(String name, ArrayList<Item> itemList, boolean expanded)
	{
		this.name = name;
		this.itemList = itemList;
	}
	
	
	/**@return The section's name.*/
	public String getName()
	{
		return name;
	}
	
	
	/**@return The section's items.*/
	public ArrayList<Item> getItemList()
	{
		return itemList;
	}
}
