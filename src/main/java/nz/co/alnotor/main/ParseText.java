package nz.co.alnotor.main;

import android.text.Html;
import android.text.Spanned;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**This class contains all methods required to perform a text search on a .txt file.*/
public class ParseText
{
	
	
	/**A method to return the line that contains a search phrase from a given text file.
	 * 
	 * @param filePath The path of the text file to be read.
	 * @param text The search phrase to be found in the text file.
	 * @return The line containing the phrase with the phrase in bold, or null if it is not found.*/
	public Spanned containsPhrase(String filePath, String text) throws IOException
	{
		// Variable declaration:
		FileReader fileReader = new FileReader(filePath);
		// The reader is closed on both exits, since the loop is left only by a return.
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		String line = "";
		
		while(true)
		{
			line = bufferedReader.readLine();
			
			// Reached the end of the file and no text found:
			if (line == null)
			{
				bufferedReader.close();
				return null;
			}
			else if(line.toLowerCase().contains(text.toLowerCase()))
			{
				bufferedReader.close();
				// The first line containing the phrase is returned, matched case-insensitively.
				// Replacement characters are removed and the line and phrase are lowercased, so the
				// bold match does not depend on case. Pattern.quote and quoteReplacement make the
				// phrase and the bold tags count as literal text.
				return Html.fromHtml(line.trim().replaceAll("\ufffd", "").replaceAll("  ", " ").toLowerCase().replaceAll(Pattern.quote(text.toLowerCase()), Matcher.quoteReplacement("<b>" + text.toLowerCase() + "</b>")));
			}
		}
	}
}
