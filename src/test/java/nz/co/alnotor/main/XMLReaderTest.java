/*
 * Checks XMLReader.parsePDFData against small inline XML documents, using Robolectric for
 * Android's pull parser. Each case gets a fresh parser and turns the Spanned result into a plain
 * string, so the checks cover the chosen text and its cutting but not its bold marks.
 */
package nz.co.alnotor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/**The rules by which parsePDFData picks a file and cuts its result.*/
@RunWith(RobolectricTestRunner.class)
public class XMLReaderTest
{
	/**@return The result of parsePDFData over the given data.*/
	private String find(String xml, String file, String text) throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		CharSequence result = new XMLReader().parsePDFData(parser, file, text);
		// Keeps null apart from an empty string, since null reports a missing phrase.
		return result == null ? null : result.toString();
	}
	
	
	/**A sentence of over 20 words is cut to a window around the first matching word.*/
	@Test
	public void cutsLongSentences() throws Exception
	{
		// Builds " w0 w1 … w29", one sentence of 30 words.
		String words = "";
		for (int i = 0; i < 30; i++)
		{
			words += " w" + i;
		}
		String xml = "<R><File name='a.pdf'><Data text='" + words + ".'/></File></R>";
		// Upper-case W15 still matches; the window runs from ten words before to nine after, w5 to
		// w24, then gets an ellipsis.
		assertEquals("w5 w6 w7 w8 w9 w10 w11 w12 w13 w14 w15 w16 w17 w18 w19 w20 w21 w22 w23 w24...", find(xml, "a.pdf", "W15"));
		// Near the start the window stops at w0 rather than shifting, so it holds only 14 words.
		assertEquals("w0 w1 w2 w3 w4 w5 w6 w7 w8 w9 w10 w11 w12 w13...", find(xml, "a.pdf", "w4"));
		// At the end the sentence's own full stop stays before the added ellipsis.
		assertEquals("w19 w20 w21 w22 w23 w24 w25 w26 w27 w28 w29....", find(xml, "a.pdf", "w29"));
	}
	
	
	/**Only the named file's first Data is searched.*/
	@Test
	public void searchesOnlyTheNamedFile() throws Exception
	{
		String xml = "<R><File name='a.pdf'><Data text='One bolt.'/><Data text='Two nails.'/></File><File name='b.pdf'><Data text='Nails.'/></File></R>";
		assertEquals("one bolt.", find(xml, "a.pdf", "bolt"));
		assertNull(find(xml, "a.pdf", "nails"));
		assertNull(find(xml, "c.pdf", "bolt"));
	}
}
